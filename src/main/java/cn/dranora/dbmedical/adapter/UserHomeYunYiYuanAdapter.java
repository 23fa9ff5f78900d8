/*
 * Binds a fixed list of hospitals to grid_item_home_hospital cards: the image through GlideUtils,
 * plus the name, address and grade text. The play icon shows only when isTV is set. Card heights
 * and taps are reported through one CallBack.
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
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.R;

import java.util.List;

/**
 * 首页云医院的横向卡片（与云电视卡片同一布局）：图片、名称、地址、等级。
 * 新建卡片时把卡片高度报给 CallBack.getHeight，点击报 CallBack.ItemClick(位置)。
 */
public class UserHomeYunYiYuanAdapter extends RecyclerView.Adapter<UserHomeYunYiYuanAdapter.MyViewHolder> {
    private Context context;
    private List<Hospital> list;
    private LayoutInflater mInflater;
    private CallBack callBack;
    private boolean isTV;

    public interface CallBack {
        void ItemClick(int pos);

        void getHeight(int height);
    }

    /**
     * callBack must not be null, because holder creation and taps call it without a check. The
     * list is held by reference, and nothing here changes it.
     */
    public UserHomeYunYiYuanAdapter(Context context, List<Hospital> list, CallBack callBack, boolean isTV) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.callBack = callBack;
        this.isTV = isTV;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.grid_item_home_hospital, parent, false);
        // measure(0, 0) passes UNSPECIFIED for both sides, so the reported height is the card's
        // natural wrapped height, not its height in the parent. It is reported once per new
        // holder, not once per bind.
        view.measure(0, 0);
        callBack.getHeight(view.getMeasuredHeight());
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Hospital hospital = list.get(position);
        // Set on every bind so recycled cards agree with isTV.
        holder.iv_bofang.setVisibility(isTV ? View.VISIBLE : View.GONE);
        GlideUtils.loader(context, hospital.getThumbImgUrl(), holder.iv);
        holder.tv_title.setText(hospital.getName());
        holder.tv_address.setText(hospital.getAddress());
        holder.tv_dengji.setText(hospital.getGradeName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index the card was bound with, which indexes the list given to the
                // constructor.
                callBack.ItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv, iv_bofang;
        TextView tv_title, tv_address, tv_dengji;

        MyViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv);
            iv_bofang = (ImageView) view.findViewById(R.id.iv_bofang);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_dengji = (TextView) view.findViewById(R.id.tv_dengji);
        }
    }
}
