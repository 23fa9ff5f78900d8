/*
 * Keeps the home page's category titles, values and icons as three JSON string arrays in the
 * private "home_category" preferences file. Each save replaces one list and each read parses one
 * back. clearAll drops all three, so the next reads come back empty.
 */
package cn.dranora.dbmedical.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类的本地记录：名称、Value、图标三个对应的列表；为空时首页从网络获取
 */
public class HomeCategorySPUtils {
    private final SharedPreferences sp;

    private HomeCategorySPUtils(Context context) {
        sp = context.getSharedPreferences("home_category", Context.MODE_PRIVATE);
    }

    public static HomeCategorySPUtils newIntance(Context context) {
        return new HomeCategorySPUtils(context);
    }

    public List<String> getCategoryTitle() {
        return read("title");
    }

    public List<String> getCategoryValue() {
        return read("value");
    }

    public List<String> getCategoryIcon() {
        return read("icon");
    }

    public void saveCategoryTitle(ArrayList<String> list) {
        save("title", list);
    }

    public void saveCategoryValue(ArrayList<String> list) {
        save("value", list);
    }

    public void saveCategoryIcon(ArrayList<String> list) {
        save("icon", list);
    }

    /**
     * Clearing removes all three keys at once, so reads fall back to empty lists.
     */
    public void clearAll() {
        sp.edit().clear().apply();
    }

    private List<String> read(String key) {
        // A key never saved falls back to "[]", so a missing list reads as an empty list rather
        // than null.
        return JSON.parseArray(sp.getString(key, "[]"), String.class);
    }

    private void save(String key, List<String> list) {
        // apply writes to disk in the background, but a read through the same SharedPreferences
        // right after already sees the new list.
        sp.edit().putString(key, JSON.toJSONString(list)).apply();
    }
}
