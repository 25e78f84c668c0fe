package com.id.photo.effect.filters.tiktok.trending.check.controller.beaut;

/**
 * The presenter side of the editor's MVP pair, bound to its view type V.
 */
public interface BeautyController<V extends BeautyCallback> {
}
