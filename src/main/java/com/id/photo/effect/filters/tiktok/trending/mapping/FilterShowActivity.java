package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.id.photo.effect.filters.tiktok.trending.utility.raw.ImageShow;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.MainPanelFragment;

import app.borders.BorderEditor;
import app.editors.GradEditor;
import app.filter.ui.EditorItem;
import app.util.image.ImageUtils;
import app.filter.ui3.ImageZoomEditor;
import app.filter.ui3.IntegerParameterEditor;
import editors.TinyPlanetEditor;
import tiles.BaseTile;
import beauty.BeautyPanel;
import id.photo.effect.tiktok.R;
import pipeline.BitmapHolder;
import preset.ImagePreset;
import spline.Curve;

import java.io.InputStream;

/**
 * The photo editor, opened with action "action_simple_edit", the photo's Uri as data and
 * optionally "launch-fullscreen". The photo
 * is shown with the edits of its preset; the main menu (MainPanelFragment) opens the panels that
 * change the preset, and save writes the edited photo at full size.
 */
public class FilterShowActivity extends FragmentActivity implements PopupMenu.OnDismissListener, PanelContext {
    public TextView titleText;
    public ImageShow imageShow;
    /** The curve channel menu while it is open. */
    public PopupMenu currentMenu;
    public int selectedCategory = -1;
    public boolean filterSelected;
    public ImagePreset preset = new ImagePreset();
    public Bitmap originalBitmap;
    public Bitmap filteredBitmap;
    /** The brush colour while the brush panel is open, else 0. */
    public int brushColor;
    public Uri savedUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera asks for full screen when it is in full screen itself.
        if (getIntent().getBooleanExtra("launch-fullscreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.gs_filtershow_activity);
        titleText = findViewById(R.id.titleText);
        imageShow = findViewById(R.id.imageShow);
        float density = getResources().getDisplayMetrics().density;
        Curve.handleSize = (int) (20 * density);
        Curve.strokeBase = (int) (2 * density);
        Curve.icon = getResources().getDrawable(R.drawable.gs_curve_handle);

        originalBitmap = loadBitmap(getIntent().getData());
        if (originalBitmap == null) {
            Toast.makeText(this, R.string.editor_no_photo, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        BitmapHolder.getInstance().originalBounds.set(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
        BitmapHolder.getInstance().sourceBitmap = originalBitmap;
        BitmapHolder.getInstance().processor.preset = preset;
        updatePreset();

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        if (savedInstanceState == null) {
            MainPanelFragment panel = new MainPanelFragment();
            Bundle args = new Bundle();
            args.putBoolean("category_panel", true);
            panel.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_panel_container, panel, "MainPanel").commitNow();
        }
    }

    /**
     * Decodes the photo, sampled down so its longer side stays within 2048 pixels.
     */
    public Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Renders the preset on the photo and shows it. */
    public void updatePreset() {
        filteredBitmap = preset.apply(originalBitmap);
        BitmapHolder.getInstance().renderedBitmap = filteredBitmap;
        imageShow.invalidate();
        Fragment panel = getSupportFragmentManager().findFragmentByTag("CategoryPanel");
        if (panel instanceof TinyPlanetEditor && panel.getView() != null) {
            ((TinyPlanetEditor) panel).imageView.invalidate();
        }
    }

    @Override
    public void notifyChanged() {
        updatePreset();
    }

    /**
     * Writes the edited photo as a JPEG into the gallery (MediaStore, Pictures/PicaStudio) and hands
     * its Uri back to the caller.
     */
    public void save() {
        Uri uri = ImageUtils.saveImageToGallery(this, preset.apply(originalBitmap),
                "IMG_" + System.currentTimeMillis() + ".jpg", "/PicaStudio", false);
        if (uri == null) {
            Toast.makeText(this, R.string.editor_no_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        savedUri = uri;
        setResult(RESULT_OK, new Intent().setData(uri));
        finish();
    }

    /** An editor panel was closed: its overlays go. */
    public void onEditorPanelRemoved() {
        brushColor = 0;
    }

    public void setFilterSelected(boolean selected) {
        filterSelected = selected;
    }

    /** The beauty panel under that tag, or a new one. */
    public BeautyPanel getBeautyPanel(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return fragment instanceof BeautyPanel ? (BeautyPanel) fragment : new BeautyPanel();
    }

    /**
     * Readies the editor for a category panel: an open curve menu closes, the brush stops unless
     * kept, and the photo shows or hides.
     */
    public void prepareCategoryPanel(Object panel, boolean keepBrush, boolean showImage) {
        if (currentMenu != null) {
            currentMenu.dismiss();
        }
        if (!keepBrush) {
            brushColor = 0;
        }
        imageShow.setVisibility(showImage ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the panel in the main menu's category container under the tag. A panel given as an
     * editor entry opens in the editor its editor id names; the curves open in a FilterEditor.
     */
    public void showCategoryPanel(String tag, Object panel, boolean animate, int category) {
        Fragment fragment;
        BaseEditor baseEditor = panel instanceof EditorItem ? createEditor((EditorItem) panel) : null;
        if (baseEditor != null) {
            baseEditor.setEditorItem((EditorItem) panel);
            fragment = baseEditor;
        } else if (panel instanceof EditorItem) {
            FilterEditor editor = new FilterEditor();
            editor.representation = (EditorItem) panel;
            fragment = editor;
        } else {
            fragment = (Fragment) panel;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.gs_slide_top_bottom_for_start, R.anim.gs_slide_top_bottom_for_exit);
        }
        transaction.replace(R.id.category_panel_container, fragment, tag).commitAllowingStateLoss();
        selectedCategory = category;
    }

    /** The editor of an entry by its editor id; null for the curves. */
    public BaseEditor createEditor(EditorItem item) {
        if (item.editorId == R.id.tinyPlanetEditor) {
            return new TinyPlanetEditor();
        } else if (item.editorId == R.id.imageZoom) {
            return new ImageZoomEditor();
        } else if (item.editorId == R.id.editorGrad) {
            return new GradEditor();
        } else if (item.editorId == R.id.imageOnlyEditor) {
            return new BorderEditor();
        } else if (item instanceof BaseTile) {
            return new IntegerParameterEditor();
        }
        return null;
    }

    /** Shows the photo as the preset now renders it. */
    public void refreshPanels(boolean force) {
        if (force) {
            updatePreset();
        }
        imageShow.invalidate();
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        if (currentMenu == menu) {
            currentMenu = null;
        }
    }
}
