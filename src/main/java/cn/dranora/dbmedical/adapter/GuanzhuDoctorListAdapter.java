/*
 * Shows a list of followed doctors in a RecyclerView and keeps each row's online label in step
 * with NetEase IM online-state events. onBindViewHolder fills a row from a Doctor, then isOnLine
 * sets a first label from the UIKit content provider and, for a non-empty account, subscribes to
 * that account's online-state events for one day. Each row's event observer is stored as a tag on
 * its status TextView, so a rebind of a recycled row first unregisters the old observer before
 * registering a new one. Click listeners pass the Doctor and an index taken from the layout
 * position to the caller's OnItemClickListener.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;
import cn.dranora.dbmedical.wangyi.config.preference.UserPreferences;
import cn.dranora.dbmedical.wangyi.event.OnlineState;
import cn.dranora.dbmedical.wangyi.event.OnlineStateCode;
import cn.dranora.dbmedical.wangyi.event.OnlineStateEventCache;
import cn.dranora.dbmedical.wangyi.event.OnlineStateEventManager;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.event.model.NimOnlineStateEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuanzhuDoctorListAdapter extends RecyclerView.Adapter<GuanzhuDoctorListAdapter.MyViewHolder> {

    private LayoutInflater minflater;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts as an empty list, but setmDatas can swap in the caller's own list, which the adapter
     * then reads and changes in place; getItemCount treats a null list as zero rows.
     */
    protected List<Doctor> mDatas = new ArrayList<>();

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private Context mContext;


    public GuanzhuDoctorListAdapter(Context context) {
        this.mContext = context;
        minflater = LayoutInflater.from(context);
    }

    //加载更多
    public void addAllData(List<Doctor> datas) {
        // Appends at the end and then redraws every row; List.addAll throws on a null argument, so
        // callers pass an empty list rather than null.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    //清空数据
    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = minflater.inflate(R.layout.list_item_guanzhu_doctor, viewGroup, false);
        //实例化viewholder
        MyViewHolder viewHolder = new MyViewHolder(convertView);
        return viewHolder;
    }

    /**
     * Only asks the RecyclerView to rebind the row at that position; mDatas is not changed.
     */
    public void add(int position_remove) {
        notifyItemChanged(position_remove);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
        // MAX_WIDTH is a static field, so setting it to 0 on each bind affects every
        // MultiImageBeanView, not only views in this row.
        MultiImageBeanView.MAX_WIDTH = 0;
        final Doctor doctorList = mDatas.get(position);
        //绑定数据到viewholder
        GlideUtils.loaderUser(mContext, doctorList.getThumbImgUrl(), viewHolder.iv);
        // The count is joined straight onto the prefix with no space, so a count of 12 shows as
        // "粉丝数12".
        viewHolder.tv_fensi_num.setText("粉丝数" + doctorList.getFollowedCount());
        viewHolder.tv_name.setText(doctorList.getName());
        viewHolder.tv_zhicheng.setText(doctorList.getPositionName());
        // tv_type visibility is set here from getIsOnline and set again below from getIsSign;
        // because the second check runs last, the visibility shown is the one getIsSign decides.
        if (doctorList.getIsOnline() == 1) {
            viewHolder.tv_type.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_type.setVisibility(View.GONE);
        }
        viewHolder.tv_hospital.setText(doctorList.getHospitalName());
        viewHolder.tv_desc.setText(doctorList.getAbstract());
        viewHolder.tv_keshi.setText(doctorList.getDepartmentName());
        // Runs on every bind, so a recycled row always has its old observer handled before it
        // shows a new doctor.
        isOnLine(doctorList.getWangYiName(), viewHolder.tv_zaixian);
        if (doctorList.getIsSign() == 1) {
            viewHolder.tv_type.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_type.setVisibility(View.GONE);
        }
        // Click listeners are attached again on every bind, and they read the row position when
        // the click happens, not when the row is bound.
        setItemEventClick(viewHolder);
    }

    //判断对方是否在线
    private void isOnLine(String wangYiName, TextView tv_zaixian) {
        // A non-empty account gets a first label from the content provider and a live
        // subscription; the label changes when the observer gets an event.
        if (!TextUtils.isEmpty(wangYiName)) {
            String detailDisplay = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(wangYiName);
            LogUtils.showLog("NetEase", "在线状态>>>>" + detailDisplay);
            tv_zaixian.setText(detailDisplay);
            seeDoctorOnlineStatus(wangYiName, tv_zaixian);
        } else {
            // With no account, registerEventObserver(false, ...) only removes an observer left
            // over from this view's previous bind, so a recycled row stops updating for the doctor
            // it showed before.
            tv_zaixian.setText("离线");
            registerEventObserver(false, wangYiName, tv_zaixian);
        }
    }

    //订阅对方在线信息
    private void seeDoctorOnlineStatus(final String wangYiName, final TextView tv_zaixian) {
        // The observer is registered before the subscribe request goes out, so it is already
        // listening when events for this account arrive.
        registerEventObserver(true, wangYiName, tv_zaixian);
        final List<String> accounts = new ArrayList<>();
        accounts.add(wangYiName);
        EventSubscribeRequest request = new EventSubscribeRequest();
        request.setEventType(NimOnlineStateEvent.EVENT_TYPE);
        request.setPublishers(accounts);
        // 24 * 60 * 60 = 86400, which is one day counted in seconds.
        request.setExpiry(24 * 60 * 60); // 订阅1天
        request.setSyncCurrentValue(true); // 同步当前的在线状态
        // The account goes into the cache before the request is sent; the callback later takes
        // accounts back out, as set out below.
        OnlineStateEventCache.addSubsAccounts(accounts);
        UserPreferences.setOnlineStateSubsTime(System.currentTimeMillis()); // 标记订阅时间
        NIMClient.getService(EventSubscribeService.class).subscribeEvent(request)
                .setCallback(new RequestCallbackWrapper<List<String>>() {
                    @Override
                    public void onResult(int code, List<String> result, Throwable exception) {
                        // On 200 only the accounts listed in result are taken out of the cache;
                        // any other code takes out the whole list, so after a failure this account
                        // is no longer in the cache.
                        if (code == 200) { // 成功
                            UserPreferences.setOnlineStateSubsTime(System.currentTimeMillis()); // 重设订阅时间
                            if (result != null) {
                                OnlineStateEventCache.removeSubsAccounts(result);
                            }
                            LogUtils.showLog("NetEase", "在线订阅状态>>success");
                        } else {
                            OnlineStateEventCache.removeSubsAccounts(accounts);
                        }
                    }
                });
    }

    /**
     * Called with register=false it only unregisters; with true it also attaches a new observer
     * for wangYiName, so each status TextView has at most one observer.
     */
    private void registerEventObserver(boolean register, final String wangYiName, final TextView tv_zaixian) {
        // The tag stored under R.id.tv_zaixian holds the observer this view registered last; it is
        // unregistered and the tag cleared before anything else happens.
        @SuppressWarnings("unchecked")
        Observer<List<Event>> previous = (Observer<List<Event>>) tv_zaixian.getTag(R.id.tv_zaixian);
        if (previous != null) {
            NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(previous, false);
            tv_zaixian.setTag(R.id.tv_zaixian, null);
        }
        if (!register) {
            return;
        }
        // The observer gets batches of events, and it acts only on online-state events whose
        // publisher equals the captured wangYiName; it writes to the captured TextView.
        Observer<List<Event>> observer = new Observer<List<Event>>() {
                                         @Override
                                         public void onEvent(List<Event> events) {
                                             for (int i = 0; i < events.size(); i++) {
                                                 Event e = events.get(i);
                                                 if (wangYiName.equals(e.getPublisherAccount()) && NimOnlineStateEvent.isOnlineStateEvent(e)) {
                                                     LogUtils.showLog("NetEase", "在线事件监听");
                                                     Map<Integer, OnlineState> map =
                                                             OnlineStateEventManager.getOnlineStateFromEvent(e);
                                                     if (map != null && !map.isEmpty()) {
                                                         // 2: iOS 端, 1: Android 端
                                                         if (isOnline(map.get(2))) {
                                                             LogUtils.showLog("NetEase", "ios在线");
                                                             tv_zaixian.setText("在线");
                                                         } else if (isOnline(map.get(1))) {
                                                             LogUtils.showLog("NetEase", "android在线");
                                                             tv_zaixian.setText("在线");
                                                         } else {
                                                             LogUtils.showLog("NetEase", "离线");
                                                             tv_zaixian.setText("离线");
                                                         }
                                                     } else {
                                                         LogUtils.showLog("NetEase", "事件为空");
                                                         tv_zaixian.setText("离线");
                                                     }
                                                 }
                                             }
                                         }
                                     };
        // The tag is set before registering so that the next bind of this view can find the
        // observer and remove it.
        tv_zaixian.setTag(R.id.tv_zaixian, observer);
        // register is always true when this line is reached, because the false case has already
        // returned.
        NIMClient.getService(EventSubscribeServiceObserver.class)
                .observeEventChanged(observer, register);
    }

    private boolean isOnline(OnlineState state) {
        // A missing state counts as offline; any code other than OnlineStateCode.Offline counts as
        // online.
        return state != null && state.getOnlineState() != OnlineStateCode.Offline;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, Doctor doctor, int postion);

        void onGuanzhuClick(View v, Doctor doctor, int postion);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    //设置回调监听
    protected void setItemEventClick(final MyViewHolder viewHolder) {
        // Listeners are attached only if one was set before the bind, so rows bound before
        // setmOnItemClickListener get no click handlers until they are bound again.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is the layout position minus one; a row at layout position 3 reads
                    // mDatas.get(2), and 2 is passed to the listener.
                    int position = viewHolder.getLayoutPosition() - 1;
                    Doctor doctor = mDatas.get(position);
                    mOnItemClickListener.onItemClick(v, doctor, position);
                }
            });
            viewHolder.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getLayoutPosition() - 1;
                    Doctor doctor = mDatas.get(position);
                    mOnItemClickListener.onGuanzhuClick(v, doctor, position);
                }
            });
        }
    }

    //在这里初始化viewholder
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv_zhicheng;
        TextView tv_name;
        TextView tv_hospital;
        TextView tv_desc;
        TextView tv_keshi;
        TextView tv_zaixian;
        TextView tv_fensi_num;
        TextView tv_type;
        TextView tv_guanzhu;

        /**
         * Looks up each child view once, when the row is inflated, so binds reuse the stored
         * references.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_zhicheng = (TextView) itemView.findViewById(R.id.tv_zhicheng);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_hospital = (TextView) itemView.findViewById(R.id.tv_hospital);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_keshi = (TextView) itemView.findViewById(R.id.tv_keshi);
            tv_zaixian = (TextView) itemView.findViewById(R.id.tv_zaixian);
            tv_fensi_num = (TextView) itemView.findViewById(R.id.tv_fensi_num);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_guanzhu = (TextView) itemView.findViewById(R.id.tv_guanzhu);

        }
    }

    /**
     * Returns the live list the adapter reads from, not a copy.
     */
    public List<Doctor> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the backing list without any notify call, so the caller has to refresh the adapter
     * for the new rows to appear.
     */
    public void setmDatas(List<Doctor> mDatas) {
        this.mDatas = mDatas;
    }
}
