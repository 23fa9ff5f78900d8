/*
 * Builds a bottom tab bar at run time and shows one fragment at a time in main_content. A subclass
 * calls initTabs after onCreate, which finds the tab container. Each tab's click calls changeTab,
 * which adds the chosen fragment on first use, only shows it afterwards, and hides the rest.
 */
package cn.dranora.dbmedical.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dranora.dbmedical.R;

/**
 * 主界面：底部标签切换的几个 Fragment，返回键确认退出
 */
public abstract class MainTabActivity extends BaseActivity {
    private Fragment[] fragments;
    private LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);
        setExit(true);
        tabs = (LinearLayout) findViewById(R.id.main_tabs);
    }

    protected void initTabs(String[] titles, Fragment... fragments) {
        this.fragments = fragments;
        // After a restore the manager may still hold fragments under these position tags; any that
        // are not the instances passed in now are removed, so old and new copies never overlap.
        FragmentTransaction cleanup = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            if (restored != null && restored != fragments[i]) {
                cleanup.remove(restored);
            }
        }
        // commitNow runs the removals at once, before changeTab adds fragments under the same
        // tags.
        cleanup.commitNow();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTab(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        changeTab(0);
    }

    public void changeTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == index ? getResources().getColor(R.color.actionBarBlue) : Color.GRAY);
            // Each fragment is added once with its position tag and then only shown or hidden, so
            // its views and state persist between switches.
            if (i == index) {
                if (fragments[i].isAdded()) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.add(R.id.main_content, fragments[i], "main_tab_" + i);
                }
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // Applied synchronously, so isAdded() is already true if the same tab is chosen again
        // right away.
        transaction.commitNow();
    }
}
