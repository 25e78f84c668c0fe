/*
 * A color filter named ParameterSaturation, built with all four base constructor arguments zero.
 */
package app.editor2;

import com.id.photo.effect.filters.tiktok.trending.mapping.ColorFilterBase;

public class ParameterSaturation extends ColorFilterBase {

	@Override
	public String getName() {
		return "ParameterSaturation";
	}

	protected ParameterSaturation() {
		super(0, 0, 0, 0);
	}
}
