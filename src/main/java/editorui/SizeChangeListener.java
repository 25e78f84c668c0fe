package editorui;

import android.content.Context;
import android.widget.SeekBar;

import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * The eraser's size seek bar: sets it on the open eraser and keeps it in the "setting" preferences.
 */
public class SizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerActivity activity;

    public SizeChangeListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.eraserView != null) {
            activity.eraserView.setSizeEraser(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("size", seekBar.getProgress()).apply();
    }
}
