/*
 * Supplies ViewPager pages from two public lists that callers fill: fragments gives the pages and
 * their count, and titles gives the tab labels.
 */
package com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.titles = new ArrayList<>();
        this.fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size(); 
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Once any title is present, titles needs an entry for every fragment position. With no
        // titles, every tab gets an empty label.
        if (this.titles.size() > 0) {
            return this.titles.get(position);
        }
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so all pages
        // are rebuilt from the lists.
        return POSITION_NONE;
    }
}
