/*
 * Left column of a two-level department picker; the public constructor turns highlighting on, and
 * setSelectItem records the selected row through the base class's setPosition.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;

import cn.dranora.dbmedical.Bean.KeShi;

import java.util.List;

/**
 * 两级科室选择的左列（一级科室），选中的一行高亮
 */
public class ClassifyMainAdapter extends KeShiAdapter {

    public ClassifyMainAdapter(Context context, List<KeShi> list) {
        this(context, list, true);
    }

    /**
     * Package-level constructor so the right-column subclass can turn highlighting off.
     */
    ClassifyMainAdapter(Context context, List<KeShi> list, boolean highlight) {
        super(list, context, highlight);
    }

    /**
     * 调用 notifyDataSetChanged 后生效
     */
    public void setSelectItem(int position) {
        setPosition(position);
    }
}
