/*
 * Shows collected Product entries as rows inflated from list_item_my_collect, each with a title
 * and an image loaded through GlideUtils. Every bind resets the static
 * MultiImageBeanView.MAX_WIDTH to 0 and fills the row. When a listener is set, the bind also
 * attaches two click handlers: one on the whole row and one on the cancel text view. Both handlers
 * look up their Product at click time and pass it to the listener. setmOnItemClickListener must
 * therefore be called before rows are bound.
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
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectProductListAdapter extends RecyclerView.Adapter<MyCollectProductListAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Live backing list. getmDatas hands out this same object, and the click handlers index into
     * it when a click happens.
     */
    protected List<Product> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;

    /**
     * Callback for the two row gestures. Each call receives the clicked view, the Product and the
     * index that was used to read it from mDatas.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Product data, int position);

        void onCancel(View view, Product data, int position);
    }


    public MyCollectProductListAdapter(Context context) {
        this.mContext = context;
        this.minflater = LayoutInflater.from(context);
    }

    /**
     * Applies only to rows bound after this call, because handlers are attached inside
     * onBindViewHolder.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends in order and redraws every row. Passing null throws NullPointerException from
     * addAll.
     */
    public void addAllData(List<Product> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = minflater.inflate(R.layout.list_item_my_collect, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        // MAX_WIDTH is static, so this write reaches every MultiImageBeanView, not only those in
        // this list.
        MultiImageBeanView.MAX_WIDTH = 0;
        Product ziXun = mDatas.get(position);
        myViewHolder.tv_title.setText(ziXun.getTitle());
        GlideUtils.loader(mContext, ziXun.getImgUrl(), myViewHolder.iv);
        setItemEventClick(myViewHolder);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * With no listener set, nothing is attached, and a recycled row keeps any handlers it was
     * given at an earlier bind.
     */
    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens and reduced by one to index
                    // mDatas: layout position 3 reads mDatas.get(2) and reports index 2.
                    int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                    Product data = mDatas.get(layoutPostion);
                    mOnItemClickListener.onItemClick(v, data, layoutPostion);
                }
            });
            //取消收藏
            myViewHolder.tv_cancel_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                    Product data = mDatas.get(layoutPostion);
                    mOnItemClickListener.onCancel(v, data, layoutPostion);
                }
            });

        }
    }


    public List<Product> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without notifying the view, and may store null, which getItemCount turns
     * into 0 rows.
     */
    public void setmDatas(List<Product> mDatas) {
        this.mDatas = mDatas;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv;
        TextView tv_cancel_collect;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv_cancel_collect = itemView.findViewById(R.id.tv_cancel_collect);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }


}
