/*
 * Shows TestBean entries as rows from list_item_myorder_zulin, one per entry in mDatas.
 * onBindViewHolder writes nothing into the row's views; it only attaches the row click handler
 * when a listener has been set. Every row therefore shows the layout as inflated. The list is
 * filled through addAllData, emptied through clearData, or replaced through setmDatas.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.TestBean;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderForZuLinListAdapter extends RecyclerView.Adapter<MyOrderForZuLinListAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Decides only the row count and the entry handed to the click listener, since binding reads
     * no fields from it.
     */
    protected List<TestBean> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;

    /**
     * Receives the clicked view, the TestBean entry and a position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, TestBean data, int position);
    }


    public MyOrderForZuLinListAdapter(Context context) {
        this.mContext = context;
        this.minflater = LayoutInflater.from(context);
    }

    /**
     * Needs to be set before rows bind; rows bound earlier get no row handler from it.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends after current entries and redraws all rows. A null list throws NullPointerException
     * from addAll.
     */
    public void addAllData(List<TestBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = minflater.inflate(R.layout.list_item_myorder_zulin, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    /**
     * Only requests a rebind of row pos; mDatas is unchanged.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        setItemEventClick(myViewHolder);
    }

    @Override
    public int getItemCount() {
        // A null list from setmDatas yields 0 rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        // With no listener, a recycled row keeps any handler set during an earlier bind.
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPostion = myViewHolder.getLayoutPosition();
                    TestBean data = mDatas.get(layoutPostion - 1);
                    mOnItemClickListener.onItemClick(v, data, layoutPostion);
                }
            });

        }
    }


    /**
     * Hands out the live list, not a copy.
     */
    public List<TestBean> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without a notify call; rows change on screen only after the next notify.
     */
    public void setmDatas(List<TestBean> mDatas) {
        this.mDatas = mDatas;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_orderno;
        TextView tv_title;
        TextView btn_tuihuan;
        TextView tv_num;
        TextView tv_totalPrice;
        TextView tv_oriPrice;
        LinearLayout ll_bottom;
        ImageView iv;

        /**
         * Looks up each view once when the row is inflated, and recycled rows reuse these
         * references.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_orderno = itemView.findViewById(R.id.tv_orderno);
            btn_tuihuan = itemView.findViewById(R.id.btn_tuihuan);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_totalPrice = itemView.findViewById(R.id.tv_totalPrice);
            tv_oriPrice = itemView.findViewById(R.id.tv_oriPrice);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv = itemView.findViewById(R.id.iv);
        }
    }


}
