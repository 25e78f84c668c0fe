/*
 * Maps an integer effect id to a ready-built GPU filter for the photo editor. createFilterChain
 * switches on the id and appends freshly built filter objects to a local list, in the order they
 * should sit in the chain. It then collapses that list: one entry is returned directly, several
 * are wrapped in a FilterGroup, and an empty list yields null. Lookup-table presets either decode
 * a drawable into a LookupTableFilter inline or hand the same list to
 * LookupTableLoader.addLookupFilter. The class keeps no state between calls, so each call builds
 * new filter instances and decodes any table again.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Context;
import android.graphics.BitmapFactory;

import brightness.BrightnessFilter;
import color.IdentityFilter;
import color.ToneFilter;
import com.id.photo.effect.filters.tiktok.trending.view.activity.GLFilterTwoColor;
import curve.CurveFilter;
import app.submenu.EffectLibrary;
import app.gallery.ExposureFilter;
import glfilter.BilateralBlurFilter;
import glfilter.ContextToneFilter;
import glfilter.FilterGroup;
import glfilter.GlFilter;
import glfilter.PixelateFilter;
import glfilter.SharpenFilter;
import app.sticker.ContextGlowFilter;
import glow.GlowFilter;
import grain.GrainFilter;
import levels.LevelsFilter;
import lookup.LookupFilter;
import lut.LookupTableFilter;
import mirror.MirrorFilter;
import noise.NoiseFilter;
import app.filter.ui2.OpacityColorFilter;
import app.editor.ui.GradientFilter;
import overlay.ColorOverlayFilter;
import app.filter.ui.ColorSelectiveFilter;
import solid.SolidColorFilter;
import texture.TextureFilter;
import tint.TintFilter;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;

/**
 * Several types used below have no import, such as VignetteFilter, ColorBlendFilter,
 * ColorFillFilter, SoftFocusFilter, TextureEffectFilter and LookupTableLoader. Under Java's name
 * rules they resolve to this same package, so moving this class means moving or importing them as
 * well.
 */
public class FilterChainFactory {
    /**
     * Returns a GlFilter for filterId, or null when the chain for that id ends up empty. The
     * context is used only by cases that pass it to a constructor or to the loader, or that call
     * getResources on it; ids such as 5, 16 or 27 never touch it. An id without a case label goes
     * to the default branch and gets a plain GlFilter, so an unknown id yields a filter rather
     * than null.
     */
    public static GlFilter createFilterChain(Context context, int filterId) {
        // A new list is made for every call. Its insertion order is the order handed to
        // FilterGroup, so within a case the sequence of add calls, and where the loader call sits
        // among them, fixes each step's position in the chain.
        ArrayList<GlFilter> filters = new ArrayList<>();
        {

            // The case labels are not sorted: the 81 to 139 block comes first, then 5 to 76, then
            // 201 upward. Java rejects duplicate labels at compile time, so reusing an existing id
            // for a new preset fails to build instead of silently shadowing the old one.
            switch (filterId) {

                // Five steps: lookup at 0.7, vignette 30, exposure -20, an overlay built from one
                // integer, and tone -40. Cases 114, 34 and 46 have the same five-step shape with
                // different numbers.
                case 81:
                    filters.add(new LookupFilter(context, 0.7f));
                    filters.add(new VignetteFilter(30));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new ColorOverlayFilter(-5531027));
                    filters.add(new ToneFilter(-40));
                    break;
                case 84:
                    // The whole chain for this id is whatever LookupTableLoader.addLookupFilter
                    // puts into the list, given the drawable id and a fresh LookupTableFilter. If
                    // it leaves the list empty, n is 0 below and the method returns null. Id 2003
                    // makes the same call with the same drawable, so the two ids build matching
                    // chains.
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_seer, new LookupTableFilter(), filters);
                    break;
                // Cases 86 through 92 share four leading steps: lookup 0.8, vignette 60,
                // brightness -10 and exposure -10. They differ only in the last filter. For 86 and
                // 87 it is a ColorOverlayFilter, and for 88 to 92 it is a one-argument
                // GradientFilter, each with its own integer.
                case 86:
                    filters.add(new LookupFilter(context, 0.8f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new BrightnessFilter(-10));
                    filters.add(new ExposureFilter(-10));
                    filters.add(new ColorOverlayFilter(-4489870));
                    break;
                case 87:
                    filters.add(new LookupFilter(context, 0.8f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new BrightnessFilter(-10));
                    filters.add(new ExposureFilter(-10));
                    filters.add(new ColorOverlayFilter(-3696022));
                    break;
                case 88:
                    filters.add(new LookupFilter(context, 0.8f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new BrightnessFilter(-10));
                    filters.add(new ExposureFilter(-10));
                    // This is the one-argument GradientFilter form. The two-integer form with a
                    // GradationDirection first appears at 116.
                    filters.add(new GradientFilter(-7171817));
                    break;
                case 89:
                    filters.add(new LookupFilter(context, 0.8f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new BrightnessFilter(-10));
                    filters.add(new ExposureFilter(-10));
                    filters.add(new GradientFilter(-12747456));
                    break;
                case 90:
                    filters.add(new LookupFilter(context, 0.8f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new BrightnessFilter(-10));
                    filters.add(new ExposureFilter(-10));
                    filters.add(new GradientFilter(-13335850));
                    break;
                case 91:
                    filters.add(new LookupFilter(context, 0.8f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new BrightnessFilter(-10));
                    filters.add(new ExposureFilter(-10));
                    filters.add(new GradientFilter(-14405544));
                    break;
                case 92:
                    filters.add(new LookupFilter(context, 0.8f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new BrightnessFilter(-10));
                    filters.add(new ExposureFilter(-10));
                    filters.add(new GradientFilter(-9085770));
                    break;
                // MirrorFilter receives an explicit false here, while case 95 uses the no-argument
                // constructor. Exposure takes the float 2.0f, whereas the other exposure steps in
                // this method pass integers.
                case 93:
                    filters.add(new MirrorFilter(false));
                    filters.add(new ExposureFilter(2.0f));
                    break;
                case 95:
                    filters.add(new MirrorFilter());
                    break;
                // Lookup at 0.2 is the lowest lookup value used, shared with 47, 56 and 136. Here
                // it is followed by sharpen, vignette, a strong exposure of -30, a gradient and a
                // positive tone.
                case 97:
                    filters.add(new LookupFilter(context, 0.2f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new VignetteFilter(40));
                    filters.add(new ExposureFilter(-30));
                    filters.add(new GradientFilter(-7571826));
                    filters.add(new ToneFilter(20));
                    break;
                // Lookup 0.7 and sharpen 10 come before EffectLibrary.EffectD. Cases 209 and 211
                // repeat the same two leading steps ahead of EffectF and EffectH.
                case 98:
                    filters.add(new LookupFilter(context, 0.7f));
                    filters.add(new SharpenFilter(10));

                    // The EffectLibrary effects are nested types, each built from the context
                    // alone. The same nested type is constructed anew in every case that uses it.
                    filters.add(new EffectLibrary.EffectD(context));
                    break;
                case 99:
                    filters.add(new LookupFilter(context, 0.6f));
                    filters.add(new VignetteFilter(40));
                    filters.add(new BrightnessFilter(-10));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new GradientFilter(-7178554));
                    break;
                // There is no lookup step here, so the chain opens with vignette 40, followed by a
                // one-argument gradient and tone 40.
                case 101:

                    filters.add(new VignetteFilter(40));
                    filters.add(new GradientFilter(-3891510));
                    filters.add(new ToneFilter(40));

                    break;
                // Brightness is positive at 20 while exposure is -20, and the chain ends with tone
                // -20 after a ColorOverlayFilter.
                case 102:
                    filters.add(new LookupFilter(context, 0.7f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new BrightnessFilter(20));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new ColorOverlayFilter(-13221013));
                    filters.add(new ToneFilter(-20));
                    break;
                // Sharpen 10 and brightness -20 come before EffectB. Case 206 pairs EffectB with a
                // lighter sharpen of 5, and 1013 uses EffectB alone.
                case 103:
                    filters.add(new SharpenFilter(10));
                    filters.add(new BrightnessFilter(-20));

                    filters.add(new EffectLibrary.EffectB(context));
                    break;
                // This is the same drawable as id 2048, so the two ids build matching chains.
                case 105:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_darviana7, new LookupTableFilter(), filters);
                    break;

                case 114:
                    filters.add(new LookupFilter(context, 0.8f));
                    filters.add(new VignetteFilter(20));
                    filters.add(new ExposureFilter(-30));
                    filters.add(new ColorOverlayFilter(-5397370));
                    filters.add(new ToneFilter(20));
                    break;
                case 115:
                    filters.add(new LookupFilter(context, 0.7f));
                    filters.add(new BrightnessFilter(20));
                    filters.add(new ExposureFilter(-30));
                    filters.add(new GradientFilter(-3288985));
                    filters.add(new ToneFilter(-20));
                    break;
                // Cases 116 to 119 use the two-integer GradientFilter with HORIZONTAL, and 120 to
                // 123 repeat each of them step for step with VERTICAL. For example, 117 and 121
                // both hold a single GradientFilter(-623786, -6946861, ...) and differ only in the
                // direction constant.
                case 116:
                    filters.add(new VignetteFilter(20));
                    filters.add(new BrightnessFilter(-20));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new GradientFilter(-1911691, -2976287, GLFilterTwoColor.GradationDirection.HORIZONTAL));
                    break;
                // A single gradient step makes a one-entry list, so the GradientFilter itself is
                // returned without a group.
                case 117:
                    filters.add(new GradientFilter(-623786, -6946861, GLFilterTwoColor.GradationDirection.HORIZONTAL));
                    break;
                case 118:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(20));
                    filters.add(new GradientFilter(-2368946, -12716551, GLFilterTwoColor.GradationDirection.HORIZONTAL));
                    break;
                case 119:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(40));
                    filters.add(new ExposureFilter(-10));
                    filters.add(new GradientFilter(-13329753, -9555798, GLFilterTwoColor.GradationDirection.HORIZONTAL));
                    break;
                case 120:
                    filters.add(new VignetteFilter(20));
                    filters.add(new BrightnessFilter(-20));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new GradientFilter(-1911691, -2976287, GLFilterTwoColor.GradationDirection.VERTICAL));
                    break;
                case 121:
                    filters.add(new GradientFilter(-623786, -6946861, GLFilterTwoColor.GradationDirection.VERTICAL));
                    break;
                case 122:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(20));
                    filters.add(new GradientFilter(-2368946, -12716551, GLFilterTwoColor.GradationDirection.VERTICAL));
                    break;
                case 123:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(40));
                    filters.add(new ExposureFilter(-10));
                    filters.add(new GradientFilter(-13329753, -9555798, GLFilterTwoColor.GradationDirection.VERTICAL));
                    break;
                // For 124 and for 130 to 137, the gradient is kept in a local so that
                // setActive(true) can be called before it is added. The other gradient steps in
                // this method are added without that call and keep whatever their constructor
                // sets.
                case 124:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(50));
                    GlFilter gradientFilter124 = new GradientFilter(-4144960);
                    gradientFilter124.setActive(true);
                    filters.add(gradientFilter124);
                    break;
                // The vignette takes 1.7f here, as in case 23. Every other vignette step passes an
                // integer between 10 and 90.
                case 125:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new ExposureFilter(-30));
                    filters.add(new VignetteFilter(1.7f));
                    break;
                // ColorBlendFilter takes one integer, like ColorOverlayFilter. Cases 128, 62 and
                // 64 use it too, each with a different value.
                case 126:
                    filters.add(new LookupFilter(context, 0.4f));
                    filters.add(new VignetteFilter(20));
                    filters.add(new ColorBlendFilter(-530482));
                    break;
                case 127:
                    filters.add(new LookupFilter(context, 0.4f));
                    filters.add(new VignetteFilter(50));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new ColorOverlayFilter(-12549523));
                    break;
                case 128:
                    filters.add(new LookupFilter(context, 0.7f));
                    filters.add(new VignetteFilter(40));
                    filters.add(new BrightnessFilter(-15));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new ColorBlendFilter(-2034018));
                    filters.add(new ToneFilter(10));
                    break;
                // Lookup at 0.3 with a positive exposure of 30, unlike the negative exposures in
                // the surrounding cases.
                case 129:
                    filters.add(new LookupFilter(context, 0.3f));
                    filters.add(new VignetteFilter(20));
                    filters.add(new ExposureFilter(30));
                    filters.add(new GradientFilter(-8388611));
                    break;
                // Cases 130 to 133 and 137 follow one pattern: lookup, vignette, exposure and an
                // activated one-argument gradient. Only the lookup, vignette and exposure numbers
                // and the gradient integer change.
                case 130:

                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(20));
                    filters.add(new ExposureFilter(-25));
                    GlFilter gradientFilter130 = new GradientFilter(-4082003);
                    gradientFilter130.setActive(true);
                    filters.add(gradientFilter130);
                    break;
                case 131:

                    filters.add(new LookupFilter(context, 0.7f));
                    filters.add(new VignetteFilter(20));
                    filters.add(new ExposureFilter(-30));
                    GlFilter gradientFilter131 = new GradientFilter(-2174816);
                    gradientFilter131.setActive(true);
                    filters.add(gradientFilter131);
                    break;

                case 132:

                    filters.add(new LookupFilter(context, 0.6f));
                    filters.add(new VignetteFilter(30));
                    filters.add(new ExposureFilter(-40));
                    GlFilter gradientFilter132 = new GradientFilter(-1712424);
                    gradientFilter132.setActive(true);
                    filters.add(gradientFilter132);
                    break;
                case 133:
                    filters.add(new LookupFilter(context, 0.4f));
                    filters.add(new VignetteFilter(30));
                    filters.add(new ExposureFilter(-30));
                    GlFilter gradientFilter133 = new GradientFilter(-2770559);
                    gradientFilter133.setActive(true);
                    filters.add(gradientFilter133);
                    break;

                // Cases 134, 135 and 136 insert sharpen 10 right after the lookup. Otherwise they
                // follow the same lookup, vignette, exposure and activated-gradient pattern as 130
                // to 133.
                case 134:
                    filters.add(new LookupFilter(context, 0.3f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new VignetteFilter(30));
                    filters.add(new ExposureFilter(-20));
                    GlFilter gradientFilter134 = new GradientFilter(-5385762);
                    gradientFilter134.setActive(true);
                    filters.add(gradientFilter134);
                    break;
                case 135:

                    filters.add(new LookupFilter(context, 0.6f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new VignetteFilter(30));
                    filters.add(new ExposureFilter(-30));
                    GlFilter gradientFilter135 = new GradientFilter(-3491986);
                    gradientFilter135.setActive(true);
                    filters.add(gradientFilter135);
                    break;
                case 136:
                    filters.add(new LookupFilter(context, 0.2f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new VignetteFilter(30));
                    filters.add(new ExposureFilter(-30));
                    GlFilter gradientFilter136 = new GradientFilter(-3232338);
                    gradientFilter136.setActive(true);
                    filters.add(gradientFilter136);
                    break;
                case 137:
                    filters.add(new LookupFilter(context, 0.4f));
                    filters.add(new VignetteFilter(30));
                    filters.add(new ExposureFilter(-15));
                    GlFilter gradientFilter137 = new GradientFilter(-1581443);
                    gradientFilter137.setActive(true);
                    filters.add(gradientFilter137);
                    break;
                // Cases 138 and 139 are identical except for the gradient direction: HORIZONTAL in
                // 138, VERTICAL in 139.
                case 138:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new VignetteFilter(40));
                    filters.add(new BrightnessFilter(-20));
                    filters.add(new ExposureFilter(-10));
                    filters.add(new GradientFilter(-9931110, -6790740, GLFilterTwoColor.GradationDirection.HORIZONTAL));
                    break;
                case 139:

                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new VignetteFilter(40));
                    filters.add(new BrightnessFilter(-20));
                    filters.add(new ExposureFilter(-10));
                    filters.add(new GradientFilter(-9931110, -6790740, GLFilterTwoColor.GradationDirection.VERTICAL));
                    break;

                // Ids below 81 start here. This one has no lookup step, so the chain opens with
                // sharpen 15, the only sharpen value of 15 in the method.
                case 5:
                    filters.add(new SharpenFilter(15));
                    filters.add(new VignetteFilter(30));
                    filters.add(new ExposureFilter(20));
                    filters.add(new GradientFilter(-7949569));
                    break;
                case 6:
                    filters.add(new LookupFilter(context, 0.6f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new VignetteFilter(60));
                    filters.add(new ExposureFilter(20));
                    filters.add(new ColorOverlayFilter(-7954003));
                    filters.add(new ToneFilter(-10));
                    break;
                // Lookup at 0.9, the second-highest lookup value after 1f in case 64, followed by
                // vignette 60, brightness 20, an overlay and tone -20.
                case 9:
                    filters.add(new LookupFilter(context, 0.9f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new BrightnessFilter(20));
                    filters.add(new ColorOverlayFilter(-13996634));
                    filters.add(new ToneFilter(-20));
                    break;
                // Cases 12 to 15 share lookup 0.5, vignette 10 and tone -20 around a TintFilter.
                // Only the TintFilter integer differs between the four ids.
                case 12:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(10));
                    filters.add(new TintFilter(-10332340));
                    filters.add(new ToneFilter(-20));
                    break;
                case 13:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(10));
                    filters.add(new TintFilter(-9734261));
                    filters.add(new ToneFilter(-20));
                    break;
                case 14:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(10));
                    filters.add(new TintFilter(-12303047));
                    filters.add(new ToneFilter(-20));
                    break;
                case 15:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(10));

                    filters.add(new TintFilter(-9799818));
                    filters.add(new ToneFilter(-20));

                    break;
                // A lone IdentityFilter gives a one-element list, so the method returns that
                // IdentityFilter itself rather than a group.
                case 16:
                    filters.add(new IdentityFilter());
                    break;
                // Cases 18, 19, 23 and 24 each include an IdentityFilter at a different position:
                // last in 18, first in 19, and between other steps in 23 and 24. Its place follows
                // the order of the add calls.
                case 18:
                    filters.add(new SharpenFilter(10));
                    filters.add(new BrightnessFilter(40));
                    filters.add(new IdentityFilter());
                    break;
                case 19:
                    filters.add(new IdentityFilter());
                    filters.add(new ToneFilter(40));
                    break;
                case 23:
                    filters.add(new LookupFilter(context, 0.7f));
                    filters.add(new IdentityFilter());
                    filters.add(new VignetteFilter(1.7f));
                    break;
                case 24:
                    filters.add(new SharpenFilter(10));
                    filters.add(new IdentityFilter());
                    filters.add(new ToneFilter(40));
                    break;
                case 26:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_variety5, new LookupTableFilter(), filters);
                    break;
                // Cases 27, 28 and 29 each pass three floats with exactly one set to 1.0f: the
                // third in 27, the second in 28 and the first in 29.
                case 27:
                    filters.add(new ColorSelectiveFilter(0.0f, 0.0f, 1.0f));
                    break;
                case 28:
                    filters.add(new ColorSelectiveFilter(0.0f, 1.0f, 0.0f));
                    break;
                case 29:
                    filters.add(new ColorSelectiveFilter(1.0f, 0.0f, 0.0f));
                    break;
                // Sharpen 10 is appended before the loader call, so it sits ahead of whatever the
                // loader adds. If the loader adds nothing, the list holds one entry and that
                // SharpenFilter is returned alone.
                case 32:
                    filters.add(new SharpenFilter(10));
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_miss_etikate, new LookupTableFilter(), filters);
                    break;
                case 33:
                    filters.add(new LookupFilter(context, 0.6f));
                    filters.add(new ExposureFilter(20));
                    filters.add(new GradientFilter(-9113391));
                    filters.add(new ToneFilter(-20));
                    break;
                case 34:
                    filters.add(new LookupFilter(context, 0.6f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new ColorOverlayFilter(-10651827));
                    filters.add(new ToneFilter(-30));
                    break;
                // This is the same drawable as 1006, and as 201, which puts a vignette in front of
                // it.
                case 39:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_amatorka, new LookupTableFilter(), filters);
                    break;
                case 42:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new ExposureFilter(50));
                    filters.add(new GradientFilter(-16667721));
                    filters.add(new ToneFilter(-20));
                    break;
                // GrainFilter is built with no arguments and placed between sharpen and tone.
                case 43:
                    filters.add(new SharpenFilter(10));
                    filters.add(new GrainFilter());
                    filters.add(new ToneFilter(20));
                    break;
                // SolidColorFilter is added exactly as its constructor leaves it. In case 362 the
                // same type gets setOpacity(0.03f) before being added.
                case 44:
                    filters.add(new BrightnessFilter(20));
                    filters.add(new SolidColorFilter(-16645560));
                    break;
                case 46:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new ExposureFilter(40));
                    filters.add(new ColorOverlayFilter(-11568596));
                    filters.add(new ToneFilter(-20));
                    break;
                case 47:
                    filters.add(new LookupFilter(context, 0.2f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new GradientFilter(-5717413));
                    break;
                // Exposure -100 is the most negative exposure value in this method; the others
                // range from -50 up to 50.
                case 51:
                    filters.add(new VignetteFilter(60));
                    filters.add(new ExposureFilter(-100));
                    filters.add(new ColorOverlayFilter(-11836918));
                    filters.add(new ToneFilter(-20));
                    break;
                case 52:
                    filters.add(new VignetteFilter(60));
                    filters.add(new BrightnessFilter(35));
                    filters.add(new ColorOverlayFilter(-5350817));
                    break;
                case 54:
                    filters.add(new LookupFilter(context, 0.4f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new VignetteFilter(60));
                    filters.add(new ExposureFilter(10));
                    filters.add(new ColorOverlayFilter(-12166532));
                    filters.add(new ToneFilter(20));
                    break;
                case 56:
                    filters.add(new LookupFilter(context, 0.2f));
                    filters.add(new VignetteFilter(70));
                    filters.add(new BrightnessFilter(20));
                    filters.add(new ColorOverlayFilter(-13340294));
                    break;
                // Seven steps, the most of any case here: lookup, sharpen, vignette at 90 (the
                // largest vignette value), brightness, exposure, overlay and tone.
                case 57:
                    filters.add(new LookupFilter(context, 0.6f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new VignetteFilter(90));
                    filters.add(new BrightnessFilter(20));
                    filters.add(new ExposureFilter(-30));
                    filters.add(new ColorOverlayFilter(-15990430));
                    filters.add(new ToneFilter(-20));
                    break;
                case 59:
                    filters.add(new LookupFilter(context, 0.3f));
                    filters.add(new VignetteFilter(40));
                    filters.add(new GradientFilter(-2904947));
                    break;
                case 60:
                    filters.add(new LookupFilter(context, 0.8f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new VignetteFilter(50));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new GradientFilter(-1591421));
                    break;
                case 62:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(50));
                    filters.add(new BrightnessFilter(20));
                    filters.add(new ColorBlendFilter(-3247780));
                    break;
                // Lookup at 1f is the largest lookup value used; the rest range from 0.2f to 0.9f.
                case 64:
                    filters.add(new LookupFilter(context, 1f));
                    filters.add(new VignetteFilter(60));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new ColorBlendFilter(-6267645));
                    filters.add(new ToneFilter(20));
                    break;
                case 67:
                    filters.add(new LookupFilter(context, 0.7f));
                    filters.add(new VignetteFilter(20));
                    filters.add(new ExposureFilter(-50));
                    filters.add(new GradientFilter(-1003924));
                    break;
                // This is the same drawable as 2041, so both ids build matching chains.
                case 68:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_retro_vintage9, new LookupTableFilter(), filters);
                    break;
                // CurveFilter is created with no arguments and is the whole chain.
                case 69:
                    filters.add(new CurveFilter());
                    break;
                // This builds the same single EffectI as 1014. Case 207 places vignette 40 in
                // front of it.
                case 70:
                    filters.add(new EffectLibrary.EffectI(context));
                    break;
                case 74:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new VignetteFilter(60));
                    filters.add(new ExposureFilter(10));
                    filters.add(new GradientFilter(-2521466));
                    filters.add(new ToneFilter(-30));
                    break;
                case 75:
                    filters.add(new LookupFilter(context, 0.8f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new BrightnessFilter(-10));
                    filters.add(new ExposureFilter(-20));
                    filters.add(new GradientFilter(-5010035));
                    filters.add(new ToneFilter(-30));
                    break;
                case 76:
                    filters.add(new LookupFilter(context, 0.4f));
                    filters.add(new VignetteFilter(50));
                    filters.add(new ExposureFilter(20));
                    filters.add(new GradientFilter(-2255657));
                    filters.add(new ToneFilter(-30));
                    break;
                // Vignette 30 is appended before the loader call, so it precedes the amatorka
                // table. Cases 39 and 1006 use that table alone.
                case 201:
                    filters.add(new VignetteFilter(30));
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_amatorka, new LookupTableFilter(), filters);
                    break;
                case 202:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_miss_etikate, new LookupTableFilter(), filters);
                    break;
                // Cases 203 to 213 either give an EffectLibrary effect extra leading steps or use
                // it alone. Cases 1010 to 1018 use each effect alone, so 205, 208, 210 and 212
                // build the same chains as 1012, 1015, 1016 and 1017.
                case 203:
                    filters.add(new VignetteFilter(30));
                    filters.add(new EffectLibrary.EffectC(context));
                    break;
                case 204:
                    filters.add(new BrightnessFilter(-20));
                    filters.add(new EffectLibrary.EffectA(context));
                    break;
                case 205:
                    filters.add(new EffectLibrary.EffectE(context));
                    break;
                case 206:
                    filters.add(new SharpenFilter(5));
                    filters.add(new EffectLibrary.EffectB(context));
                    break;
                case 207:
                    filters.add(new VignetteFilter(40));
                    filters.add(new EffectLibrary.EffectI(context));
                    break;
                case 208:
                    filters.add(new EffectLibrary.EffectF(context));
                    break;
                case 209:
                    filters.add(new LookupFilter(context, 0.7f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new EffectLibrary.EffectF(context));
                    break;
                case 210:
                    filters.add(new EffectLibrary.EffectH(context));
                    break;
                case 211:
                    filters.add(new LookupFilter(context, 0.7f));
                    filters.add(new SharpenFilter(10));
                    filters.add(new EffectLibrary.EffectH(context));
                    break;
                case 212:
                    filters.add(new EffectLibrary.EffectD(context));
                    break;
                case 213:
                    filters.add(new LookupFilter(context, 0.7f));
                    filters.add(new EffectLibrary.EffectG(context));
                    break;
                // ContextGlowFilter is held as a FilterGroup, so it is itself a group. Because
                // sharpen makes the list two entries long, it ends up nested inside the outer
                // FilterGroup built below. setActive(true) is called on it before it is added.
                case 220:
                    filters.add(new SharpenFilter(10));
                    FilterGroup glowFilter220 = new ContextGlowFilter(context);
                    glowFilter220.setActive(true);
                    filters.add(glowFilter220);
                    break;
                // Cases 221 to 230 each consist of one loader call with a different drawable. Each
                // returns null if the loader leaves the list empty.
                case 221:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_love_love, new LookupTableFilter(), filters);
                    break;
                case 222:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_love_vintage, new LookupTableFilter(), filters);
                    break;
                // The table is decoded inline. BitmapFactory.decodeResource returns a Bitmap, or
                // null if the data cannot be decoded, and whatever setTable returns is what goes
                // into the list. The table step comes first and sharpen 10 follows it.
                case 223:
                    filters.add(new LookupTableFilter()
                            .setTable(BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_clookup_love_shine)));
                    filters.add(new SharpenFilter(10));
                    break;
                case 224:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_love_vivid, new LookupTableFilter(), filters);
                    break;
                case 225:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_love_pink, new LookupTableFilter(), filters);
                    break;
                case 226:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_love_orange, new LookupTableFilter(), filters);
                    break;
                case 227:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_love_sky, new LookupTableFilter(), filters);
                    break;
                case 228:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_love_love_plus, new LookupTableFilter(), filters);
                    break;
                case 229:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_love_pink_plus, new LookupTableFilter(), filters);
                    break;
                case 230:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_love_orange_plus, new LookupTableFilter(), filters);
                    break;
                case 301:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_i_cloudy, new LookupTableFilter(), filters);
                    break;
                case 302:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_i_sunny, new LookupTableFilter(), filters);
                    break;
                case 303:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_i_love, new LookupTableFilter(), filters);
                    break;
                case 304:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_i_soft, new LookupTableFilter(), filters);
                    break;
                // This uses the same inline pattern with sharpen 5 after the table. Cases 307 and
                // 361 repeat it with other drawables.
                case 305:
                    filters.add(new LookupTableFilter()
                            .setTable(BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_clookup_i_film)));
                    filters.add(new SharpenFilter(5));
                    break;
                case 306:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_i_cloudy_plus, new LookupTableFilter(), filters);
                    break;
                case 307:
                    filters.add(new LookupTableFilter()
                            .setTable(BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_clookup_i_fade)));
                    filters.add(new SharpenFilter(5));
                    break;
                case 351:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_marry_me, new LookupTableFilter(), filters);
                    break;
                case 352:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_marry_you, new LookupTableFilter(), filters);
                    break;
                case 353:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_marry_exo, new LookupTableFilter(), filters);
                    break;
                case 354:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_marry_wjsn, new LookupTableFilter(), filters);
                    break;
                case 355:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_marry_bts, new LookupTableFilter(), filters);
                    break;
                // Unlike 305 and 307, sharpen goes before the table here, because it is appended
                // before the loader call.
                case 356:
                    filters.add(new SharpenFilter(5));
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_marry_gd, new LookupTableFilter(), filters);
                    break;
                // ColorFillFilter is held as an OpacityColorFilter so that setOpacity can be
                // called: 0.18f here and in 409, 0.08f in 362, always with the same integer
                // argument. Case 353 loads the same marry_exo table through the loader, without
                // the fill.
                case 357:
                    filters.add(new LookupTableFilter()
                            .setTable(BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_clookup_marry_exo)));
                    OpacityColorFilter fillFilter357 = new ColorFillFilter(-10320132);
                    fillFilter357.setOpacity(0.18f);
                    filters.add(fillFilter357);
                    break;
                // The marry_you table is followed by vignette 30 and an overlay with the same
                // integer as case 54.
                case 358:
                    filters.add(new LookupTableFilter()
                            .setTable(BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_clookup_marry_you)));
                    filters.add(new VignetteFilter(30));
                    filters.add(new ColorOverlayFilter(-12166532));
                    break;
                case 359:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_marry_twice, new LookupTableFilter(), filters);
                    break;
                case 360:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_marry_btob, new LookupTableFilter(), filters);
                    break;
                case 361:
                    filters.add(new LookupTableFilter()
                            .setTable(BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_clookup_marry_gfrd)));
                    filters.add(new SharpenFilter(5));
                    break;
                // Five steps: the inline food_soft table, a fill at 0.08f opacity, exposure -20, a
                // configured LevelsFilter, and a solid layer at 0.03f opacity. With more than one
                // entry, they are wrapped in a group in that order.
                case 362:
                    filters.add(new LookupTableFilter()
                            .setTable(BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_clookup_food_soft)));
                    OpacityColorFilter fillFilter362 = new ColorFillFilter(-10320132);
                    fillFilter362.setOpacity(0.08f);
                    filters.add(fillFilter362);
                    filters.add(new ExposureFilter(-20));
                    // LevelsFilter is built with no arguments and configured through setLevels
                    // with five floats before it joins the chain.
                    LevelsFilter levelsFilter362 = new LevelsFilter();
                    levelsFilter362.setLevels(0.0f, 1.2f, 1.0f, 0.0f, 0.95f);
                    filters.add(levelsFilter362);
                    OpacityColorFilter solidFilter362 = new SolidColorFilter(-16449640);
                    solidFilter362.setOpacity(0.03f);
                    filters.add(solidFilter362);
                    break;
                // NoiseFilter takes 0.03f here and is placed before the table. Cases 3001 and
                // 10000 instead use the no-argument constructor as their whole chain.
                case 363:
                    filters.add(new NoiseFilter(0.03f));
                    filters.add(new LookupTableFilter()
                            .setTable(BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_clookup_love_shine)));
                    filters.add(new ExposureFilter(-30));
                    break;
                case 401:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_food_cool, new LookupTableFilter(), filters);
                    break;
                case 402:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_food_cooling, new LookupTableFilter(), filters);
                    break;
                case 403:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_food_sweet, new LookupTableFilter(), filters);
                    break;
                case 404:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_food_warm, new LookupTableFilter(), filters);
                    break;
                case 405:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_food_pudding, new LookupTableFilter(), filters);
                    break;
                case 406:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_food_crispy, new LookupTableFilter(), filters);
                    break;
                case 407:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_food_soft, new LookupTableFilter(), filters);
                    break;
                case 408:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_food_clear, new LookupTableFilter(), filters);
                    break;
                // This matches case 357 step for step, including the 0.18f fill, except that the
                // table is food_soft. That drawable is also used by 362 and 407.
                case 409:
                    filters.add(new LookupTableFilter()
                            .setTable(BitmapFactory.decodeResource(context.getResources(), R.drawable.gs_clookup_food_soft)));
                    OpacityColorFilter fillFilter409 = new ColorFillFilter(-10320132);
                    fillFilter409.setOpacity(0.18f);
                    filters.add(fillFilter409);
                    break;
                case 901:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_bw_lip, new LookupTableFilter(), filters);
                    break;
                // SoftFocusFilter, like PixelateFilter in 1004, is held as a FilterGroup and
                // activated before it is added. As the list's single entry, it is returned
                // directly.
                case 1000:
                    FilterGroup softFocusFilter1000 = new SoftFocusFilter(1.0f);
                    softFocusFilter1000.setActive(true);
                    filters.add(softFocusFilter1000);
                    break;
                // Cases 1001 to 1003 are single-filter presets with one float parameter each: 3.0f
                // for the tone, 8.0f for the blur and 3.0f for the glow. Each is returned without
                // a wrapping group.
                case 1001:
                    filters.add(new ContextToneFilter(context, 3.0f));
                    break;
                case 1002:
                    filters.add(new BilateralBlurFilter(context, 8.0f));
                    break;
                case 1003:
                    filters.add(new GlowFilter(3.0f));
                    break;
                case 1004:
                    FilterGroup pixelateFilter1004 = new PixelateFilter(context, 1.0f);
                    pixelateFilter1004.setActive(true);
                    filters.add(pixelateFilter1004);
                    break;
                // Cases 1006 and 1007 repeat the tables of 39 and 202 through the same loader
                // call.
                case 1006:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_amatorka, new LookupTableFilter(), filters);
                    break;
                case 1007:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_miss_etikate, new LookupTableFilter(), filters);
                    break;
                // TextureEffectFilter resolves in this package and is a different type from the
                // imported TextureFilter used by 1030.
                case 1008:
                    filters.add(new TextureEffectFilter(context));
                    break;
                case 1010:
                    filters.add(new EffectLibrary.EffectC(context));
                    break;
                case 1011:
                    filters.add(new EffectLibrary.EffectA(context));
                    break;
                case 1012:
                    filters.add(new EffectLibrary.EffectE(context));
                    break;
                case 1013:
                    filters.add(new EffectLibrary.EffectB(context));
                    break;
                case 1014:
                    filters.add(new EffectLibrary.EffectI(context));
                    break;
                case 1015:
                    filters.add(new EffectLibrary.EffectF(context));
                    break;
                case 1016:
                    filters.add(new EffectLibrary.EffectH(context));
                    break;
                case 1017:
                    filters.add(new EffectLibrary.EffectD(context));
                    break;
                case 1018:
                    filters.add(new EffectLibrary.EffectG(context));
                    break;
                case 1030:
                    filters.add(new TextureFilter(context));
                    break;
                // From here to 2201, most ids are a single loader call with one drawable. The
                // exceptions are 2021, 2022 and 2042, which add filters before the loader call.
                case 2003:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_seer, new LookupTableFilter(), filters);
                    break;
                case 2005:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_dazzle2, new LookupTableFilter(), filters);
                    break;
                case 2007:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_dazzle4, new LookupTableFilter(), filters);
                    break;
                case 2008:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_dazzle5, new LookupTableFilter(), filters);
                    break;
                case 2015:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_cross2, new LookupTableFilter(), filters);
                    break;
                case 2016:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_cross3, new LookupTableFilter(), filters);
                    break;
                case 2018:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_cross5, new LookupTableFilter(), filters);
                    break;
                case 2019:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_cross6, new LookupTableFilter(), filters);
                    break;
                // Brightness 20 is appended before the loader call, so it comes ahead of the
                // cross8 table. Case 2022 does the same with brightness 30 and cross9.
                case 2021:
                    filters.add(new BrightnessFilter(20));
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_cross8, new LookupTableFilter(), filters);
                    break;
                case 2022:
                    filters.add(new BrightnessFilter(30));
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_cross9, new LookupTableFilter(), filters);
                    break;
                case 2023:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_yummy1, new LookupTableFilter(), filters);
                    break;
                case 2028:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_vintage1, new LookupTableFilter(), filters);
                    break;
                case 2033:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_retro_vintage1, new LookupTableFilter(), filters);
                    break;
                case 2034:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_retro_vintage2, new LookupTableFilter(), filters);
                    break;
                case 2040:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_retro_vintage8, new LookupTableFilter(), filters);
                    break;
                case 2041:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_retro_vintage9, new LookupTableFilter(), filters);
                    break;
                // Lookup 0.5 and vignette 60 come before the wedding2 table from the loader, so
                // this id returns a group even if the loader adds nothing.
                case 2042:
                    filters.add(new LookupFilter(context, 0.5f));
                    filters.add(new VignetteFilter(60));
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_wedding2, new LookupTableFilter(), filters);
                    break;
                case 2044:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_darviana2, new LookupTableFilter(), filters);
                    break;
                case 2048:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_darviana7, new LookupTableFilter(), filters);
                    break;
                case 2051:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_darviana11, new LookupTableFilter(), filters);
                    break;
                case 2053:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_saturn1, new LookupTableFilter(), filters);
                    break;
                case 2056:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_saturn4, new LookupTableFilter(), filters);
                    break;
                case 2057:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_saturn5, new LookupTableFilter(), filters);
                    break;
                case 2066:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_variety2, new LookupTableFilter(), filters);
                    break;
                case 2068:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_variety4, new LookupTableFilter(), filters);
                    break;
                case 2069:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_variety5, new LookupTableFilter(), filters);
                    break;
                case 2072:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_dreamlight, new LookupTableFilter(), filters);
                    break;
                case 2076:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_vintage_film, new LookupTableFilter(), filters);
                    break;
                case 2200:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_jj16, new LookupTableFilter(), filters);
                    break;
                case 2201:
                    LookupTableLoader.addLookupFilter(context, R.drawable.gs_clookup_jj17, new LookupTableFilter(), filters);
                    break;
                // 3001 has no body and falls through to 10000's, so both ids build one no-argument
                // NoiseFilter.
                case 3001:
                case 10000:
                    filters.add(new NoiseFilter());
                    break;
                // Sharpen at 50, far above the 5 to 15 used elsewhere, is activated before it is
                // added.
                case 3002:
                    GlFilter sharpenFilter3002 = new SharpenFilter(50);
                    sharpenFilter3002.setActive(true);
                    filters.add(sharpenFilter3002);
                    break;
                // Any id without a label, such as 82 or 100, lands here and gets a plain GlFilter,
                // which is returned alone.
                default:
                    filters.add(new GlFilter());
                    break;
            }
        }

        // A single filter is returned as is; several are combined into a group.
        int n = filters.size();
        // n is 0 when a case whose single step is the loader call ends with the list still empty.
        // Every other path adds at least one filter directly.
        if (n == 1) {
            return filters.get(0);
        } else if (n > 1) {
            // The FilterGroup receives the list itself in insertion order. For example, case 81
            // gives n = 5 and a group of lookup, vignette, exposure, overlay and tone, in that
            // order.
            return new FilterGroup(filters);
        }

        // Callers must handle null. It is returned for ids such as 84 or 401 when
        // LookupTableLoader.addLookupFilter leaves the list empty.
        return null;
    }
}
