/*
 * Shows a list of Address records in a RecyclerView, one inflated row per record with the full
 * address, recipient, phone and a default-address radio image. Clicks on the row, its edit and
 * delete areas, and the default image or text become calls on an OnItemClickListener carrying the
 * clicked Address and an index. The list lives in mDatas and is changed through addAllData,
 * clearData, delte and setmDatas. The listener should be set with setmOnItemClickListener before
 * rows are bound.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.Address;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.AddressManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {

    /**
     * Backing list read by every bind and click; getmDatas returns this same list, and setmDatas
     * replaces it without notifying the RecyclerView.
     */
    protected List<Address> mDatas = new ArrayList<Address>();
    private Context mContext;
    private AddressManagerActivity addressManagerActivity;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater minflater;

    /**
     * The context must be an AddressManagerActivity, otherwise the cast throws ClassCastException
     * here.
     */
    public AddressListAdapter(Context mContext) {
        this.mContext = mContext;
        this.addressManagerActivity = ((AddressManagerActivity)mContext);
        minflater = LayoutInflater.from(mContext);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void addAllData(List<Address> list){
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public  void clearData(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View view = minflater.inflate(R.layout.item_item_address, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Only asks the RecyclerView to rebind the row at pos; mDatas is not touched, so the caller
     * must already have updated that record.
     */
    public void  add(int pos){

        notifyItemChanged(pos);
    }
    /**
     * Removes the record and reports a single removal rather than a full refresh; pos must be a
     * valid index into mDatas.
     */
    public void  delte(int pos){
        mDatas.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {

        Address address = mDatas.get(position);

        // Province, city, county and street are joined with no separator.
        myViewHolder.tv_addr.setText(address.getProvinceName() + address.getCityName() + address.getCountyName() + address.getAddress());
        myViewHolder.tv_name.setText(address.getReciever());
        myViewHolder.tv_tel.setText(address.getRecieverPhone());
        // Only an isDefault value of 1 shows the selected radio; any other value shows the
        // unselected one.
        if (address.getIsDefault() == 1) {
            myViewHolder.iv_default.setImageResource(R.mipmap.radio_selected_blue);
        } else {
            myViewHolder.iv_default.setImageResource(R.mipmap.radio_unselect);
        }
        myViewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is computed at click time from the holder, not captured from position,
                // so it follows the row after moves. It is the layout position minus one: a row at
                // layout position 3 passes index 2 and mDatas.get(2). These row listeners call
                // mOnItemClickListener without a null check, so it must be set before any click.
                int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                mOnItemClickListener.onEdit(view, mDatas.get(layoutPostion), layoutPostion);
            }
        });

        myViewHolder.iv_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                mOnItemClickListener.onSetDefault(view, mDatas.get(layoutPostion), layoutPostion);
            }
        });

        // The default text and the default image both lead to onSetDefault, so either can be
        // tapped.
        myViewHolder.tv_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                mOnItemClickListener.onSetDefault(view, mDatas.get(layoutPostion), layoutPostion);
            }
        });

        myViewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                mOnItemClickListener.OnDel(view, mDatas.get(layoutPostion), layoutPostion);
            }
        });

        // The whole-row listener is attached only if a listener was already set when this row was
        // bound.
        setItemEventClick(myViewHolder);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setmDatas has put null in place of the list.
        return mDatas != null ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_default;
        private TextView tv_addr;
        private TextView tv_tel;
        private TextView tv_name;
        private LinearLayout ll_edit, ll_del;
        private TextView tv_default;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_default = (ImageView) itemView.findViewById(R.id.iv_default);
            tv_addr = (TextView) itemView.findViewById(R.id.tv_addr);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_edit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            ll_del = (LinearLayout) itemView.findViewById(R.id.ll_del);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);


        }
    }

    /**
     * 条目点击事件
     */
    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                    mOnItemClickListener.onItemClick(v, mDatas.get(layoutPostion), layoutPostion);
                }
            });
        }
    }

    public List<Address> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<Address> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Each callback receives the clicked view, the Address read from mDatas, and the same index
     * used to read it.
     */
    public interface OnItemClickListener {
        void onEdit(View v, Address addr, int position);

        void OnDel(View v, Address addr, int position);

        void onItemClick(View v, Address addr, int position);

        void onSetDefault(View v, Address addr, int position);
    }
}
