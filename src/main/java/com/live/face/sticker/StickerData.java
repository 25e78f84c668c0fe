package com.live.face.sticker;

import com.bramerel.frame.collageFunction.textsticker.BaseData;

/**
 * A sticker on the canvas: its bitmap is drawn at xPos, yPos through the canvas matrix.
 */
public class StickerData extends BaseData {
    public float xPos;
    public float yPos;
}
