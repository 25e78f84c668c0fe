/*
 * Interface that adds nothing to BeautyCallback except a new name.
 */
package app.editor.ui;

import com.id.photo.effect.filters.tiktok.trending.check.controller.beaut.BeautyCallback;

public interface ShaderLogger extends BeautyCallback {}
