/*
 * Lists health-check reports in a RecyclerView, each row showing the check time, package name and
 * hospital name. The internal list is filled by addAllData, emptied by clearData or swapped by
 * setmDatas. onBindViewHolder first attaches a row tap handler through setItemEventClick and then
 * fills the row from the entry at its position. Taps are reported to a single OnItemClickListener.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.BodyTestReport;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class TiJianBaoGaoListAdapter extends RecyclerView.Adapter<TiJianBaoGaoListAdapter.MyViewHolder> {
    /**
     * Read by binding and by the tap handler; getmDatas returns it directly.
     */
    protected List<BodyTestReport> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title,
                tv_time,
                tv_view_detail,
                tv_taocan;

        private ImageView iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv= (ImageView) itemView.findViewById(R.id.iv);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_view_detail = (TextView) itemView.findViewById(R.id.tv_view_detail);
            tv_taocan = (TextView) itemView.findViewById(R.id.tv_taocan);

        }
    }

    public TiJianBaoGaoListAdapter(Context context) {
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Set this before binding: rows bound while no listener is set get no tap handler until they
     * are rebound.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends; use clearData first to reload.
     */
    public void addAllData(List<BodyTestReport> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = minflater.inflate(R.layout.list_item_tijianbaogao, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Requests a rebind of row pos only; nothing is inserted.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {

        // Resets a static field shared by every MultiImageBeanView user, on each bind.
        MultiImageBeanView.MAX_WIDTH = 0;

        // Attaching the handler before the text is filled is harmless, since the handler reads the
        // holder's position only at click time.
        setItemEventClick(myViewHolder);

        BodyTestReport bodyTestReport = mDatas.get(position);

        myViewHolder.tv_time.setText("体检时间："+bodyTestReport.getCreateTime());
        myViewHolder.tv_taocan.setText("体检套餐："+bodyTestReport.getPEName());
        myViewHolder.tv_title.setText("体检医院："+bodyTestReport.getPEHospitalName());

    }

    @Override
    public int getItemCount() {
        // Returns 0 when setmDatas was given null.
        return mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPostion = myViewHolder.getLayoutPosition();
                    BodyTestReport data = mDatas.get(layoutPostion-1);
                    mOnItemClickListener.onItemClick(view, data, layoutPostion-1);
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, BodyTestReport data, int position);
    }

    public List<BodyTestReport> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without notifying; refresh the view afterwards.
     */
    public void setmDatas(List<BodyTestReport> mDatas) {
        this.mDatas = mDatas;
    }


}
