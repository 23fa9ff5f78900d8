/*
 * Serves a three-page ViewPager, one YouHuiJuanFragment per page, each built with its page index
 * 0, 1 or 2. FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment yet
 * for that position.
 */
package cn.dranora.dbmedical.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.dranora.dbmedical.fragment.YouHuiJuanFragment;

public class YouHuiQuanAdapter extends FragmentPagerAdapter {

    public YouHuiQuanAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = YouHuiJuanFragment.newInstance(i);
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

}
