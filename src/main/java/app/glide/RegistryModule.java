package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import app.loader.ImageLoader;

@Deprecated
public interface RegistryModule {
    /**
     * Lets a module add components to the Glide Registry for this loader.
     */
    void registerComponents(Context context, ImageLoader loader, Registry registry);
}
