/*
 * Pager tab title whose color snaps between the normal and selected colors instead of blending.
 * The leaving tab and the entering tab each compare their progress with mChangePercent.
 */
package cn.dranora.dbmedical.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 标签标题：翻页过半时颜色在普通色与选中色之间切换，而不是渐变。
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private float mChangePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Example: at leavePercent 0.4 the leaving tab still shows the selected color; from 0.5 on
        // it shows the normal color.
        setTextColor(leavePercent >= mChangePercent ? getNormalColor() : getSelectedColor());
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= mChangePercent ? getSelectedColor() : getNormalColor());
    }
}
