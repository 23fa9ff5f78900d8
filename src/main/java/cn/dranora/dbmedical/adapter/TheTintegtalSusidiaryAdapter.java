/*
 * Lists point-ledger entries in a RecyclerView, showing each entry's task name, time and a signed
 * point amount. onBindViewHolder reads the entry at each position from the internal list.
 * addAllData appends to that list, clearData empties it and setmDatas replaces it. Unlike the
 * sibling list adapters, setmDatas here also refreshes the view.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.Integral;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class TheTintegtalSusidiaryAdapter extends RecyclerView.Adapter<TheTintegtalSusidiaryAdapter.MyViewHolder> {
    /**
     * Backing list for binding; getmDatas exposes it directly.
     */
    protected List<Integral> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;

    OnItemButtonClickListener ItemButtonClickListener;

    public void setItemButtonClickListener(OnItemButtonClickListener itemButtonClickListener) {
        ItemButtonClickListener = itemButtonClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_task_name,
                tv_create_time,
                tv_number;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_task_name = (TextView) itemView.findViewById(R.id.tv_task_name);
            tv_create_time = (TextView) itemView.findViewById(R.id.tv_create_time);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }

    public TheTintegtalSusidiaryAdapter(Context context) {
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends and refreshes; call clearData first to replace the contents.
     */
    public void addAllData(List<Integral> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = minflater.inflate(R.layout.item_jifen_list, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    /**
     * Rebinds the row at pos only; nothing is added to the list.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {

        // Resets a static field shared with all MultiImageBeanView users, on every bind.
        MultiImageBeanView.MAX_WIDTH = 0;

        Integral info = mDatas.get(position);

        myViewHolder.tv_task_name.setText(info.getTaskName());
        myViewHolder.tv_create_time.setText(info.getCreatedTime());
        // Type "1" shows the points with a plus sign in one colour, and any other value shows a
        // minus sign in another colour, e.g. 20 points of type "2" reads -20. equals is called on
        // getType's result, so it must not be null.
        if (info.getType().equals("1")) {
            myViewHolder.tv_number.setText("+" + info.getPoints());
            // parseColor reads #AARRGGBB, and the leading FF makes the colour fully opaque.
            myViewHolder.tv_number.setTextColor(Color.parseColor("#FF4A98F1"));
        } else {
            myViewHolder.tv_number.setText("-" + info.getPoints());
            myViewHolder.tv_number.setTextColor(Color.parseColor("#FF999999"));
        }

        setItemEventClick(myViewHolder);

    }


    @Override
    public int getItemCount() {
        // Returns 0 if setmDatas received null.
        return mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }


    public interface OnItemButtonClickListener {
        void onItemClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Integral data, int position);
    }

    public List<Integral> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the reference and redraws at once, so callers need no separate notify.
     */
    public void setmDatas(List<Integral> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }


}
