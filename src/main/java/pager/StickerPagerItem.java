package pager;

import android.os.Bundle;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

/**
 * One page of the sticker picker: a titled fragment class with its arguments.
 */
public class StickerPagerItem extends FragmentPagerItem {
    public StickerPagerItem(String title, float width, String className, Bundle args) {
        super(title, width, className, args);
    }
}
