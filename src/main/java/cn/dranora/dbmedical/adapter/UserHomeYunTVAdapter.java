/*
 * Shows ZiXun items in a RecyclerView using the hospital grid row layout, with an isTV mode that
 * adds a play icon, the creator's name and a click count. Rows report taps and their measured
 * height through the CallBack supplied at construction. Views are bound into MyViewHolder by
 * ButterKnife each time a holder is created.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.R;

import java.util.List;

public class UserHomeYunTVAdapter extends RecyclerView.Adapter<UserHomeYunTVAdapter.MyViewHolder> {
    private Context context = null;
    private List<ZiXun> list;
    private LayoutInflater mInflater;
    private CallBack callBack;
    /**
     * Last measured row height, which getHeight also returns.
     */
    private int height;
    /**
     * Set at construction; it decides which extra fields onBindViewHolder fills.
     */
    private boolean isTV;
    private boolean isMeasure = false;

    public interface CallBack {
        void ItemClick(int pos);

        void getHeight(int height);
    }

    public UserHomeYunTVAdapter(Context context, List<ZiXun> list, CallBack callBack, boolean isTV) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.callBack = callBack;
        this.isTV = isTV;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.grid_item_home_hospital, parent, false);

        // While isMeasure is false, the freshly inflated row is measured with 0 specs, which mean
        // UNSPECIFIED, so it takes its natural height. That height is stored and passed to
        // callBack.getHeight, so callBack must not be null.
        if (!isMeasure) {
            view.measure(0, 0);
            height = view.getMeasuredHeight();
            callBack.getHeight(height);
        }

        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ZiXun hospitalList = list.get(position);
        if (isTV) {
            holder.iv_bofang.setVisibility(View.VISIBLE);
            holder.address.setText(hospitalList.getCreateUserName());
            // The click count is followed by 次, so 12 shows "12次".
            holder.dengji.setText(hospitalList.getClickNumber() + "次");
        } else {
            // Outside TV mode only the play icon is hidden; address and dengji are not written.
            holder.iv_bofang.setVisibility(View.GONE);
        }
        GlideUtils.loader(context, hospitalList.getImgUrl(), holder.iv);
        holder.tv_title.setText(hospitalList.getTitle());
        holder.guankan.setImageResource(R.drawable.guankan);
        holder.laiyuan.setImageResource(R.drawable.laiyuan);
        // The recommend image is hidden for every item.
        holder.tuijian.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the callback gets that value even
                // if items move before the tap.
                callBack.ItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_bofang)
        ImageView iv_bofang;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_address)
        TextView address;

        @BindView(R.id.tv_dengji)
        TextView dengji;

        @BindView(R.id.guankan)
        ImageView guankan;

        @BindView(R.id.laiyuan)
        ImageView laiyuan;

        @BindView(R.id.iv_tuijian)
        ImageView tuijian;

        MyViewHolder(View view) {
            super(view);
            // Binds the annotated fields through the matching ViewBinding class, so each bound id
            // must exist in grid_item_home_hospital.
            ButterKnife.bind(this, view);
        }
    }
}
