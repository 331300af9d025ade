package com.obnetix.prointradaytips;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The three pages of MainActivity, in the order of the labels tab1 to tab3.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new TodayFragment();
        }
        if (position == 1) {
            return new AllFragment();
        }
        return new NotificationFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
