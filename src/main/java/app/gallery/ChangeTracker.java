/*
 * Each update method returns the value a field should take next and sets the shared dirty flag
 * when that value differs from the old one; the flag is only ever set here, so callers must read
 * and reset it.
 */
package app.gallery;

import com.id.photo.effect.filters.tiktok.trending.mapping.FeatureFlags;

public class ChangeTracker {
    public boolean dirty = false;

    public int updateInt(int oldValue, int newValue) {
        if (oldValue != newValue) {
            oldValue = newValue;
            dirty = true;
        }
        return oldValue;
    }

    public long updateLong(long oldValue, long newValue) {
        if (oldValue != newValue) {
            oldValue = newValue;
            dirty = true;
        }
        return oldValue;
    }

    public <T> T updateObject(T oldValue, T newValue) {
        boolean enabled = FeatureFlags.enabled;
        if (oldValue != newValue) {
            // Reference equality is checked first, so null to null stays clean; a null old value
            // counts as unequal, so null to non-null marks dirty.
            boolean equal = oldValue != null && oldValue.equals(newValue);
            if (!equal) {
                oldValue = newValue;
                dirty = true;
            }
        }
        return oldValue;
    }

    public double updateDouble(double oldValue, double newValue) {
        if (oldValue != newValue) {
            oldValue = newValue;
            dirty = true;
        }
        return oldValue;
    }
}
