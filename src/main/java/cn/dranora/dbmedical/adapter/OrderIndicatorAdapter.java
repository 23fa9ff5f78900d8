/*
 * Supplies a MagicIndicator CommonNavigator with one title view per string in the given array and
 * a single line indicator, and ties them to a ViewPager. Tapping title i calls setCurrentItem(i)
 * on the pager, so the order of the titles array must match the pager's page order.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.ColorFlipPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OrderIndicatorAdapter extends CommonNavigatorAdapter {

    private ViewPager viewpager;

    public OrderIndicatorAdapter(String[] data, ViewPager pager) {
        this.titles = data;
        viewpager = pager;
    }

    /**
     * Read on every getCount and getTitleView call; a null array makes getCount throw.
     */
    String[] titles;

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Unselected titles use main_black and the selected one uses actionBarBlue.
        SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
        simplePagerTitleView.setText(titles[index]);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.main_black));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.actionBarBlue));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is final so each title's handler keeps its own page number.
                viewpager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below rather than matching the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        // The line's start edge accelerates and its end edge decelerates, with a factor of 2, as
        // it moves between titles.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(context.getResources().getColor(R.color.actionBarBlue));
        return indicator;
    }
}
