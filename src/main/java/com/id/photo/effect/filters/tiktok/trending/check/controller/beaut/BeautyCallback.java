package com.id.photo.effect.filters.tiktok.trending.check.controller.beaut;

/**
 * The view side of the editor's MVP pair; BaseMvpFragment implements it.
 */
public interface BeautyCallback {
}
