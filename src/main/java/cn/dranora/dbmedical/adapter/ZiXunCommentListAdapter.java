/*
 * Lists comments in list_item_product_comment rows, showing the content, the nickname, the
 * creation time exactly as stored, and the avatar loaded through GlideUtils.loaderUser. Data comes
 * in through addAllData and clearData, which refresh the whole list, or through setmDatas, which
 * swaps the list without any refresh. Each bind resets the shared static
 * MultiImageBeanView.MAX_WIDTH to 0.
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
import cn.dranora.dbmedical.Bean.ZiXunComment;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class ZiXunCommentListAdapter extends RecyclerView.Adapter<ZiXunCommentListAdapter.MyViewHolder> {

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, ZiXunComment zixun, int position);
    }
    private OnItemClickListener mOnItemClickListener;
    // Store the context for easy access
    private Context mContext;
    private LayoutInflater minflater;
    protected List<ZiXunComment> mDatas = new ArrayList<>();

    public ZiXunCommentListAdapter(Context context) {
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends the given comments to the current ones and redraws every row.
     */
    public void addAllData(List<ZiXunComment> mDatas) {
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
        View view = minflater.inflate(R.layout.list_item_product_comment, viewGroup, false);
        // Return a new holder instance
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only asks RecyclerView to rebind the row at position from mDatas.
     */
    public void add(int position) {
        notifyItemChanged(position);
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        MultiImageBeanView.MAX_WIDTH = 0;
        final ZiXunComment ziXunComment = mDatas.get(i);

        myViewHolder.tv_content.setText(ziXunComment.getCommentContent());
        myViewHolder.tv_name.setText(ziXunComment.getNickName());
        // Shows the creation time as received, with no reformatting.
        myViewHolder.tv_time.setText(ziXunComment.getCreateTime());
        // The avatar is loaded again on every bind, so a recycled row gets the new commenter's
        // picture instead of keeping the previous one.
        GlideUtils.loaderUser(mContext, ziXunComment.getUserAvatar(), myViewHolder.iv_image);
        setItemEventClick(myViewHolder);
    }

    @Override
    public int getItemCount() {
        // The null check covers only the case where setmDatas was given null.
        return mDatas != null ? mDatas.size() : 0;
    }


    //     重写 设置点击事件
    protected void setItemEventClick(MyViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
        }
    }


    /**
     * Returns the live backing list; changes made through it appear only after a notify call.
     */
    public List<ZiXunComment> getmDatas() {
        return mDatas;
    }

    /**
     * Unlike addAllData and clearData, this sends no notification, so the caller must call
     * notifyDataSetChanged for the new rows to appear.
     */
    public void setmDatas(List<ZiXunComment> mDatas) {
        this.mDatas = mDatas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        TextView tv_name;
        ImageView iv_image;
        TextView tv_time;
        TextView tv_device;
        MultiImageBeanView multiImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.iv_image = itemView.findViewById(R.id.iv_image);
            this.tv_content = itemView.findViewById(R.id.tv_content);
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.tv_time = itemView.findViewById(R.id.tv_time);
            this.tv_device = itemView.findViewById(R.id.tv_device);
            this.multiImageView = itemView.findViewById(R.id.multiImageView);
        }
    }
}
