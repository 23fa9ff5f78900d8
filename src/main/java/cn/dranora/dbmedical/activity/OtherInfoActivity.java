/*
 * Shows a static screen from the activity_other_info layout under its title, with no data loading
 * or click handling.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;

import cn.dranora.dbmedical.R;

public class OtherInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_info);
        setActionBar("其他信息 ");
    }
}
