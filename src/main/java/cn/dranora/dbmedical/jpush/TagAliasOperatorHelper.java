/*
 * A singleton that applies a TagAliasBean to JPush. Beans not marked as alias actions are ignored.
 * ACTION_SET sets the bean's alias and ACTION_DELETE removes the alias, each call passing the
 * caller's sequence number. Any other action does nothing.
 */
package cn.dranora.dbmedical.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名操作：action 2 设置别名，action 3 删除别名
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    /** 每次操作前加一，作为操作序号 */
    public static int sequence = 1;
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    /**
     * The sequence parameter shadows the static field, so callers pass the number explicitly.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (!bean.isAliasAction) {
            return;
        }
        switch (bean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, bean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
