// Stand-in for the NIM SDK message service: P2P messages kept in memory for every account of this
// process, so each party sees the conversation after logging in.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private static final List<MessageBuilder.Msg> messages = new ArrayList<>();

    /** Stored when an account is logged in (code 200), refused otherwise (code 1000). */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (AuthService.getAccount() == null) return new InvocationFuture<>(1000, null);
        synchronized (messages) {
            messages.add((MessageBuilder.Msg) message);
        }
        return new InvocationFuture<>(200, null);
    }

    /** The conversation of the account logged in here with another account, oldest first. */
    public List<IMMessage> queryMessageList(String account) {
        List<IMMessage> list = new ArrayList<>();
        for (MessageBuilder.Msg m : mine()) {
            if (m.getSessionId().equals(account)) list.add(m);
        }
        return list;
    }

    /** The last message of each conversation of the account logged in here, newest first. */
    public List<IMMessage> queryRecentContacts() {
        Map<String, IMMessage> last = new LinkedHashMap<>();
        List<MessageBuilder.Msg> mine = mine();
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (!last.containsKey(mine.get(i).getSessionId())) last.put(mine.get(i).getSessionId(), mine.get(i));
        }
        return new ArrayList<>(last.values());
    }

    private List<MessageBuilder.Msg> mine() {
        String me = AuthService.getAccount();
        List<MessageBuilder.Msg> list = new ArrayList<>();
        synchronized (messages) {
            for (MessageBuilder.Msg m : messages) {
                if (me != null && (me.equals(m.from) || me.equals(m.to))) list.add(m);
            }
        }
        return list;
    }
}
