/*
 * Shows the living habits screen from a static layout with its action bar title and no further
 * behavior.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;

import cn.dranora.dbmedical.R;

//生活习惯
public class LivingHabitsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_habits);
        setActionBar("生活习惯");
    }
}
