/*
 * Colour filter that passes four zeros to ColorFilterBase and reports its parameter name as
 * "ParameterBrightness".
 */
package app.filter.ui2;

import com.id.photo.effect.filters.tiktok.trending.mapping.ColorFilterBase;

public class BrightnessFilter extends ColorFilterBase {

	@Override
	public String getParameterName() {
		return "ParameterBrightness";
	}

	protected BrightnessFilter() {
		super(0, 0, 0, 0);
	}
}
