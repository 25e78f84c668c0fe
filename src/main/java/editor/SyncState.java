/*
 * Holds three presets and a ready flag in volatile fields, so a write on one thread is seen by
 * readers on another.
 */
package editor;

import preset.ImagePreset;

public class SyncState {
    public SyncState() {
    }

    public volatile ImagePreset primary = null;
    public volatile ImagePreset secondary = null;
    public volatile ImagePreset tertiary = null;
    public volatile boolean ready = false;
}
