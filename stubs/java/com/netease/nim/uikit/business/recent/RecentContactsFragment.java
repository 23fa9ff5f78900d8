// Stand-in for the NIM UIKit recent-sessions list (with this app's setEmptyHint): one row per
// conversation of the account logged in, newest first; a tap opens the chat.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends Fragment {
    private String emptyHint = "";
    private TextView empty;
    private ListView list;
    private List<IMMessage> recents = new ArrayList<>();

    public void setEmptyHint(String hint) {
        emptyHint = hint;
        if (empty != null) empty.setText(hint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        list = new ListView(getContext());
        list.setId(android.R.id.list);
        empty = new TextView(getContext());
        empty.setId(android.R.id.empty);
        empty.setPadding(32, 32, 32, 32);
        empty.setText(emptyHint);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NimUIKit.startP2PSession(getContext(), recents.get(position).getSessionId());
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) refresh();
    }

    /**
     * Reloads only on resume or when shown again; NIM's recent-contacts list also updates live as
     * messages arrive and shows unread counts.
     */
    private void refresh() {
        recents = NIMClient.getService(MsgService.class).queryRecentContacts();
        List<String> rows = new ArrayList<>();
        for (IMMessage m : recents) rows.add(m.getSessionId() + "\n" + m.getContent());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
