package cn.dranora.dbmedical.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog of a patient's remark; MyUserListActivity closes it once Doctor/ModifyUserRemark has answered.
 */
public class ModifyUserRemarkDialog extends Dialog {

    public ModifyUserRemarkDialog(Context context) {
        super(context);
    }
}
