package b6;

/**
 * Told when an editor changed the item it edits.
 */
public interface EditChangeListener {
    void onEditChanged();
}
