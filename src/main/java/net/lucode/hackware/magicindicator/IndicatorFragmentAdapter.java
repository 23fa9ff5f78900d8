/*
 * Pager adapter backed by a list of fragments, where page n is element n of the list.
 */
package net.lucode.hackware.magicindicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分页适配器：每页一个 Fragment，按列表顺序；标签由 MagicIndicator 的 Navigator 另行提供。
 */
public class IndicatorFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public IndicatorFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list reference is kept, not copied. After changing it, call notifyDataSetChanged;
        // FragmentPagerAdapter may reuse fragments it has already added.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
