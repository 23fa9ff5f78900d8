/*
 * A factory only. Any type other than 0 or 1, including negative values, yields the expired-coupon
 * page.
 */
package cn.dranora.dbmedical.fragment;

/**
 * 我的优惠券的三页，按下标：0 未使用，1 已使用，2 已过期（与 YouHuiJuanActivity 的顺序相同）。
 */
public class YouHuiJuanFragment {

    public static BaseFragment newInstance(int type) {
        if (type == 0) {
            return new NotUsedYouHuiJuanFragment();
        } else if (type == 1) {
            return new UsedYouHuiJuanFragment();
        }
        return new TimeOutYouHuiJuanFragment();
    }
}
