/*
 * Shows product comments in a RecyclerView, each row with the rating, body text, author name, time
 * and avatar. mDatas can be appended with addAllData or emptied with clearData, and both refresh
 * the whole list. setmDatas swaps the list without any notify call, so the caller must refresh
 * afterwards. Row taps reach the OnItemClickListener only when one was set before the row was
 * bound.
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
import cn.dranora.dbmedical.Bean.ProductComment;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;
import cn.dranora.dbmedical.view.StarView;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentListAdapter  extends  RecyclerView.Adapter<ProductCommentListAdapter.MyViewHolder>{
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater minflater;
    /**
     * Starts as an empty list; getItemCount still checks for null because setmDatas accepts any
     * reference.
     */
    protected List<ProductComment> mDatas=new ArrayList<>();
    public ProductCommentListAdapter(Context mContext) {
        this.mContext = mContext;
        minflater = LayoutInflater.from(mContext);
    }

    public interface OnItemClickListener{
        void onItemClick(View view, ProductComment data, int pos);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }
    public void addAllData(List<ProductComment> datas){
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    public void clearData(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public ProductCommentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=minflater.inflate(R.layout.list_item_product_evaluate,parent,false);
        ProductCommentListAdapter.MyViewHolder viewHolder=new ProductCommentListAdapter.MyViewHolder(view);
        return viewHolder;
    }
    /**
     * Only rebinds the row at pos; no item is inserted.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }
    @Override
    public void onBindViewHolder(final ProductCommentListAdapter.MyViewHolder myViewHolder, int position) {
        // Resets a static field of MultiImageBeanView on every bind, which affects every user of
        // that class.
        MultiImageBeanView.MAX_WIDTH=0;
        ProductComment productComment = mDatas.get(position);

        // Passes the comment's star value straight to StarView.setLevel, with no range check here.
        myViewHolder.start_view.setLevel(productComment.getStar());
        myViewHolder.tv_content.setText(productComment.getBodyContent());
        myViewHolder.tv_name.setText(productComment.getUserName());
        myViewHolder.tv_time.setText(productComment.getCreateTime());
        GlideUtils.loaderUser(mContext,productComment.getUserAvatar(),myViewHolder.iv_image);
        setItemEventClick(myViewHolder);
    }


    @Override
    public int getItemCount() {
        return mDatas!=null ? mDatas.size(): 0;
    }
    /**
     * A listener is attached only if one is registered at bind time; setting one later has no
     * effect on rows already bound until they are rebound.
     */
    protected void setItemEventClick(final ProductCommentListAdapter.MyViewHolder myViewHolder){
        if(mOnItemClickListener!=null){
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPostion=myViewHolder.getLayoutPosition();
                    // Maps the layout position to a data index by subtracting one; for example, a
                    // tap on layout position 3 reads mDatas.get(2), while the listener still
                    // receives 3.
                    ProductComment data = mDatas.get(layoutPostion - 1);
                    mOnItemClickListener.onItemClick(v, data,layoutPostion);
                }
            });
        }
    }
    public List<ProductComment> getmDatas() {
        return mDatas;
    }
    /**
     * Replaces the list reference without calling notifyDataSetChanged.
     */
    public void setmDatas(List<ProductComment> mDatas) {
        this.mDatas = mDatas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_device, tv_content, tv_time, tv_name;
        ImageView iv_image;
        MultiImageBeanView multiImageView;
        StarView start_view;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_image= itemView.findViewById(R.id.iv_image);
            tv_content= itemView.findViewById(R.id.tv_content);
            tv_name= itemView.findViewById(R.id.tv_name);
            tv_time= itemView.findViewById(R.id.tv_time);
            tv_device= itemView.findViewById(R.id.tv_device);
            multiImageView= itemView.findViewById(R.id.multiImageView);
            start_view= itemView.findViewById(R.id.start_view);

        }
    }

}
