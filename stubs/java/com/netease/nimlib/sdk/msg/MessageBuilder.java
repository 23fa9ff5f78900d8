// Stand-in for the NIM SDK message builder: messages from the account logged in here.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        return new Msg(AuthService.getAccount(), sessionId, type, text, System.currentTimeMillis());
    }

    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum type, long time) {
        return new Msg(AuthService.getAccount(), sessionId, type, "", time);
    }

    static class Msg implements IMMessage {
        final String from, to, content;
        final SessionTypeEnum type;
        final long time;

        Msg(String from, String to, SessionTypeEnum type, String content, long time) {
            this.from = from;
            this.to = to;
            this.type = type;
            this.content = content;
            this.time = time;
        }

        @Override
        public String getSessionId() {
            // Worked out against the account logged in at call time, so one stored message serves
            // both parties; the SDK keeps a session id with each message.
            return to.equals(AuthService.getAccount()) ? from : to;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return type;
        }

        @Override
        public String getFromAccount() {
            return from;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }
    }
}
