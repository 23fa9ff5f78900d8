/*
 * Lists consultation history entries in list_item_zixunlishi rows, showing the doctor name, the
 * creation time and a label for the consultation type. Data enters through addAllData and
 * clearData, which refresh all rows, or through setmDatas, which does not refresh. On a row click,
 * the layout position minus one is used as the list index, and that index is passed to the
 * listener. Each bind resets the shared static MultiImageBeanView.MAX_WIDTH to 0.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.AskHistory;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class ZiXunLiShiListAdapter extends RecyclerView.Adapter<ZiXunLiShiListAdapter.MyViewHolder> {

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, AskHistory zixun, int position);
    }
    private OnItemClickListener mOnItemClickListener;
    // Store the context for easy access
    private Context mContext;
    private LayoutInflater minflater;
    protected List<AskHistory> mDatas = new ArrayList<>();

    public ZiXunLiShiListAdapter(Context context) {
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Adds the entries after the existing ones and refreshes every row.
     */
    public void addAllData(List<AskHistory> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflate the custom layout
        View view = minflater.inflate(R.layout.list_item_zixunlishi, viewGroup, false);
        // Return a new holder instance
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only marks the row at position as changed; nothing is inserted.
     */
    public void add(int position) {
        notifyItemChanged(position);
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        MultiImageBeanView.MAX_WIDTH = 0;
        // The click handler reads the position when the click happens, not at bind time, so
        // calling it before the entry is read is harmless.
        setItemEventClick(myViewHolder);

        AskHistory askHistory=mDatas.get(i);

        myViewHolder.tv_name.setText(askHistory.getDoctorName());
        myViewHolder.tv_time.setText(askHistory.getCreateTime());

        // Maps consultation type codes to labels: 1 is image-and-text, 2 is phone and 3 is video.
        // Any other value, including 0, shows "其他" (other).
        if (askHistory.getConsultationType()==1){
            myViewHolder.tv_type.setText("图文咨询");
        }else if (askHistory.getConsultationType()==2){
            myViewHolder.tv_type.setText("电话咨询");
        }else if (askHistory.getConsultationType()==3){
            myViewHolder.tv_type.setText("视频咨询");
        }else {
            myViewHolder.tv_type.setText("其他");
        }

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    //     重写 设置点击事件
    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        if(mOnItemClickListener!=null)
        {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos1=myViewHolder.getLayoutPosition();
                    // The list index is one less than the layout position: a click on layout
                    // position 3 reports the entry mDatas.get(2) with position 2.
                    AskHistory data=mDatas.get(pos1-1);
                    mOnItemClickListener.onItemClick(v,data,pos1-1);

                }
            });
        }

    }


    public List<AskHistory> getmDatas() {
        return mDatas;
    }

    /**
     * Does not notify RecyclerView; call notifyDataSetChanged afterwards, or the old row count and
     * contents stay on screen.
     */
    public void setmDatas(List<AskHistory> mDatas) {
        this.mDatas = mDatas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_name;
        TextView tv_type;
        TextView tv_del;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tv_time = itemView.findViewById(R.id.tv_time);
            this.tv_name =  itemView.findViewById(R.id.tv_name);
            this.tv_type =  itemView.findViewById(R.id.tv_type);
            this.tv_del =  itemView.findViewById(R.id.tv_del);

        }
    }
}
