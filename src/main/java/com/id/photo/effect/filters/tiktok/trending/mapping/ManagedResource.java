package com.id.photo.effect.filters.tiktok.trending.mapping;

/**
 * A resource shared by the GL gallery hosts: paused when the last host pauses, resumed when the
 * first one resumes.
 */
public interface ManagedResource {
    void pause();

    void resume();
}
