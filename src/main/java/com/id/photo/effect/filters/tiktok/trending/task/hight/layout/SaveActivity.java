/*
 * Shows the photo that was just saved and lets the user share it, go home or go back. onCreate
 * reads either a content uri ("param_uri") or a file path ("param_path") from the launching
 * intent. In uri mode it loads a scaled preview and sizes its frame to fit a square content area;
 * in path mode it only shows the path as text. Each share button builds an intent from whichever
 * source was set and hands it to shareToApp. The static screenWidth is written in onCreate and
 * read by getContentWidth, so that method only gives a useful width after onCreate has run.
 */
package com.id.photo.effect.filters.tiktok.trending.task.hight.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ShareIntentFactory;
import com.id.photo.effect.filters.tiktok.trending.mapping.StartHomeActivity;

import helper.SystemBarHelper;

import id.photo.effect.tiktok.R;

import app.util.image.ImageUtils;

import app.ads.ActivityUtils;

import app.editor.ui.FinishClickListener;
import app.editor.ui.ShareClickListener;
import app.editor.ui.StartActivityAction;
import app.editor.ui.SwitchClickListener;

public class SaveActivity extends androidx.fragment.app.FragmentActivity {
    /**
     * Static, so it is shared by every instance and overwritten on each onCreate; it stays 0 until
     * the first onCreate.
     */
    public static int screenWidth;

    /**
     * Set only in uri mode. If neither extra is non-empty, this stays null and savedToFile stays
     * false, so the share buttons pass a null uri to createImageShareIntent.
     */
    public Uri imageUri;
    public String savedPath;
    public boolean savedToFile;


    /** Screen width minus a margin of one fifteenth on each side. */
    public static int getContentWidth() {
        // Integer division truncates the margin. For example, a width of 1080 gives 1080 / 15 =
        // 72, so the result is 1080 - 144 = 936.
        return screenWidth - ((screenWidth / 15) * 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        RelativeLayout.LayoutParams param;
        float length;
        float scale;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_save_activity);
        SystemBarHelper.hideSystemBars(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This must be set before getContentWidth is called below, or the preview would be sized
        // from a stale or zero width.
        screenWidth = dm.widthPixels;
        TextView savedPathStr = findViewById(R.id.txt_save_path);
        ImageView imageView = findViewById(R.id.imv_save_main);
        if (getIntent() != null) {
            String uri = getIntent().getStringExtra("param_uri");
            String path = getIntent().getStringExtra("param_path");
            // The uri takes precedence: the path is read only when the uri extra is null or empty.
            if (uri == null || uri.equals("")) {
                if (!(path == null || path.equals(""))) {
                    this.savedToFile = true;
                    this.savedPath = path;
                    savedPathStr.setText("Saved to: " + path);
                }
            } else {
                this.imageUri = Uri.parse(uri);
                // The bitmap is decoded with its EXIF orientation applied, and 1500 is passed as
                // the size argument, so the width and height compared below are the oriented ones.
                Bitmap bitmap = ImageUtils.loadScaledBitmap(this, this.imageUri, ImageUtils.getExifOrientation(this, this.imageUri), 1500);
                FrameLayout contentView = findViewById(R.id.ll_imv_save);
                param = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                // A landscape or square bitmap fills the content width, and its height is scaled
                // by the same factor. For example, with a content width of 936, a 1500x1000 bitmap
                // gives scale 0.624 and height 624.
                if (bitmap.getHeight() <= bitmap.getWidth()) {
                    scale = ((float) getContentWidth()) / ((float) bitmap.getWidth());
                    length = ((float) bitmap.getHeight()) * scale;
                } else {
                    length = (float) getContentWidth();
                }
                param.height = (int) length;
                // This mirrors the height step. A portrait bitmap fits its height to the content
                // width and scales its width, so 1000x1500 gives width 624 and height 936. A
                // square bitmap ends up 936x936.
                if (bitmap.getHeight() > bitmap.getWidth()) {
                    scale = ((float) getContentWidth()) / ((float) bitmap.getHeight());
                    length = ((float) bitmap.getWidth()) * scale;
                } else {
                    length = (float) getContentWidth();
                }
                param.width = (int) length;
                // The left, top and right margins equal the screenWidth / 15 that getContentWidth
                // subtracts from each side, so the frame sits inside that margin. The bottom
                // margin is 0.
                param.setMargins(screenWidth / 15, screenWidth / 15, screenWidth / 15, 0);
                contentView.setLayoutParams(param);
                imageView.setImageBitmap(bitmap);
            }
        }
        // Loads an ad into the save screen's ad container.
        ActivityUtils.loadInto(this, findViewById(R.id.fml_save_ads), 2, false);
        findViewById(R.id.btn_edit_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // editMore is true here, and openHome forwards it to the home screen as the
                // "editMore" extra.
                SaveActivity.this.openHome(true);
            }
        });
        findViewById(R.id.imv_save_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (SaveActivity.this.savedToFile) {
                    // The savedToFile flag picks between the file-path and uri factory methods.
                    // Each button passes its own numeric code to the factory, together with the
                    // display name used by shareToApp.
                    intent = ShareIntentFactory.createFileShareIntent(SaveActivity.this, 1, SaveActivity.this.savedPath);
                } else {
                    intent = ShareIntentFactory.createImageShareIntent(SaveActivity.this, 1, SaveActivity.this.imageUri);
                }
                // If the factory returns null, shareToApp shows a toast naming this app instead of
                // starting anything.
                SaveActivity.shareToApp(SaveActivity.this, intent, "Facebook");
            }
        });
        findViewById(R.id.imv_save_mess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (SaveActivity.this.savedToFile) {
                    intent = ShareIntentFactory.createFileShareIntent(SaveActivity.this, 4, SaveActivity.this.savedPath);
                } else {
                    intent = ShareIntentFactory.createImageShareIntent(SaveActivity.this, 4, SaveActivity.this.imageUri);
                }
                SaveActivity.shareToApp(SaveActivity.this, intent, "Messenger");
            }
        });
        findViewById(R.id.imv_save_insta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (SaveActivity.this.savedToFile) {
                    intent = ShareIntentFactory.createFileShareIntent(SaveActivity.this, 2, SaveActivity.this.savedPath);
                } else {
                    intent = ShareIntentFactory.createImageShareIntent(SaveActivity.this, 2, SaveActivity.this.imageUri);
                }
                SaveActivity.shareToApp(SaveActivity.this, intent, "Instagram");
            }
        });
        findViewById(R.id.imv_save_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (SaveActivity.this.savedToFile) {
                    intent = ShareIntentFactory.createFileShareIntent(SaveActivity.this, 12, SaveActivity.this.savedPath);
                } else {
                    intent = ShareIntentFactory.createImageShareIntent(SaveActivity.this, 12, SaveActivity.this.imageUri);
                }
                SaveActivity.shareToApp(SaveActivity.this, intent, "Twitter");
            }
        });
        findViewById(R.id.imv_save_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (SaveActivity.this.savedToFile) {
                    intent = ShareIntentFactory.createFileShareIntent(SaveActivity.this, 3, SaveActivity.this.savedPath);
                } else {
                    intent = ShareIntentFactory.createImageShareIntent(SaveActivity.this, 3, SaveActivity.this.imageUri);
                }
                SaveActivity.shareToApp(SaveActivity.this, intent, "Whatsapp");
            }
        });
        findViewById(R.id.imv_save_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (SaveActivity.this.savedToFile) {
                    intent = ShareIntentFactory.createFileShareIntent(SaveActivity.this, 5, SaveActivity.this.savedPath);
                } else {
                    intent = ShareIntentFactory.createImageShareIntent(SaveActivity.this, 5, SaveActivity.this.imageUri);
                }
                SaveActivity.shareToApp(SaveActivity.this, intent, "Wechat");
            }
        });
        findViewById(R.id.imv_save_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (SaveActivity.this.savedToFile) {
                    intent = ShareIntentFactory.createFileShareIntent(SaveActivity.this, 10, SaveActivity.this.savedPath);
                } else {
                    intent = ShareIntentFactory.createImageShareIntent(SaveActivity.this, 10, SaveActivity.this.imageUri);
                }
                SaveActivity.shareToApp(SaveActivity.this, intent, "Line");
            }
        });
        // The generic share button uses ShareClickListener, and the home button uses
        // SwitchClickListener with argument 0.
        findViewById(R.id.imv_save_more).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.imv_save_home).setOnClickListener(new SwitchClickListener(this, 0));
        // The back button closes this activity through FinishClickListener.
        findViewById(R.id.imvBack).setOnClickListener(new FinishClickListener(this));
    }

    public final void openHome(boolean editMore) {
        // The activity finishes before the home screen starts. The photo goes as its uri, or in
        // file mode (no param_uri) as its saved path.
        finish();
        Intent intent = new Intent(this, StartHomeActivity.class);
        intent.putExtra("editMore", editMore);
        // If neither extra was given, both imageUri and savedPath are null, so this extra is null.
        intent.putExtra("imagePath", this.imageUri != null ? this.imageUri.toString() : this.savedPath);
        intent.putExtra("startManual", true);
        // An existing home activity in the task is brought forward with the activities above it
        // cleared, instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * A null intent gives a toast instead of starting anything.
     */
    public static void shareToApp(SaveActivity activity, Intent intent, String appName) {
        if (intent != null) {
            // The share intent is not started directly; it is wrapped in a StartActivityAction
            // that carries the app name and passed to ActivityUtils.run with both flags false.
            ActivityUtils.run(activity, new StartActivityAction(activity, intent, appName), false, false);
        } else {
            // The app name fills both format arguments of the string resource.
            Toast.makeText(activity, String.format(activity.getString(R.string.no_messager_app), new Object[]{appName, appName}), Toast.LENGTH_SHORT).show();
        }
    }
}
