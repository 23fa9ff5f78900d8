/*
 * Patient home screen with four tabs set up by MainTabActivity.initTabs.
 */
package cn.dranora.dbmedical.activity.users;

import android.os.Bundle;

import cn.dranora.dbmedical.activity.MainTabActivity;
import cn.dranora.dbmedical.fragment.ShangChengFragment;
import cn.dranora.dbmedical.fragment.ZiXunListFragment;
import cn.dranora.dbmedical.fragment.users.HomeForUserFragment;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;

/**
 * 病患用户主界面：首页、最新资讯、商城、云咨询
 */
public class MainForUserActivity extends MainTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecentContactsFragment chat = new RecentContactsFragment();
        chat.setEmptyHint("还没有咨询，快去咨询一声吧！");
        // Each title matches the fragment in the same position: home, news, shop, then the
        // recent-chat list with its empty hint.
        initTabs(new String[]{"首页", "资讯", "商城", "云咨询"},
                new HomeForUserFragment(), ZiXunListFragment.newInstance(0, "0"), new ShangChengFragment(), chat);
    }
}
