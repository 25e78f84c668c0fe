/*
 * Two tests of the gallery host and size grouping. The first starts two PhotoEditActivity hosts
 * against a real BatchService binder, then checks binding, root view state, and that an app-wide
 * ManagedResource is resumed once when the first host resumes and paused once when the last one
 * pauses. The second feeds three files of known sizes through SizeGroupProvider and checks the
 * size-range labels and which group holds a file.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.os.Looper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import editor.SizeGroupProvider;
import grid.WorkerPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The GL gallery host: starts, binds BatchService, shows its root view; shared resources follow
 * the number of resumed hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    @Test
    public void startsBindsBatchServiceAndSharesResourcesAcrossHosts() {
        Application app = RuntimeEnvironment.getApplication();
        BatchService service = Robolectric.buildService(BatchService.class).create().get();
        Intent bind = new Intent(app, BatchService.class);
        // bindService for this intent hands back the service's own binder, so the host should hold
        // this very instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BatchService.class), service.onBind(bind));
        final List<String> events = new ArrayList<>();
        ((app.AppComponentProvider) app).getAppComponent().resources.put("test", new ManagedResource() {
            @Override
            public void pause() {
                events.add("pause");
            }

            @Override
            public void resume() {
                events.add("resume");
            }
        });

        ActivityController<PhotoEditActivity> first = Robolectric.buildActivity(PhotoEditActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoEditActivity host = first.get();
        assertSame(service, host.mBatchService);
        assertTrue(host.mRootView.isShown());
        // A resumed host leaves its root view not paused.
        assertFalse(host.mRootView.paused);

        ActivityController<PhotoEditActivity> second = Robolectric.buildActivity(PhotoEditActivity.class).setup();
        // With two hosts resumed, only the first resume and the last pause reach the resource.
        first.pause();
        second.pause();
        assertEquals("[resume, pause]", events.toString());

        first.stop().destroy();
        // Destroying the first host unbinds one connection and clears its bound flag.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertFalse(host.mBatchServiceBinded);
    }

    /** A photo file of the given size in bytes, taken a year after the epoch. */
    private static ThumbnailSource photo(String name, long size) throws Exception {
        final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength fixes the file's size without writing content; grouping depends only on
            // that size.
            out.setLength(size);
        }
        return new ThumbnailSource(new Handle(name), 0) {
            @Override public WorkerPool.Loader<BitmapRegionDecoder> loadRegionDecoder() { return null; }
            @Override public WorkerPool.Loader<Bitmap> loadThumbnail(int targetSize) { return null; }
            @Override public String getKey() { return name; }
            @Override public int getWidth() { return 0; }
            @Override public int getHeight() { return 0; }
            // 365 × 24 × 3600 × 1000 = 31,536,000,000 ms after the epoch.
            @Override public long getTimestamp() { return 365L * 24 * 3600 * 1000; }
            @Override public String getPath() { return file.getPath(); }
        };
    }

    @Test
    public void photosAreGroupedByTheirFileSize() throws Exception {
        // mb is 1,048,576, so a is 5 MB, b is 512,000 bytes and c is 20 MB.
        long mb = 1024 * 1024;
        final List<ThumbnailSource> items = Arrays.asList(photo("a", 5 * mb), photo("b", 500 * 1024), photo("c", 20 * mb));
        SizeGroupProvider provider = new SizeGroupProvider(RuntimeEnvironment.getApplication());
        provider.buildGroups(new EntryLoader() {
            @Override public ArrayList<ThumbnailSource> loadEntries(int start, int count) {
                // subList's end is exclusive; start + count must not exceed items.size().
                return new ArrayList<>(items.subList(start, start + count));
            }
            @Override public int getEntryCount() { return items.size(); }
        });
        // The labels run from the largest range to the smallest, and each file here falls in a
        // different range.
        assertArrayEquals(new String[]{"10MB to 100MB", "1MB to 10MB", "Below 1MB"}, provider.labels);
        // Group 1, 1MB to 10MB, holds only the 5 MB file a.
        assertEquals("[a]", provider.getGroup(1).toString());
    }
}
