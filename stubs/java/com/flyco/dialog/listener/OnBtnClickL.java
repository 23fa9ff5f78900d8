// Stand-in for FlycoDialog's com.flyco.dialog.listener.OnBtnClickL (the library is not served): a dialog
// button's click.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
