package com.bramerel.frame.collageFunction.textsticker;

/**
 * Data behind an item on the sticker/frame canvas (a sticker or a text).
 */
public class BaseData {
}
