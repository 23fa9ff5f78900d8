/*
 * Lists ZiXun items from mDatas in a RecyclerView, each row showing the item's image, title, view
 * count and like count. The list is filled through addAllData and emptied with clearData, each
 * followed by a full notify, while setmDatas swaps the list without notifying. A listener
 * registered before binding is attached to each row and looks up the tapped ZiXun at click time.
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
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class TvListAdapter extends RecyclerView.Adapter<TvListAdapter.MyViewHolder> {
    /**
     * Starts empty so appending works without a prior setmDatas call; getItemCount also treats a
     * null list as empty.
     */
    protected List<ZiXun> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;


    public TvListAdapter(Context context){
        mContext = context;
        minflater = LayoutInflater.from(context);

    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Adds to the end of the current list, so repeated loads accumulate until clearData.
     */
    public void addAllData(List<ZiXun> mDatas){
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, ZiXun data, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = minflater.inflate(R.layout.grid_item_tv, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only rebinds the row at pos; nothing is added to mDatas here.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        MultiImageBeanView.MAX_WIDTH=0;
        final ZiXun ziXun = mDatas.get(i);
        myViewHolder.tv_title.setText(ziXun.getTitle());
        myViewHolder.tv_view_num.setText("观看次数 " + ziXun.getClickNumber());
        // Appending "" turns the value into a String, so a numeric like count is shown as text
        // instead of being taken by setText as a string resource id.
        myViewHolder.tv_zan_num.setText(ziXun.getLikeNumber() + "");
        // GlideUtils loads the image URL into iv on every bind, so a recycled row gets the current
        // item's picture.
        GlideUtils.loader(mContext,ziXun.getImgUrl(),myViewHolder.iv);

        setItemEventClick(myViewHolder);

    }

    @Override
    public int getItemCount() {
        return  mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final  MyViewHolder myViewHolder) {
        // No handler is attached while the listener is null; rows bound before
        // setmOnItemClickListener pick it up only when they are bound again.
        if(mOnItemClickListener != null) {

            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time; one is subtracted to index mDatas, so layout position 3
                    // selects mDatas.get(2), and the listener gets the unadjusted 3.
                    int layoutPostion=myViewHolder.getLayoutPosition();
                    ZiXun data = mDatas.get(layoutPostion - 1);
                    mOnItemClickListener.onItemClick(view, data, layoutPostion);
                }
            });
        }

    }

    /**
     * The live list is returned, so the caller's edits show after a notify.
     */
    public List<ZiXun> getmDatas() {
        return mDatas;
    }

    /**
     * No notify happens here; the caller must refresh the rows itself.
     */
    public void setmDatas(List<ZiXun> mDatas) {
        this.mDatas = mDatas;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv_title;
        TextView tv_zan_num;
        TextView tv_view_num;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_zan_num = (TextView) itemView.findViewById(R.id.tv_zan_num);
            tv_view_num = (TextView) itemView.findViewById(R.id.tv_view_num);

        }
    }
}
