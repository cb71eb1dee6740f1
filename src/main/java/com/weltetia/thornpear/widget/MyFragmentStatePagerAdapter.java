/*
 * Serves fragments and tab titles from two caller-supplied lists, matched by index.
 */
package com.weltetia.thornpear.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，fragment i 对应标题 i
 */
public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's lists are kept as passed, not copied.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public MyFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Needs at least as many titles as fragments; a shorter list throws
        // IndexOutOfBoundsException for the extra pages.
        return mTitles.get(position);
    }
}
