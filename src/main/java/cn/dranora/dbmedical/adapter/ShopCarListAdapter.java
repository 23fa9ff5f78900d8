/*
 * Feeds shopping-cart entries to a RecyclerView, one row per ShopCar with quantity, price, title,
 * image and a selection marker. Rows come from an internal list that callers fill with addAllData,
 * empty with clearData or swap with setmDatas. onBindViewHolder reads that list by position and
 * then wires click handlers through setItemEventClick. Clicks go to a single OnItemClickListener.
 * A tap on the selection marker also flips the entry's selected flag and asks the hosting
 * ShopCarListActivity to recompute its total before the list is redrawn.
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
import cn.dranora.dbmedical.Bean.ShopCar;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.ShopCarListActivity;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class ShopCarListAdapter extends RecyclerView.Adapter<ShopCarListAdapter.MyViewHolder>{
    /**
     * Backing list read by every bind and click handler; getmDatas hands out this same list, so
     * outside changes show up on the next redraw.
     */
    protected List<ShopCar> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_price,
                tv_title,
                tv_num;
        private ImageView img_photo,
                iv_selected,
                iv_jian,
                iv_jia;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            img_photo = (ImageView) itemView.findViewById(R.id.img_photo);
            iv_jian = (ImageView) itemView.findViewById(R.id.iv_jian);
            iv_jia = (ImageView) itemView.findViewById(R.id.iv_jia);

            iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);

        }
    }

    /**
     * The context is kept for image loading and for the cast in the selection handler, so it has
     * to be a ShopCarListActivity for that handler to work.
     */
    public ShopCarListAdapter(Context context) {
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Must be set before rows are bound: setItemEventClick only attaches handlers while a listener
     * is present, so holders bound earlier have no handlers until they are rebound.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends rather than replaces; call clearData first to reload the whole list.
     */
    public void addAllData(List<ShopCar> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = minflater.inflate(R.layout.list_item_shopping_car, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    /**
     * Only signals that the row at pos changed so it is rebound; nothing is inserted into the
     * list.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {

        // Resets a static field shared by all MultiImageBeanView users, on every bind.
        MultiImageBeanView.MAX_WIDTH = 0;

        ShopCar action = mDatas.get(position);

        // The quantity is concatenated onto an empty string so setText receives text; a bare int
        // would be taken as a string resource id.
        myViewHolder.tv_num.setText("" + action.getQuantity());
        myViewHolder.tv_price.setText("￥" + action.getSalePrice());
        myViewHolder.tv_title.setText(action.getProductTitle());

        GlideUtils.loader(mContext, action.getImgUrl(), myViewHolder.img_photo);

        // The flag drives the marker's selected drawable state, so a rebind after a toggle shows
        // the new state.
        myViewHolder.iv_selected.setSelected(action.isSelected());

        // Handlers are re-created on each bind and read the holder's layout position when clicked,
        // not the position passed to this bind.
        setItemEventClick(myViewHolder);

    }

    @Override
    public int getItemCount() {
        // Returns 0 if setmDatas was given null.
        return mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                    ShopCar data = mDatas.get(layoutPostion);
                    mOnItemClickListener.onItemClick(view, data, layoutPostion);
                }
            });

            myViewHolder.iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                    ShopCar data = mDatas.get(layoutPostion);
                    mOnItemClickListener.onJia(view, data, layoutPostion);
                }
            });

            myViewHolder.iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                    ShopCar data = mDatas.get(layoutPostion);
                    mOnItemClickListener.onJian(view, data, layoutPostion);
                }
            });

            myViewHolder.iv_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                    ShopCar data = mDatas.get(layoutPostion);
                    // The flag is flipped first so the activity's total, recomputed next, already
                    // counts this change; all rows are then redrawn before the listener is told.
                    data.setSelected(!data.isSelected());
                    ((ShopCarListActivity) mContext).setTotalPrice();
                    notifyDataSetChanged();
                    mOnItemClickListener.onSelected(view, data, layoutPostion);
                }
            });
        }

    }


    /**
     * Callbacks for a row tap, the two quantity buttons and the selection marker; each receives
     * the clicked view, the entry and an index.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ShopCar data, int position);

        void onJian(View view, ShopCar data, int position);

        void onJia(View view, ShopCar data, int position);

        void onSelected(View view, ShopCar data, int position);
    }

    public List<ShopCar> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the view
     * afterwards.
     */
    public void setmDatas(List<ShopCar> mDatas) {
        this.mDatas = mDatas;
    }


}
