package model;

/**
 * A page of the sticker picker.
 */
public class StickerPage {
}
