package filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pipeline.BitmapHolder;
import tiles.BaseTile;

@RunWith(RobolectricTestRunner.class)
public class DownsampleFilterTest {
    @Test
    public void scalesToPercentOfOriginalBoundsOnlyWhenSmaller() {
        BitmapHolder.getInstance().originalBounds.set(0, 0, 4000, 3000);
        DownsampleFilter filter = new DownsampleFilter();
        filter.parameters = (BaseTile) filter.getDefaultRepresentation();

        Bitmap input = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        Bitmap out = filter.apply(input, 1f, 0);
        assertEquals(2000, out.getWidth());
        assertEquals(1500, out.getHeight());
        assertTrue(input.isRecycled());

        // 50% of the bounds (2000x1500) is not smaller than this bitmap: returned as it is.
        Bitmap small = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        assertSame(small, filter.apply(small, 1f, 0));
    }
}
