/*
 * Lists the user's published news items in a RecyclerView; each row shows title, image and
 * abstract and has a delete control. Rows come from mDatas, which addAllData, clearData or
 * setmDatas fill. onBindViewHolder binds the text and image, then attaches handlers that report
 * taps to OnItemClickListener. The listener must be set before rows bind, because handlers are
 * attached only when it is present at bind time.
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
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.dbmedical.Bean.MyPublishNews;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class MyPublishNewsAdapter extends RecyclerView.Adapter<MyPublishNewsAdapter.MyViewHolder> {



    private Context mContext;
    private LayoutInflater minflater;

    protected List<MyPublishNews> mDatas = new ArrayList<MyPublishNews>();

    public MyPublishNewsAdapter(Context context) {

        mContext = context;
        minflater = LayoutInflater.from(context);

    }


    /**
     * Leaves mDatas untouched; it only asks RecyclerView to rebind the row at pos.
     */
    public void add(int pos){
        notifyItemChanged(pos);
    }
    /**
     * Appends to the existing items and then redraws every row.
     */
    public void addAllData(List<MyPublishNews> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        MyViewHolder viewHolder = new MyViewHolder(minflater.inflate(R.layout.view_item_my_publish_news, viewGroup, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

        // Writes the static MultiImageBeanView.MAX_WIDTH back to zero on each bind, which changes
        // that value for every user of the class, not only this list.
        MultiImageBeanView.MAX_WIDTH = 0;

        final MyPublishNews data = mDatas.get(position);

        myViewHolder.tv_title.setText(data.getTitle());
        GlideUtils.loader(mContext, data.getImgUrl(), myViewHolder.iv);
        myViewHolder.tv_desc.setText(data.getAbstract());


        setItemEventClick(myViewHolder);
    }

    @Override
    public int getItemCount() {
        int count = (mDatas != null ? mDatas.size() : 0);
        return count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv;
        TextView tv_desc;
        TextView mTvDel;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            mTvDel = (TextView) itemView.findViewById(R.id.tv_del);
        }


    }


    //通过接口设置条目点击事件
    public static interface OnItemClickListener    //设置回调接口
    {
        void onItemClick(View view, MyPublishNews data, int pos);


        void onDelClick(View view, MyPublishNews data, int pos);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //通过接口设置条目点击事件
    protected void setItemEventClick(final MyViewHolder myViewHolder) {

        // Without a listener no handlers are set, so rows bound before setmOnItemClickListener
        // stay unclickable until they are rebound.
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is the layout position minus one, and the delete handler uses the
                    // same shift: layout position 1 maps to mDatas.get(0) and reports pos 0. The
                    // index is logged under the tag "dbmedical" before the lookup.
                    int itemposition = myViewHolder.getLayoutPosition() - 1;

                    LogUtils.showLog("dbmedical","点击的是" + itemposition);

                    MyPublishNews data = mDatas.get(itemposition);
                    mOnItemClickListener.onItemClick(v, data, itemposition);

                }
            });
            // Delete taps reach onDelClick with the same shifted index; removing the item and
            // notifying are left to the listener, since this adapter changes nothing here.
            myViewHolder.mTvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int itemposition = myViewHolder.getLayoutPosition() - 1;

                    MyPublishNews data = mDatas.get(itemposition);
                    mOnItemClickListener.onDelClick(v, data, itemposition);

                }
            });
        }

    }

    /**
     * Returns the live backing list; edits made through it need a notify call from the caller
     * before they show.
     */
    public List<MyPublishNews> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps in the caller's list without notifying; later addAllData and clearData calls then
     * mutate that same list.
     */
    public void setmDatas(List<MyPublishNews> mDatas) {
        this.mDatas = mDatas;
    }
}
