/*
 * Lists the user's devices in a RecyclerView; each row shows the product image, the product name
 * and the expiration time from a MySignDevice after a fixed label. The owner fills mDatas through
 * addAllData, clearData or setmDatas. onBindViewHolder attaches the row's click handler and then
 * binds the fields, and a tap reports the device to OnItemClickListener. In the shown code only
 * whole-row taps are dispatched.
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
import cn.dranora.dbmedical.Bean.MySignDevice;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class MySheBeiListAdapter extends RecyclerView.Adapter<MySheBeiListAdapter.MyViewHolder> {



    private Context mContext;
    private LayoutInflater minflater;

    protected List<MySignDevice> mDatas = new ArrayList<>();

    public MySheBeiListAdapter(Context context) {

        mContext = context;
        minflater = LayoutInflater.from(context);

    }


    /**
     * Must be set before rows bind, because setItemEventClick checks it at bind time; it is read
     * again inside the handler when a tap arrives.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void addAllData(List<MySignDevice> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = minflater.inflate(R.layout.list_item_my_shebei, viewGroup, false);

        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }
    /**
     * Adds nothing; it only rebinds the row at pos.
     */
    public void add(int pos){
        notifyItemChanged(pos);
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Resets the static MultiImageBeanView.MAX_WIDTH to zero on every bind; this is state
        // shared with every other user of that class.
        MultiImageBeanView.MAX_WIDTH = 0;
        // Attaching before the data is read is harmless, because the handler reads mDatas only
        // when a tap arrives.
        setItemEventClick(myViewHolder);
        MySignDevice d = mDatas.get(position);

        GlideUtils.loader(mContext, d.getProductImgUrl(), myViewHolder.iv);
        myViewHolder.tv_title.setText(d.getProductName());

        // getExpirationTime is concatenated as it is, so a null value shows as the text "null"
        // after the label.
        myViewHolder.tv_date.setText("服务期限：" + d.getExpirationTime());





    }

    @Override
    public int getItemCount() {
        int count = (mDatas != null ? mDatas.size() : 0);
        return count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv_title;
        TextView tv_date;
        TextView tv_xuyue;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_xuyue = (TextView) itemView.findViewById(R.id.tv_xuyue);

        }


    }


    //通过接口设置条目点击事件
    public static interface OnItemClickListener    //设置回调接口
    {

        void onItemClick(View view, MySignDevice data, int pos);




    }

    //通过接口设置条目点击事件
    protected void setItemEventClick(final MyViewHolder myViewHolder) {

        // Attached only when the listener is already set at bind time.
        if (mOnItemClickListener != null) {

            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw layout position is kept and one is subtracted where it is used:
                    // layout position 2 reads mDatas.get(1) and reports pos 1.
                    int itemposition = myViewHolder.getLayoutPosition() ;
                    MySignDevice data = mDatas.get(itemposition - 1);
                    mOnItemClickListener.onItemClick(v, data, itemposition - 1);
                }
            });

        }

    }

    /**
     * Returns the live list, not a copy.
     */
    public List<MySignDevice> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the backing list without a notify call; the caller must refresh the view itself.
     */
    public void setmDatas(List<MySignDevice> mDatas) {
        this.mDatas = mDatas;
    }
}
