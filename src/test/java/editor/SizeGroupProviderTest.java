package editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;

import com.id.photo.effect.filters.tiktok.trending.mapping.EntryLoader;
import com.id.photo.effect.filters.tiktok.trending.mapping.Handle;
import com.id.photo.effect.filters.tiktok.trending.mapping.ThumbnailSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import grid.GridSize;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SizeGroupProviderTest {
    private static final long MB = 1024 * 1024;

    private static ThumbnailSource item(String path, long size) {
        return new ThumbnailSource(new Handle(path), 0) {
            @Override public GridSize.Loader<BitmapRegionDecoder> loadRegionDecoder() { return null; }
            @Override public GridSize.Loader<Bitmap> loadThumbnail(int targetSize) { return null; }
            @Override public String getKey() { return path; }
            @Override public int getWidth() { return 0; }
            @Override public int getHeight() { return 0; }
            @Override public long getTimestamp() { return size; }
        };
    }

    @Test
    public void groupsBySizeLargestFirstSkippingEmptyRanges() {
        ArrayList<ThumbnailSource> items = new ArrayList<>(Arrays.asList(
                item("a", 5 * MB), item("b", 500 * 1024), item("c", 5 * 1024 * MB), item("d", 10 * MB - 1)));
        SizeGroupProvider provider = new SizeGroupProvider(RuntimeEnvironment.getApplication());
        provider.y(new EntryLoader() {
            @Override public ArrayList<ThumbnailSource> loadEntries(int start, int count) {
                return new ArrayList<>(items.subList(start, start + count));
            }
            @Override public int getEntryCount() { return items.size(); }
        });

        assertEquals(3, provider.q());
        assertArrayEquals(new String[]{"Above 4GB", "1MB to 10MB", "Below 1MB"}, provider.labels);
        assertEquals("[c]", provider.l(0).toString());
        assertEquals("[a, d]", provider.l(1).toString());
        assertEquals("[b]", provider.l(2).toString());
        assertArrayEquals(new long[]{4 * 1024 * MB, MB, 0}, provider.sizes);
    }
}
