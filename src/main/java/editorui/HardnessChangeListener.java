/*
 * Each change of progress goes straight to the open eraser, if there is one. The preference is
 * written only when the touch stops, as "hardness" in the "setting" preferences, so a drag makes
 * one write.
 */
package editorui;

import android.content.Context;
import android.widget.SeekBar;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * The eraser's hardness seek bar: sets it on the open eraser and keeps it in the "setting" preferences.
 */
public class HardnessChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerActivity activity;

    public HardnessChangeListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no eraser open, the value is only shown on the bar, but it is still saved when the
        // touch stops.
        if (activity.eraserView != null) {
            activity.eraserView.setHardnessEraser(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("hardness", seekBar.getProgress()).apply();
    }
}
