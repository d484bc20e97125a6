package com.pi.town.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragments;
    private String[] titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments.
        return titles[position];
    }

    protected MyFragmentPagerAdapter() {
        // The fragment manager passed to the superclass is null, and fragments and titles are
        // never assigned here.
        super(null);
    }
}
