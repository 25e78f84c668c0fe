package com.id.photo.effect.filters.tiktok.trending.check.tools.render;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.SaveActivity;
import com.id.photo.effect.filters.tiktok.trending.view.event.ui.FrameFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.image.ImageUtils;
import id.photo.effect.tiktok.R;

/**
 * Hosts the frame editor on one photo. The launching intent carries, as for the sticker editor,
 * "path" (the photo's Uri as a string) and "orientation" (degrees to rotate it by).
 */
public class FrameActivity extends FragmentActivity {
    public Bitmap photoBitmap;
    public FrameFragment frameFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_frame_activity);
        String path = getIntent().getStringExtra("path");
        int orientation = getIntent().getIntExtra("orientation", 0);
        if (path != null) {
            photoBitmap = ImageUtils.loadScaledBitmap(this, Uri.parse(path), orientation, 1500);
        }
        // The fragment reads photoBitmap when it builds its view.
        if (savedInstanceState == null) {
            frameFragment = new FrameFragment();
            frameFragment.photoBitmap = photoBitmap;
            getSupportFragmentManager().beginTransaction().add(R.id.fml_frame_container, frameFragment).commit();
        } else {
            frameFragment = (FrameFragment) getSupportFragmentManager().findFragmentById(R.id.fml_frame_container);
            frameFragment.photoBitmap = photoBitmap;
        }
        findViewById(R.id.btn_frame_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text helper exists only once the photo is shown.
                if (frameFragment.textHelper != null) {
                    frameFragment.textHelper.openTextEditor(FrameActivity.this, frameFragment.stickerContainer, frameFragment.containerId);
                }
            }
        });
    }

    /**
     * Saves the framed photo as a PNG into the gallery (Pictures/DemoEditor) and opens the save
     * screen on it.
     */
    public class SaveTask extends AsyncTask<Bitmap, Object, Uri> {
        public String fileName;

        @Override
        public void onPreExecute() {
            fileName = "frame_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".png";
        }

        @Override
        public Uri doInBackground(Bitmap... bitmaps) {
            return ImageUtils.saveImageToGallery(FrameActivity.this, bitmaps[0], fileName, "/DemoEditor", true);
        }

        @Override
        public void onPostExecute(Uri uri) {
            if (uri == null) {
                Toast.makeText(FrameActivity.this, "Cannot save this photo!", Toast.LENGTH_SHORT).show();
                return;
            }
            // As the sticker editor does: the save screen gets the Uri as param_uri (request 1609).
            Intent intent = new Intent(FrameActivity.this, SaveActivity.class);
            intent.putExtra("param_uri", uri.toString());
            startActivityForResult(intent, 1609);
        }
    }

    /** The save screen's home button (result 1207) closes the editor too. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1609 && resultCode == 1207) {
            finish();
        }
    }
}
