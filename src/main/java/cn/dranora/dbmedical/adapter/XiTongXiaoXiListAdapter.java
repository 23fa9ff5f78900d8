/*
 * Feeds a RecyclerView with Notice rows, each showing the notice's abstract, title and creation
 * time. The list is filled by appending batches with addAllData and emptied with clearData, and
 * both refresh the whole view. A row tap is passed to an OnItemClickListener together with the
 * Notice and the row's layout position. getmDatas hands out the live backing list.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.Notice;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class XiTongXiaoXiListAdapter extends RecyclerView.Adapter<XiTongXiaoXiListAdapter.MyViewHolder>{

    /**
     * Starts empty and non-null; getItemCount still checks for null because setmDatas can replace
     * it with any list.
     */
    protected List<Notice> mDatas = new ArrayList<>();

    private LayoutInflater minflater;
    private Context mContext;

    public XiTongXiaoXiListAdapter(Context mContext) {
        this.mContext = mContext;
        minflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Appends rather than replaces, so paging callers add each new page after the previous ones;
     * call clearData first for a fresh load.
     */
    public void addAllData(List<Notice> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }
    private OnItemClickListener mOnItemClickListener;
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = minflater.inflate(R.layout.list_item_xitongxiaoxi, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Despite its name it adds nothing; it only asks the RecyclerView to rebind the row at pos.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        // Writes 0 into a static field of MultiImageBeanView on every bind, which affects every
        // user of that class, not just this list.
        MultiImageBeanView.MAX_WIDTH = 0;
        Notice item = mDatas.get(i);


        myViewHolder.tv_content.setText(item.getAbstract());
        myViewHolder.tv_title.setText(item.getTitle());
        myViewHolder.tv_time.setText(item.getCreateTime());

        // Done on each bind so a row bound after the listener is set gets the click handler.
        setItemEventClick(myViewHolder);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_title;
        TextView tv_content;
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * 条目点击的点击事件
     */
    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        // With no listener set at bind time the row gets no click handler, and setting one later
        // only reaches rows bound after that.
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows rows that have moved.
                    int layoutPostion = myViewHolder.getLayoutPosition();
                    Notice item = mDatas.get(layoutPostion-1);
                    mOnItemClickListener.onItemClick(v, item, layoutPostion);
                }
            });
        }
    }

    public List<Notice> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the backing list without notifying the view; the caller must call a notify method
     * afterwards.
     */
    public void setmDatas(List<Notice> mDatas) {
        this.mDatas = mDatas;
    }

    public static interface OnItemClickListener {

        public void onItemClick(View view, Notice item, int pos);

    }
}
