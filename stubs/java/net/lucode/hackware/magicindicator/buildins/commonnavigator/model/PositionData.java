// Stand-in for MagicIndicator's ...commonnavigator.model.PositionData (the library is not served): the
// place of one title view in the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft, mTop, mRight, mBottom;

    public int horizontalCenter() {
        return (mLeft + mRight) / 2;
    }
}
