/*
 * Shows health-check package entries from mDatas as RecyclerView rows, each filled from one TiJian
 * with hospital name, price, package name and a recommend badge. Callers fill the list through
 * addAllData or empty it with clearData, and both notify the whole list, while setmDatas swaps the
 * list reference without any notify. A click listener registered before rows are bound is attached
 * in onBindViewHolder and looks up the clicked item when tapped.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.TiJian;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class TiJianTaoCanListAdapter extends RecyclerView.Adapter<TiJianTaoCanListAdapter.MyViewHolder> {
    /**
     * Starts as an empty list so addAllData and clearData work before any setmDatas call;
     * getItemCount still treats a null list as empty.
     */
    protected List<TiJian> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;


    public TiJianTaoCanListAdapter(Context context){
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends rather than replaces, so repeated loads accumulate until clearData is called.
     */
    public void addAllData(List<TiJian> mDatas){
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, TiJian data, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = minflater.inflate(R.layout.list_item_tijian, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only asks RecyclerView to rebind the row at pos; mDatas is left unchanged, so the item must
     * already be in place there.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        MultiImageBeanView.MAX_WIDTH=0;
        final TiJian tiJian = mDatas.get(i);
        myViewHolder.tv_hospital_name.setText("医院名称：" + tiJian.getHospitalName());
        myViewHolder.tv_price.setText("￥" + tiJian.getPrice());
        myViewHolder.tv_title.setText("套餐名称：" + tiJian.getName());
        // Only an isRecommend value of exactly 1 shows the badge; any other value hides it with
        // GONE so it takes no space, and a recycled row never keeps a badge from an earlier item.
        myViewHolder.tv_tuijian.setVisibility(tiJian.getIsRecommend() == 1 ? View.VISIBLE :View.GONE);

        // The listener is attached again on every bind, so a listener registered after rows are
        // shown takes effect as rows are rebound.
        setItemEventClick(myViewHolder);
    }


    @Override
    public int getItemCount() {
        return  mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final  MyViewHolder myViewHolder) {
        // While no listener is set, rows get no click handler at all.
        if(mOnItemClickListener != null) {

            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than captured at bind. One is
                    // subtracted to index mDatas, so layout position 1 picks mDatas.get(0), while
                    // the unadjusted position is passed on to the listener.
                    int layoutPostion=myViewHolder.getLayoutPosition();
                    TiJian data = mDatas.get(layoutPostion - 1);
                    mOnItemClickListener.onItemClick(view, data, layoutPostion);
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy, so edits made by the caller change what the adapter shows
     * once it is notified.
     */
    public List<TiJian> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the reference without notifying; call notifyDataSetChanged afterwards for the rows
     * to change.
     */
    public void setmDatas(List<TiJian> mDatas) {
        this.mDatas = mDatas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price;
        TextView tv_tuijian;
        TextView tv_title;
        TextView tv_hospital_name;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_tuijian = (TextView) itemView.findViewById(R.id.tv_tuijian);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_hospital_name = (TextView) itemView.findViewById(R.id.tv_hospital_name);
        }
    }
}
