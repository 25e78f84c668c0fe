/*
 * Declares only an empty listener interface and no other members.
 */
package com.id.photo.effect.filters.tiktok.trending.utility.raw;

public class ControlsHost {
    public interface ControlsListener {
    }
}
