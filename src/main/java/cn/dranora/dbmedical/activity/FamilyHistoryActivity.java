/*
 * Shows the title_bar layout and calls setActionBar with a fixed title; the page has no other
 * content or state.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;

import cn.dranora.dbmedical.R;

/**
 * 健康信息 → 家族史：与 BaseInfoActivity 等同为静态页。
 */
public class FamilyHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_bar);
        setActionBar("家族史");
    }
}
