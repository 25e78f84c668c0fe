package com.id.photo.effect.filters.tiktok.trending.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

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
        assertFalse(host.mRootView.paused);

        ActivityController<PhotoEditActivity> second = Robolectric.buildActivity(PhotoEditActivity.class).setup();
        first.pause();
        second.pause();
        assertEquals("[resume, pause]", events.toString());

        first.stop().destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertFalse(host.mBatchServiceBinded);
    }
}
