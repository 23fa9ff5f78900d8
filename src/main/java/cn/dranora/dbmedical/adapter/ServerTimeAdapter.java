/*
 * Supplies ServerTime rows to an AdapterView using the BaseAdapter convert-view pattern. getView
 * inflates view_item_only_text only when no recycled view is offered and stores a ViewHolder in
 * the view's tag. On reuse it reads the holder back from the tag, then writes the item's service
 * duration into the row's single TextView. The list is kept by reference from the constructor, so
 * later changes to it appear after the caller calls notifyDataSetChanged.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.ServerTime;
import cn.dranora.dbmedical.R;

import java.util.List;

public class ServerTimeAdapter extends BaseAdapter {
    private Context mContext;
    private List<ServerTime> mDatas;

    public ServerTimeAdapter(Context mContext, List<ServerTime> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // Requires the non-null list passed to the constructor.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are plain positions, so they do not stay tied to an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;

        if (convertView == null) {
            // With a null parent, the layout root's layout_* attributes are not applied during
            // inflation.
            view = View.inflate(mContext, R.layout.view_item_only_text, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            // The tag always holds a ViewHolder, because only this method creates the views it
            // gets back to recycle.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ServerTime item = mDatas.get(position);
        viewHolder.tvDesc.setText(item.getServerDuration());

        return view;
    }

    private class ViewHolder {
        private View view;
        private TextView tvDesc;

        public ViewHolder(View view) {
            this.view = view;
            findView(view);
        }

        private void findView(View view) {
            tvDesc = (TextView) view.findViewById(R.id.tv_name);
        }
    }


}
