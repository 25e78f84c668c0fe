package com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.j_2;
import androidx.fragment.app.s_2;

import java.util.ArrayList;

/**
 * Page count comes from fragments. Titles are optional.
 */
public class TabPagerAdapter extends s_2 {
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;

    public TabPagerAdapter(j_2 fragmentManager) {
        super(fragmentManager);
        this.titles = new ArrayList<>();
        this.fragments = new ArrayList<>();
    }

    @Override
    public int c() {
        return this.fragments.size(); 
    }

    @Override
    public CharSequence e(int i) {
        // If titles is not empty, it needs an entry for every index asked for.
        if (this.titles.size() > 0) {
            return this.titles.get(i);
        }
        return "";
    }

    @Override
    public int d(Object obj) {
        // Returns -2 for every object.
        return -2;
    }
}
