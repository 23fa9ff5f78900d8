/*
 * Supplies the given fragments to a pager and labels them by position with four fixed tab titles.
 */
package cn.dranora.dbmedical.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> FRAGMENTS = new ArrayList<>();
    /**
     * Titles are matched to fragments by index, so a fragment list longer than four makes
     * getPageTitle throw IndexOutOfBoundsException for the extra pages.
     */
    private ArrayList<String> TABNAME = new ArrayList<String>();

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list itself, replacing the empty default list.
        FRAGMENTS = fragments;
        TABNAME.add("基本信息");
        TABNAME.add("健康信息");
        TABNAME.add("生活习惯");
        TABNAME.add("其他信息");
    }

    @Override
    public Fragment getItem(int position) {
        return FRAGMENTS.get(position);
    }

    @Override
    public int getCount() {
        return FRAGMENTS.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TABNAME.get(position);
    }

}
