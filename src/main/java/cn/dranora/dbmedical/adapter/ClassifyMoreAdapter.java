/*
 * Right column of the department picker: same rows as the left column, but built with highlighting
 * off.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;

import cn.dranora.dbmedical.Bean.KeShi;

import java.util.List;

/**
 * 两级科室选择的右列（二级科室）
 */
public class ClassifyMoreAdapter extends ClassifyMainAdapter {

    public ClassifyMoreAdapter(Context context, List<KeShi> list) {
        super(context, list, false);
    }
}
