/*
 * Deprecated hook through which a module configures a GlideBuilder, given a Context.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyModule {
    void configure(Context context, GlideBuilder builder);
}
