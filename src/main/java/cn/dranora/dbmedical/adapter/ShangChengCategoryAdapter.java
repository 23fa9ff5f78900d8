/*
 * Shows ZiXunCategory entries as rows from list_item_shangcheng_category, each with a name and an
 * image loaded through GlideUtils. Callers add items with addAllData, empty the list with
 * clearData, or swap it with setmDatas. Each bind attaches a row click handler that maps the
 * layout position to a category and passes it to the OnItemClickListener.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.ZiXunCategory;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

public class ShangChengCategoryAdapter extends RecyclerView.Adapter<ShangChengCategoryAdapter.MyViewHolder> {

    /**
     * Backing list; getItemCount treats null as empty.
     */
    protected List<ZiXunCategory> mDatas = new ArrayList<>();

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater minflater;

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ShangChengCategoryAdapter(Context mContext) {
        this.mContext = mContext;
        minflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends rather than replaces, then rebinds all rows.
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
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = minflater.inflate(R.layout.list_item_shangcheng_category, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Marks the row at position for rebinding; nothing is inserted.
     */
    public void add(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ZiXunCategory item = mDatas.get(position);

        holder.tv_name.setText(item.getCategoryTitle());

        // The image is requested again on every bind, so a recycled row gets the current item's
        // picture.
        GlideUtils.loader(mContext, item.getImgUrl(), holder.iv_image);

        setItemEventClick(holder);
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        TextView tv_name;

        public MyViewHolder(View view) {
            super(view);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Runs on each bind; when no listener is set, no handler is attached and any earlier one
     * stays.
     */
    protected void setItemEventClick(final MyViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is the layout position minus one: layout position 2 gives
                    // mDatas.get(1), while the listener is given 2.
                    int position = holder.getLayoutPosition();
                    ZiXunCategory item = mDatas.get(position - 1);
                    mOnItemClickListener.onItemClick(view, item, position);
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
     * Returns the live list; edits need a notify call to show.
     */
    public List<ZiXunCategory> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh.
     */
    public void setmDatas(List<ZiXunCategory> mDatas) {
        this.mDatas = mDatas;
    }
}
