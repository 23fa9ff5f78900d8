/*
 * Lists articles in list_item_zixun rows, showing the title, the abstract, the author's name and
 * avatar, a cover image and a short month-and-day date. Data enters through addAllData and
 * clearData, which refresh all rows, or through setmDatas, which does not. A row click maps the
 * layout position minus two to the list index before calling the listener. Each bind resets the
 * shared static MultiImageBeanView.MAX_WIDTH to 0.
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

public class ZiXunListAdapter extends RecyclerView.Adapter<ZiXunListAdapter.MyViewHolder> {

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, ZiXun zixun, int position);
    }
    private OnItemClickListener mOnItemClickListener;
    // Store the context for easy access
    private Context mContext;
    private LayoutInflater minflater;
    protected List<ZiXun> mDatas = new ArrayList<>();

    public ZiXunListAdapter(Context context) {
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends the articles to the current rows and redraws the whole list.
     */
    public void addAllData(List<ZiXun> mDatas) {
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
        View view = minflater.inflate(R.layout.list_item_zixun, viewGroup, false);
        // Return a new holder instance
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only asks RecyclerView to rebind the row at position.
     */
    public void add(int position) {
        notifyItemChanged(position);
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        MultiImageBeanView.MAX_WIDTH = 0;
        final ZiXun ziXun = mDatas.get(i);

        myViewHolder.tv_desc.setText(ziXun.getAbstract());
        myViewHolder.tv_name.setText(ziXun.getCreateUserName());
        // Characters 5-7 of a "yyyy-MM-dd..." creation time are the two-digit month.
        String mothy = ziXun.getCreateTime().substring(5, 7);
        if (mothy.startsWith("0")) {
            // Runs only for months starting with "0". The months 01 to 09 contain no other zero,
            // so replacing every "0" leaves one digit: "05" becomes "5". "10" to "12" skip this
            // branch and keep their zero.
            mothy = mothy.replace("0", "");
        }
        // The day from characters 8-10 keeps its leading zero, and a trailing space is added:
        // month "05" with day "07" gives "5月07日 ".
        String time = mothy + "月" + ziXun.getCreateTime().substring(8, 10) + "日 ";
        myViewHolder.tv_time.setText(time);
        myViewHolder.tv_title.setText(ziXun.getTitle());

        // Both images load through GlideUtils on every bind, so a recycled row gets fresh images.
        GlideUtils.loader(mContext, ziXun.getImgUrl(), myViewHolder.iv);
        GlideUtils.loaderUser(mContext, ziXun.getCreateUserAvatar(), myViewHolder.iv_touxiang);
        setItemEventClick(myViewHolder);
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
                    int position=myViewHolder.getLayoutPosition();
                    // The list index is two less than the layout position: a click on layout
                    // position 4 reports mDatas.get(2) and position 2.
                    ZiXun data=mDatas.get(position-2);
                    mOnItemClickListener.onItemClick(v,data,position-2);

                }
            });
        }

    }


    public List<ZiXun> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list by reference and sends no notification; the caller must refresh the
     * adapter itself.
     */
    public void setmDatas(List<ZiXun> mDatas) {
        this.mDatas = mDatas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv_desc;
        ImageView iv_touxiang;
        TextView tv_name;
        TextView tv_time;
        TextView tv_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            this.iv = (ImageView) itemView.findViewById(R.id.iv);
            this.tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            this.iv_touxiang = itemView.findViewById(R.id.iv_touxiang);
            this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);

        }
    }
}
