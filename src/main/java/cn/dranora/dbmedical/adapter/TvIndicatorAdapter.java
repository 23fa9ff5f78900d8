/*
 * Supplies the tab titles and underline for a MagicIndicator CommonNavigator above a ViewPager,
 * with one title per ZiXunCategory. Each title view switches the pager to its own index when
 * tapped, and the single LinePagerIndicator draws a rounded line under the selected title. Titles
 * and pages are matched by index, so titles.get(n) labels page n.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import cn.dranora.dbmedical.Bean.ZiXunCategory;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.ColorFlipPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TvIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * Held by reference; the navigator reads its size through getCount.
     */
    List<ZiXunCategory> titles;
    private ViewPager viewpager;
    public TvIndicatorAdapter(List<ZiXunCategory> titles, ViewPager viewpager){
        this.titles = titles;
        this.viewpager = viewpager;
    }
    @Override
    public int getCount() {
        return titles.size();
    }
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // ColorFlipPagerTitleView is used through the SimplePagerTitleView type so that the normal
        // and selected colors set below apply to it.
        SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
        simplePagerTitleView.setText(titles.get(index).getCategoryTitle());
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.main_black));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.actionBarBlue));
        // index is final so the listener keeps the tab's own position; tapping title 2 calls
        // setCurrentItem(2).
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }
    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below, 20dp, instead of matching the
        // title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // dip2px converts density-independent pixels to pixels, so the line is 3dp high with 3dp
        // rounded corners on any screen density.
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        // While moving between titles, the line's leading edge accelerates and its trailing edge
        // decelerates with factor 2, which stretches the line during a swipe.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(context.getResources().getColor(R.color.actionBarBlue));
        return indicator;
    }
}
