/*
 * Holds the measurement page's item titles and their icons as two arrays read side by side by
 * index.
 */
package cn.dranora.dbmedical.util;

import cn.dranora.dbmedical.R;

/**
 * 固定的常量。
 */
public class MyContansts {

    /**
     * 数据测量页的测量项，与服务器分类（DictList id=7）的 Name 对应。
     */
    public static final String[] titles_user_shujuceliang = {"常规监护", "血糖", "尿常规", "胎心", "血常规", "肝功能", "睡眠"};

    /**
     * Seven entries, one per title, all the same icon; each added title needs a matching icon
     * here.
     */
    public static final int[] icons_user_shujuceliang = {R.mipmap.icon_celiang, R.mipmap.icon_celiang, R.mipmap.icon_celiang,
            R.mipmap.icon_celiang, R.mipmap.icon_celiang, R.mipmap.icon_celiang, R.mipmap.icon_celiang};
}
