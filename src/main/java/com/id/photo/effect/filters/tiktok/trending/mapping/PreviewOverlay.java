/*
 * Holds only an empty nested Listener interface that declares no methods.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

public class PreviewOverlay {
    public interface Listener {
    }
}
