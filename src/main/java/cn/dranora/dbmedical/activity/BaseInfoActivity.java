/*
 * Shows the basic-info screen: it loads its layout and sets the title with a back button, and does
 * nothing more.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;

import cn.dranora.dbmedical.R;

public class BaseInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        setActionBar("基本信息");
    }
}
