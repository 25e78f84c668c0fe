/*
 * Deprecated hook for registering components into a Glide Registry.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;


@Deprecated
public interface RegistryModule {
    void registerComponents(Context context, Glide loader, Registry registry);
}
