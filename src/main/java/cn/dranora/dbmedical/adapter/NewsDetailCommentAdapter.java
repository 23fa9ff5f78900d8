/*
 * Lets a ListView show comments by wrapping a RecyclerView-style ZiXunCommentListAdapter. Data
 * changes pass through to it and then notify the ListView, count and items are read from it, and
 * getView creates or reuses that adapter's view holders.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dranora.dbmedical.Bean.ZiXunComment;

import java.util.List;

/**
 * The article comments of ZiXunCommentListAdapter, for a ListView: rows are made and bound by that adapter.
 */
public class NewsDetailCommentAdapter extends BaseAdapter {

    private ZiXunCommentListAdapter rows;

    public NewsDetailCommentAdapter(Context context) {
        rows = new ZiXunCommentListAdapter(context);
    }

    public void clearData() {
        rows.clearData();
        notifyDataSetChanged();
    }

    public void addAllData(List<ZiXunComment> data) {
        rows.addAllData(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return rows.getmDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZiXunCommentListAdapter.MyViewHolder holder;
        // The holder is stored as the row's tag, so a recycled convertView gives back the same
        // holder and its looked-up views. View type 0 is always requested.
        if (convertView == null) {
            holder = rows.onCreateViewHolder(parent, 0);
            holder.itemView.setTag(holder);
        } else {
            holder = (ZiXunCommentListAdapter.MyViewHolder) convertView.getTag();
        }
        // Binding runs on every call, whether the row is new or reused, so the recycled row's old
        // comment is overwritten.
        rows.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
