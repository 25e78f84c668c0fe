package stickerview;

import android.content.Context;

import com.bramerel.frame.collageFunction.textsticker.BaseData;

import decorate.DecorateView;

/**
 * An image sticker on the canvas; its data is what the frame editor keeps on saving state.
 */
public class StickerView extends DecorateView {
    public BaseData stickerData;

    public StickerView(Context context) {
        super(context);
    }

    public BaseData getStickerData() {
        return stickerData;
    }

    @Override
    public BaseData getData() {
        return stickerData;
    }
}
