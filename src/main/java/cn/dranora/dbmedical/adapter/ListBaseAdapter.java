/*
 * Backs a BaseAdapter with a caller's list. Count and items come from the list, the position
 * doubles as the row id, and subclasses supply getView.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 列表的公共部分：一行对应 mList 的一项，行视图由子类给出
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    Context context;
    List<T> mList;

    /**
     * Keeps the list reference itself, so the caller's later changes show after
     * notifyDataSetChanged.
     */
    public ListBaseAdapter(Context context, List<T> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
