/*
 * Fragment pager adapter for the product detail pages that also supplies each page's tab title
 * from a parallel array.
 */
package cn.dranora.dbmedical.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import net.lucode.hackware.magicindicator.IndicatorFragmentAdapter;

import java.util.List;

/**
 * 商品详情的分页（商品、详情、评价），标题按下标对应，供标签栏显示。
 */
public class GoodDetaiTitlePagerAdapter extends IndicatorFragmentAdapter {

    private String[] mTitles;

    public GoodDetaiTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold an entry for every fragment index, or this throws
        // ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
