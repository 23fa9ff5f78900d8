/*
 * Shows DoctorComment entries as RecyclerView rows with a star level, the comment text, the author
 * name, a time and an avatar. addAllData and clearData change the adapter's own mDatas and redraw
 * every row. setmDatas swaps in another list without redrawing, and getmDatas returns the live
 * list. Each bind also calls setItemEventClick, so the click listener reaches only rows bound
 * after setmOnItemClickListener was called.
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
import cn.dranora.dbmedical.Bean.DoctorComment;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;
import cn.dranora.dbmedical.view.StarView;

import java.util.ArrayList;
import java.util.List;

public class DoctorDetailCommentListAdapter extends RecyclerView.Adapter<DoctorDetailCommentListAdapter.MyViewHolder> {

    /**
     * Read by every bind and click and handed out live by getmDatas, so edits made through either
     * path change what is shown.
     */
    protected List<DoctorComment> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;
    /**
     * 第一步 定义接口
     */
    public interface OnItemClickListener {

        void onItemClick(View view, DoctorComment data, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * 第二步， 写一个公共的方法
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public DoctorDetailCommentListAdapter(Context context) {
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the existing list rather than replacing it.
     */
    public void addAllData(List<DoctorComment> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = minflater.inflate(R.layout.list_item_product_comment, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only redraws the row at pos; mDatas must already hold the change.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        // MAX_WIDTH is static, so this resets it for every MultiImageBeanView, not only this
        // row's.
        MultiImageBeanView.MAX_WIDTH = 0;
        DoctorComment doctorComment = mDatas.get(position);
        // Star is turned into text and then parsed, so a value whose text is not a whole number,
        // such as "4.5", throws NumberFormatException and stops the bind.
        myViewHolder.start_view.setLevel(Integer.parseInt(String.valueOf(doctorComment.Star)));
        myViewHolder.tv_content.setText(doctorComment.BodyContent);
        myViewHolder.tv_name.setText(doctorComment.CreateUserName);
        myViewHolder.tv_time.setText(doctorComment.CreateTime);

        // Avatar loading is handed to GlideUtils.loaderUser with the adapter's context.
        GlideUtils.loaderUser(mContext,doctorComment.CreateUserImage,myViewHolder.iv_image);

        setItemEventClick(myViewHolder);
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
                    int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                    DoctorComment doctorComment = mDatas.get(layoutPostion);
                    mOnItemClickListener.onItemClick(v, doctorComment, layoutPostion);
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        TextView tv_content, tv_name,tv_time,tv_device;
        MultiImageBeanView multiImageView;
        StarView start_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_device = (TextView) itemView.findViewById(R.id.tv_device);
            multiImageView = (MultiImageBeanView) itemView.findViewById(R.id.multiImageView);
            start_view = (StarView) itemView.findViewById(R.id.start_view);
        }
    }

    public List<DoctorComment> getmDatas() {
        return mDatas;
    }

    /**
     * Keeps the caller's list by reference and does not notify, so a refresh has to follow.
     */
    public void setmDatas(List<DoctorComment> mDatas) {
        this.mDatas = mDatas;
    }
}
