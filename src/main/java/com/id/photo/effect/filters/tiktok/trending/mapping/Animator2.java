package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * Drives gallery animations; its listeners get the eased progress, 0 to 1.
 */
public class Animator2 {
    public interface UpdateListener {
        void onUpdate(float progress);
    }
}
