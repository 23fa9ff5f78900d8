// Stand-in for LoopView's com.weigan.loopview.OnItemSelectedListener (the library is not served): told the
// index of the item the wheel stops on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
