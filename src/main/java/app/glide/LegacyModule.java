package app.glide;

import android.content.Context;

import app.loader.ImageLoaderBuilder;

@Deprecated
public interface LegacyModule {
    /**
     * Receives the context and the loader builder to apply module configuration.
     */
    void configure(Context context, ImageLoaderBuilder builder);
}
