/*
 * Checks how FilterChainFactory.createFilterChain turns a numeric filter id into a GL filter. A
 * single filter comes back bare. Several filters come back wrapped in a FilterGroup in the
 * factory's order. An id the factory does not know yields a plain GlFilter. The last test sweeps
 * ids 0 to 10000 and sizes, textures and draws every result that is not a plain GlFilter, so each
 * known case must build and render without throwing.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.gallery.ExposureFilter;
import color.ToneFilter;
import glfilter.BilateralBlurFilter;
import glfilter.FilterGroup;
import glfilter.GlFilter;
import lookup.LookupFilter;
import lut.LookupTableFilter;
import overlay.ColorOverlayFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterChainFactoryTest {
    /**
     * Robolectric's application context, created once per test instance and passed to every
     * factory call.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lookupIdGivesTableFilterWithItsTable() {
        GlFilter filter = FilterChainFactory.createFilterChain(context, 84);
        // An exact class match, so a subclass, or a group holding a single table filter, would
        // fail here.
        assertEquals(LookupTableFilter.class, filter.getClass());
        assertNotNull(((LookupTableFilter) filter).table);
        // The table bitmap must already be loaded when the factory returns, and be 512 pixels
        // wide.
        assertEquals(512, ((LookupTableFilter) filter).table.getWidth());
    }

    @Test
    public void severalFiltersBecomeAGroupInCaseOrder() {
        FilterGroup group = (FilterGroup) FilterChainFactory.createFilterChain(context, 81);
        // Id 81 yields five filters; the checks below pin each position, so reordering the
        // factory's list fails the test.
        assertEquals(5, group.filters.size());
        assertTrue(group.filters.get(0) instanceof LookupFilter);
        assertTrue(group.filters.get(1) instanceof VignetteFilter);
        assertTrue(group.filters.get(2) instanceof ExposureFilter);
        assertTrue(group.filters.get(3) instanceof ColorOverlayFilter);
        // lastFilter must be the very object in the final slot, not an equal copy.
        assertSame(group.filters.get(4), group.lastFilter);
        assertTrue(group.lastFilter instanceof ToneFilter);
    }

    @Test
    public void unknownIdPassesThrough() {
        // Zero and a negative id both take the fallback path; the exact class check rules out any
        // subclass of GlFilter.
        assertEquals(GlFilter.class, FilterChainFactory.createFilterChain(context, 0).getClass());
        assertEquals(GlFilter.class, FilterChainFactory.createFilterChain(context, -7).getClass());
    }

    @Test
    public void groupFilterComesBackUnwrappedAndDraws() {
        GlFilter filter = FilterChainFactory.createFilterChain(context, 1002);
        assertEquals(BilateralBlurFilter.class, filter.getClass());
        BilateralBlurFilter blur = (BilateralBlurFilter) filter;
        // Size, then texture, then draw: the same order the sweep test uses before bindAndDraw.
        blur.setSize(64, 32);
        blur.setTexture(5);
        blur.bindAndDraw();
        // the vertical pass reads the horizontal pass's output and gives the group's
        assertEquals(blur.horizontalPass.getTextureId(), blur.verticalPass.textureId);
        // The group exposes its vertical pass's frame buffer as its own, so the group's output is
        // that pass's output.
        assertSame(blur.verticalPass.getFrameBuffer(), blur.getFrameBuffer());
        // The width set by setSize above (64) reaches the shared frame buffer.
        assertEquals(64, blur.getFrameBuffer().width);
    }

    @Test
    public void everyFilterIdBuildsAndDraws() {
        int known = 0;
        // Inclusive bound, so 10001 ids are tried.
        for (int id = 0; id <= 10000; id++) {
            GlFilter filter = FilterChainFactory.createFilterChain(context, id);
            // Plain pass-through results are skipped, since they have nothing of their own to
            // draw.
            if (filter.getClass() != GlFilter.class) {
                known++;
                filter.setSize(32, 32);
                filter.setTexture(1);
                filter.bindAndDraw();
            }
        }
        // More than 150 ids must map to a real chain, so a large loss of known ids fails even if
        // every remaining one draws.
        assertTrue(known > 150);
    }
}
