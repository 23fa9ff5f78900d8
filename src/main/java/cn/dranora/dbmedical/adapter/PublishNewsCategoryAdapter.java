/*
 * Lists ZiXunCategory titles in a RecyclerView using view_item_publish_new_category, one TextView
 * per row. The list is filled through addAllData or setmDatas and emptied with clearData. Every
 * bind sets the title and attaches a click handler that converts the layout position into a list
 * index and reports the category to the OnItemClickListener.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.ZiXunCategory;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class PublishNewsCategoryAdapter extends RecyclerView.Adapter<PublishNewsCategoryAdapter.MyViewHolder> {

    protected List<ZiXunCategory> mDatas = new ArrayList<>();

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater minflater;

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public PublishNewsCategoryAdapter(Context mContext) {
        this.mContext = mContext;
        minflater = LayoutInflater.from(mContext);
    }

    /**
     * Only marks the row at position as changed; no data is added.
     */
    public void add(int position) {
        notifyItemChanged(position);
    }

    /**
     * Adds after existing categories rather than replacing them, then rebinds everything.
     */
    public void addAllData(List<ZiXunCategory> datas) {
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Treats a null list, possible after setmDatas(null), as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Returns the live backing list.
     */
    public List<ZiXunCategory> getmDatas() {
        return mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(minflater.inflate(R.layout.view_item_publish_new_category, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Resets the shared static MultiImageBeanView.MAX_WIDTH to 0 on every bind, affecting all
        // code that reads it.
        MultiImageBeanView.MAX_WIDTH = 0;
        final ZiXunCategory item = mDatas.get(position);
        holder.tvCategory.setText(item.getCategoryTitle());

        setItemEventClick(holder);
    }


    /**
     * Called on every bind; with no listener set, nothing is attached to the row.
     */
    protected void setItemEventClick(final MyViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the index and the reported position are the layout position minus one,
                    // so layout position 2 reports mDatas.get(1) at position 1.
                    int position = holder.getLayoutPosition();
                    ZiXunCategory item = mDatas.get(position - 1);
                    mOnItemClickListener.onItemClick(view, item, position - 1);
                }
            });
        }
    }


    /**
     * 定义条目点击事件的接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ZiXunCategory item, int position);
    }

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    public void setmDatas(List<ZiXunCategory> mDatas) {
        this.mDatas = mDatas;
    }




    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCategory;

        public MyViewHolder(View view) {
            super(view);
            tvCategory = (TextView) view.findViewById(R.id.tv_categroy);
        }
    }
}
