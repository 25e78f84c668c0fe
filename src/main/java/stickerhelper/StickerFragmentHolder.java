package stickerhelper;

import app.sticker.StickerFrameFragment;

/**
 * Holds the sticker picker fragment of an editor, as ControllerHolder holds the text editor.
 */
public class StickerFragmentHolder {
    public StickerFrameFragment controller;
}
