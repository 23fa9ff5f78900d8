package cn.dranora.dbmedical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * An on/off switch. A tap flips it and tells the listener; open() and close() set it from data without telling.
 */
public class Switch extends ToggleButton {

    private SwitchClickLisenter lisenter;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLisenter(SwitchClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public void open() {
        setChecked(true);
    }

    public void close() {
        setChecked(false);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (lisenter != null) {
            lisenter.onSwitchViewClick(isChecked());
        }
        return handled;
    }

    public interface SwitchClickLisenter {
        void onSwitchViewClick(boolean isOpen);
    }
}
