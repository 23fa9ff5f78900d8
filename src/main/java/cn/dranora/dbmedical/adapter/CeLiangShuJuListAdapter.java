/*
 * Lists CheckData.RowsOrderBean records in a RecyclerView, one row per record showing its year and
 * a zero-padded month-day. addAllData and clearData edit the adapter's own mDatas list and redraw
 * everything, while setmDatas swaps in the caller's list without redrawing. Each bind fills the
 * row and then calls setItemEventClick, so a listener from setmOnItemClickListener reaches only
 * rows bound after it was set.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.CheckData;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

public class CeLiangShuJuListAdapter extends RecyclerView.Adapter<CeLiangShuJuListAdapter.MyViewHolder> {

    /**
     * Backing list read by every bind and click; getmDatas hands out this same instance, so edits
     * made through it change what the adapter shows.
     */
    protected List<CheckData.RowsOrderBean> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;

    /**
     * 第一步 定义接口
     */
    public interface OnItemClickListener {

        void onItemClick(View view, CheckData.RowsOrderBean data, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * 第二步， 写一个公共的方法
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public CeLiangShuJuListAdapter(Context context) {
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the current list rather than replacing it, then redraws all rows.
     */
    public void addAllData(List<CheckData.RowsOrderBean> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = minflater.inflate(R.layout.list_item_celiangshuju, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only redraws the row at pos; the matching entry must already be in mDatas.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {

        setItemEventClick(myViewHolder);

        CheckData.RowsOrderBean product = mDatas.get(position);
        myViewHolder.tvYear.setText(String.valueOf(product.year));
        // Month 3 and day 7 render as "03-07".
        myViewHolder.tv_time.setText(String.format("%02d-%02d", product.month, product.day));

        // The year label appears only where the year changes from the row above, so rows with
        // years A, A, B show it, hide it, show it. INVISIBLE keeps the label's space so the dates
        // stay aligned.
        if (position == 0 || mDatas.size() < 2) {
            myViewHolder.tvYear.setVisibility(View.VISIBLE);
        } else {
            CheckData.RowsOrderBean beanNext = mDatas.get(position - 1);
            if(product.year == beanNext.year){
                myViewHolder.tvYear.setVisibility(View.INVISIBLE);
            }else{
                myViewHolder.tvYear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list passed to setmDatas.
        return mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final MyViewHolder myViewHolder) {

        //设置监听器
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPostion = myViewHolder.getLayoutPosition();

                    //位置减去header占用的一行
                    CheckData.RowsOrderBean data = mDatas.get(layoutPostion - 1);

                    mOnItemClickListener.onItemClick(v, data, layoutPostion - 1);
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvYear,tv_comment_num,tv_price,tv_view_num,tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvYear = (TextView) itemView.findViewById(R.id.tv_year);
            tv_comment_num = (TextView) itemView.findViewById(R.id.tv_comment_num);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_view_num = (TextView) itemView
                    .findViewById(R.id.tv_view_num);
            tv_time = (TextView) itemView
                    .findViewById(R.id.tv_time);

        }
    }

    public List<CheckData.RowsOrderBean> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list by reference and does not notify, so the caller has to refresh the view
     * afterwards.
     */
    public void setmDatas(List<CheckData.RowsOrderBean> mDatas) {
        this.mDatas = mDatas;
    }
}
