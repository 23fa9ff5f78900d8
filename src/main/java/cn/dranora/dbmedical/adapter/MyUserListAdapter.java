/*
 * Lists the user's contacts in a RecyclerView; each row shows an avatar, the real name and a phone
 * number, taken from a MyUser. The owner fills mDatas through addAllData, clearData or setmDatas.
 * onBindViewHolder reads the user, attaches the row handler and binds the views, and a tap on the
 * row reports that user to OnItemClickListener. The listener must be registered before binding for
 * rows to react to taps.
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
import cn.dranora.dbmedical.Bean.MyUser;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class MyUserListAdapter extends RecyclerView.Adapter<MyUserListAdapter.MyViewHolder> {



    private Context mContext;
    private LayoutInflater minflater;

    protected List<MyUser> mDatas = new ArrayList<>();

    public MyUserListAdapter(Context context) {

        mContext = context;
        minflater = LayoutInflater.from(context);

    }


    private OnItemClickListener mOnItemClickListener;
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Appends to the current items, then redraws the whole list.
     */
    public void addAllData(List<MyUser> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = minflater.inflate(R.layout.list_item_my_user, viewGroup, false);

        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }
    /**
     * Only rebinds the row at pos; mDatas is not changed.
     */
    public void add(int pos){
        notifyItemChanged(pos);
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Resets the static MultiImageBeanView.MAX_WIDTH to zero on every bind, affecting every
        // other user of that field.
        MultiImageBeanView.MAX_WIDTH = 0;
        MyUser d = mDatas.get(position);
        setItemEventClick(myViewHolder);

        // Avatars are loaded through GlideUtils.loaderUser, not the loader used for product images
        // elsewhere.
        GlideUtils.loaderUser(mContext, d.getAvatar(), myViewHolder.iv);
        myViewHolder.tv_name.setText(d.getTrueName());
        // The remark is cleared on every bind, so a recycled holder never keeps text left from
        // another user.
        myViewHolder.tv_remark.setText("");
        // String concatenation turns a null phone into the text "null" after the label.
        myViewHolder.tv_tel.setText("联系电话：" + d.getPhone());



    }

    @Override
    public int getItemCount() {
        int count = (mDatas != null ? mDatas.size() : 0);
        return count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv_remark;
        TextView tv_name;
        TextView tv_tel;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);

        }


    }


    //通过接口设置条目点击事件
    public static interface OnItemClickListener    //设置回调接口
    {

        void onItemClick(View view, MyUser data, int pos);

    }

    //通过接口设置条目点击事件
    protected void setItemEventClick(final MyViewHolder myViewHolder) {

        // No listener at bind time means no handler, and the row stays unclickable until it is
        // rebound.
        if (mOnItemClickListener != null) {


            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One is subtracted from the layout position at use: layout position 4 reads
                    // mDatas.get(3) and reports pos 3.
                    int itemposition = myViewHolder.getLayoutPosition() ;
                    MyUser data = mDatas.get(itemposition - 1);
                    mOnItemClickListener.onItemClick(v, data, itemposition - 1);
                }
            });

        }

    }

    /**
     * Hands out the live backing list; edits through it need a notify call to show.
     */
    public List<MyUser> getmDatas() {
        return mDatas;
    }

    /**
     * Installs the caller's list as the backing store without notifying; later addAllData and
     * clearData calls mutate it directly.
     */
    public void setmDatas(List<MyUser> mDatas) {
        this.mDatas = mDatas;
    }
}
