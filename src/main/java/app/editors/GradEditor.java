package app.editors;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.id.photo.effect.filters.tiktok.trending.mapping.BaseEditor;

import app.filter.GradFilter;
import id.photo.effect.tiktok.R;
import pipeline.BitmapHolder;

/**
 * The editor of a GradFilter entry: hue, saturation and brightness of the selected point, whose
 * effect fades out along its line. A point that has no line yet gets one from the photo's top to
 * its bottom.
 */
public class GradEditor extends BaseEditor {
    public final SeekBar[] bars = new SeekBar[3];

    public GradEditor() {
        super(R.id.editorGrad, R.layout.gs_filtershow_grad_editor, R.id.editorGrad);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final GradFilter grad = (GradFilter) getEditorItem();
        Bitmap shown = BitmapHolder.getInstance().getRenderedBitmap();
        if (grad.selected.x1 < 0 && shown != null) {
            grad.setTopLeft(shown.getWidth() / 2f, 0);
            grad.setBottomRight(shown.getWidth() / 2f, shown.getHeight());
        }
        // Types 0 hue, 1 saturation, 2 brightness, each from getTypeValue up to 100.
        int[] ids = {R.id.gradHue, R.id.gradSaturation, R.id.gradBrightness};
        int[] values = {grad.selected.hue, grad.selected.saturation, grad.selected.brightness};
        for (int i = 0; i < 3; i++) {
            final int type = i;
            bars[i] = view.findViewById(ids[i]);
            bars[i].setMax(100 - grad.getTypeValue(type));
            bars[i].setProgress(values[i] - grad.getTypeValue(type));
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                    grad.setExtraValue(type, grad.getTypeValue(type) + progress);
                    commitChange();
                }

                @Override
                public void onStartTrackingTouch(SeekBar s) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar s) {
                }
            });
        }
        commitChange();
    }
}
