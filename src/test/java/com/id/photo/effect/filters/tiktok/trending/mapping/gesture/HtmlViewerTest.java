/*
 * Opens the web page screen through Robolectric with an intent carrying a title and an asset URL.
 * It checks that the screen loaded exactly that URL, that the asset exists, that the title shows
 * and the save label is hidden, and that the home button finishes the screen. A screenshot is
 * taken after the view checks and before the click.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.filter.HomeScreenTest;

import id.photo.effect.tiktok.R;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The web page screen opens the local page and title its intent carries; writes target/screens/html-viewer.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HtmlViewerTest {

    @Test
    public void opensTheLocalPageOfItsExtras() throws Exception {
        String url = "file:///android_asset/licenses.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlViewer.class)
                .putExtra("title", "Open source licences").putExtra("url", url);
        HtmlViewer viewer = Robolectric.buildActivity(HtmlViewer.class, intent).setup().get();

        FrameLayout list = viewer.findViewById(R.id.fml_list);
        // The WebView is taken as the frame's last child, so views placed before it do not matter,
        // but the cast throws if anything else is appended after it.
        WebView page = (WebView) list.getChildAt(list.getChildCount() - 1);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Strips the asset prefix to get the asset path. read() returns -1 on an empty file and 0
        // on a zero byte, so this checks only that the first byte exists and is nonzero.
        try (InputStream in = viewer.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(in.read() > 0);
        }
        assertEquals("Open source licences", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, viewer.findViewById(R.id.txtSave).getVisibility());
        HomeScreenTest.screenshot(viewer, "html-viewer.png");

        viewer.findViewById(R.id.btn_home).performClick();
        assertTrue(viewer.isFinishing());
    }
}
