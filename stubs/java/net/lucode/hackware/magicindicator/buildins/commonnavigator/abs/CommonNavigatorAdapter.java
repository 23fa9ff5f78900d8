// Stand-in for MagicIndicator's ...commonnavigator.abs.CommonNavigatorAdapter (the library is not served):
// gives the CommonNavigator its title views and its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
