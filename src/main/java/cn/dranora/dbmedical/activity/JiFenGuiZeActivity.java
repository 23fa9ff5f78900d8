/*
 * Shows the points rules as a static screen: it sets the rules layout and the action bar title,
 * with no data loading or input handling.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import cn.dranora.dbmedical.R;

//积分规则
public class JiFenGuiZeActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_guize);
        setActionBar("积分规则");
        LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
    }
}
