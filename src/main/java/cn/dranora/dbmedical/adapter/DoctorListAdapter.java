/*
 * Binds a RecyclerView of doctor cards and keeps each card's online icon current through the
 * NetEase IM event subscription service. The type passed to the constructor decides which purchase
 * and signing panels each card shows. On each bind, the adapter drops the event observer tied to
 * that card's icon and sets the icon from the UI kit's cached state. It then registers a fresh
 * observer and subscribes to the doctor's online-state events. Observers are kept in a map keyed
 * by the icon view, so a recycled holder stops reacting to the doctor it showed before. Click
 * callbacks go to an OnItemClickListener, which must be set before rows are bound.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.MyViewHolder> {
    /**
     * Appended to by addAllData and replaced by setmDatas; getItemCount treats a null list as
     * empty.
     */
    protected List<Doctor> mDatas = new ArrayList<>();
    private   Context               mContext;
    private LayoutInflater minflater;
    private OnItemClickListener mOnItemClickListener;
    protected UserInfo mUserInfo;
    /**
     * Holds one observer per online icon view; each bind replaces the entry for its icon, so this
     * adapter keeps at most one observer registered with the SDK for each icon.
     */
    private final Map<ImageView, Observer<List<Event>>> mZaixianObservers = new HashMap<>();

    /**
     * Layout variant: 0 shows the signed-service panel with its expiry text and signed-doctor
     * badge, 1 shows the other panel, and 2 hides both; any other value leaves those views as they
     * were.
     */
    int  type;

    public DoctorListAdapter(Context context,int type) {
        mContext = context;
        this.type = type;
        mUserInfo = new UserInfo(context);
        minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void addAllData(List<Doctor> mDatas) {
        // Appends rather than replaces, so paging adds rows at the end; call clearData first to
        // start over. The whole list is refreshed afterwards.
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = minflater.inflate(R.layout.list_item_doctor, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    public void add(int pos) {
        // Only tells the RecyclerView that row pos changed; mDatas is not modified, so the row
        // rebinds from the data it already holds.
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        // Resets a static width shared by every MultiImageBeanView, on every bind.
        MultiImageBeanView.MAX_WIDTH = 0;

        final Doctor doctorList = mDatas.get(position);

        if (type == 0) {
            myViewHolder.isshop_false.setVisibility(View.GONE);
            myViewHolder.isshop_ture.setVisibility(View.VISIBLE);

            // Keeps at most the first 11 characters of the expiry value before appending the
            // suffix. For example, a 19-character value shows characters 0 to 10, while a value of
            // 11 characters or fewer is shown whole. A null value throws here.
            if( doctorList.getSignedExpirationTime().length() > 11){
                myViewHolder.tv_daoqi.setText(doctorList.getSignedExpirationTime().substring(0,11)+"到期");
            }else {
                myViewHolder.tv_daoqi.setText(doctorList.getSignedExpirationTime()+"到期");
            }

            myViewHolder.tv_shopfuwu2.setText("立即咨询");

            Log.d("xiaolong", mUserInfo.read("sign_Doctor"));
            // The signed-doctor badge can appear only on the first row, and only when that
            // doctor's ID equals the "sign_Doctor" value saved in UserInfo. Every other row hides
            // it explicitly, so a recycled holder does not carry the badge over.
            if (position == 0) {

                if (doctorList.getID().equals(mUserInfo.read("sign_Doctor"))) {
                    myViewHolder.tv_signdoctor.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.tv_signdoctor.setVisibility(View.GONE);
                }
            } else {
                myViewHolder.tv_signdoctor.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            myViewHolder.tv_signdoctor.setVisibility(View.GONE);
            myViewHolder.isshop_false.setVisibility(View.VISIBLE);
            myViewHolder.isshop_ture.setVisibility(View.GONE);

        } else if (type == 2) {

            myViewHolder.tv_signdoctor.setVisibility(View.GONE);
            myViewHolder.isshop_ture.setVisibility(View.GONE);
            myViewHolder.isshop_false.setVisibility(View.GONE);

        }
        // A DoctorType of exactly "1" hides the mingyi badge, and any other value shows it; equals
        // is called on the getter's result, so a null value throws.
        if (doctorList.getDoctorType().equals("1")) {
            myViewHolder.tv_tv_mingyi.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_tv_mingyi.setVisibility(View.VISIBLE);
        }
        GlideUtils.loaderUser(mContext, doctorList.getThumbImgUrl(), myViewHolder.iv);
        myViewHolder.tv_name.setText(doctorList.getName());
        myViewHolder.tv_zhicheng.setText(doctorList.getPositionName());
        myViewHolder.tv_hospital.setText(doctorList.getHospitalName());
        if(TextUtils.isEmpty(doctorList.getShanChang())){
            myViewHolder.tv_desc.setVisibility(View.GONE);
        }else {
            myViewHolder.tv_desc.setVisibility(View.VISIBLE);
            myViewHolder.tv_desc.setText("擅长："+doctorList.getShanChang());
        }

        Log.d("xiaolong", "onBindViewHolder: " + doctorList.getDepartmentName());
        myViewHolder.tv_keshi.setText(doctorList.getDepartmentName());
        Log.d("xiaolong", "onBindViewHolder: " + doctorList.getIsDisplayPhone());
        Log.d("xiaolong", "onBindViewHolder: " + doctorList.getWorkPhone());

        // The call icon shows only when IsDisplayPhone is exactly "1"; as above, a null value
        // throws.
        if (doctorList.getIsDisplayPhone().equals("1")) {
            myViewHolder.im_callphone.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.im_callphone.setVisibility(View.GONE);
        }
        // Must run on every bind, because it detaches the observer left on this icon by an earlier
        // bind before attaching a new one.
        isOnLine(doctorList.getWangYiName(), myViewHolder.tv_zaixian);
        //在此进行按钮监听
        setItemEventClick(myViewHolder);
    }

    private void isOnLine(String wangYiName, ImageView tv_zaixian) {
        // A recycled holder's icon may still carry the observer for the doctor it showed before.
        // Unregistering it stops that doctor's events from changing the icon now shown for a
        // different doctor.
        Observer<List<Event>> oldObserver = mZaixianObservers.remove(tv_zaixian);
        if (oldObserver != null) {
            NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(oldObserver, false);
        }
        String status;
        if (!TextUtils.isEmpty(wangYiName)) {
            status = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(wangYiName);
            LogUtils.showLog("NetEase","在线状态>>>>"+status);
            // Only the exact display text "在线" (online) gives the online icon; anything else shows
            // offline until an event arrives.
            if(status.equals("在线")){
                tv_zaixian.setImageResource(R.mipmap.zaixian_true);
            }else {
                tv_zaixian.setImageResource(R.mipmap.zaixian_false);
            }
            seeDoctorOnlineStatus(wangYiName,tv_zaixian);
        } else {
            // Without an IM account, no observer is registered and no subscription is made, so the
            // icon stays offline.
            tv_zaixian.setImageResource(R.mipmap.zaixian_false);
        }
    }

    /**
     * 订阅对应用户在线状态
     */
    private void seeDoctorOnlineStatus(String wangYiName, ImageView tv_zaixian) {
        // The observer is registered before the subscription request, so the current value that
        // setSyncCurrentValue(true) asks for can reach it.
        registerEventObserver(true,wangYiName,tv_zaixian);
        final List<String> accounts = new ArrayList<>();
        accounts.add(wangYiName);
        EventSubscribeRequest request = new EventSubscribeRequest();
        request.setEventType(NimOnlineStateEvent.EVENT_TYPE);
        request.setPublishers(accounts);
        request.setExpiry(86400);
        request.setSyncCurrentValue(true);
        // The account is added to the cache before the request is sent; the callback below removes
        // it again depending on the result code.
        OnlineStateEventCache.addSubsAccounts(accounts);
        UserPreferences.setOnlineStateSubsTime(System.currentTimeMillis());
        NIMClient.getService(EventSubscribeService.class).subscribeEvent(request).setCallback(new RequestCallbackWrapper<List<String>>() {
            @Override
            public void onResult(int code, List<String> result, Throwable exception) {
                // On code 200, the subscription time is recorded again and only the accounts
                // listed in result are removed from the cache. Any other code removes every
                // requested account, which undoes the add made before the request.
                if (code == 200) {
                    UserPreferences.setOnlineStateSubsTime(System.currentTimeMillis());
                    if (result != null) {
                        OnlineStateEventCache.removeSubsAccounts(result);
                    }
                    LogUtils.showLog("NetEase","在线订阅状态>>success");
                } else {
                    OnlineStateEventCache.removeSubsAccounts(accounts);
                }
            }
        });
    }
    private void registerEventObserver(boolean register,String wangYiName,ImageView tv_zaixian) {
        // Captures this doctor's account and this icon. Each incoming event is filtered by
        // publisher account and by online-state type, so only matching events change the icon.
        Observer<List<Event>> eventChangedObserver = new Observer<List<Event>>() {
            @Override
            public void onEvent(List<Event> events) {
                for (int i = 0; i < events.size(); i++) {
                    Event event = events.get(i);
                    if (wangYiName.equals(event.getPublisherAccount()) && NimOnlineStateEvent.isOnlineStateEvent(event)) {
                        LogUtils.showLog("NetEase","在线事件监听");
                        Map<Integer, OnlineState> onlineStateMap = OnlineStateEventManager.getOnlineStateFromEvent(event);
                        // Client key 2 is checked before key 1, and either one being online shows
                        // the online icon. No other key is checked, so a doctor online only on
                        // another client shows offline. An empty or null map also shows offline.
                        if (onlineStateMap != null && !onlineStateMap.isEmpty()) {
                            // 2 为 iOS 端，1 为 Android 端
                            if (isOnline(onlineStateMap.get(2))) {
                                // ios端在线
                                LogUtils.showLog("NetEase","ios在线");
                                tv_zaixian.setImageResource(R.mipmap.zaixian_true);
                            } else if (isOnline(onlineStateMap.get(1))) {
                                // android端在线
                                LogUtils.showLog("NetEase","android在线");
                                tv_zaixian.setImageResource(R.mipmap.zaixian_true);

                            } else {
                                LogUtils.showLog("NetEase","离线");

                                tv_zaixian.setImageResource(R.mipmap.zaixian_false);

                            }
                        }else {
                            LogUtils.showLog("NetEase","事件为空");
                            tv_zaixian.setImageResource(R.mipmap.zaixian_false);
                        }
                    }
                }
            }
        };
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(eventChangedObserver, register);
        // Only a registered observer is stored, so that isOnLine can find and unregister it on the
        // next bind of the same icon.
        if (register) {
            mZaixianObservers.put(tv_zaixian, eventChangedObserver);
        }
    }
    /**
     * 是否在线
     *
     * @return true代表在线
     */
    private boolean isOnline(OnlineState onlineState) {
        // A missing state for a client counts as offline; any code other than
        // OnlineStateCode.Offline counts as online.
        return onlineState != null && onlineState.getOnlineState() != OnlineStateCode.Offline;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setmDatas.
        return mDatas != null ? mDatas.size() : 0;
    }

    //按钮点击接口
    public interface OnItemClickListener {
        void onItemClick(View view, Doctor data, int position);
        void onCallPhone(View view, Doctor data, int position);
    }

    //按钮点击
    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        // Listeners are attached only if a listener was set before this bind; setting one later
        // leaves rows that are already bound without click handling.
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not captured at bind time, and
                    // is shifted down by one before indexing mDatas. The shifted value is also
                    // what the listener receives.
                    int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                    Doctor data = mDatas.get(layoutPostion);
                    mOnItemClickListener.onItemClick(v, data, layoutPostion);
                }
            });
            myViewHolder.im_callphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same shifted-position lookup as a row tap, but passes the call icon
                    // itself as the view.
                    int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                    Doctor data = mDatas.get(layoutPostion);
                    mOnItemClickListener.onCallPhone(myViewHolder.im_callphone, data, layoutPostion);
                }
            });
        }
    }




    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView tv_zhicheng;
        TextView tv_name;
        TextView tv_hospital;
        TextView tv_desc;
        TextView tv_keshi;
        ImageView tv_zaixian;
        ImageView im_callphone;
        TextView tv_shopwufu;
        TextView tv_shopfuwu_describe;
        LinearLayout isshop_false;
        LinearLayout isshop_ture;
        TextView tv_daoqi;
        TextView tv_shopfuwu2;
        TextView tv_type;
        ImageView tv_signdoctor;
        ImageView tv_tv_mingyi;

        /**
         * Resolves every child view once per holder, so binding does no lookups.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_tv_mingyi = (ImageView) itemView.findViewById(R.id.tv_mingyi);
            tv_signdoctor = (ImageView) itemView.findViewById(R.id.tv_signdoctor);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_zhicheng = (TextView) itemView.findViewById(R.id.tv_zhicheng);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_hospital = (TextView) itemView.findViewById(R.id.tv_hospital);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_keshi = (TextView) itemView.findViewById(R.id.tv_keshi);
            tv_zaixian = (ImageView) itemView.findViewById(R.id.tv_zaixian);
            im_callphone = (ImageView) itemView.findViewById(R.id.im_callphone);
            tv_shopwufu = (TextView) itemView.findViewById(R.id.tv_shopfuwu);
            tv_shopfuwu_describe = (TextView) itemView.findViewById(R.id.tv_shopfuwu_describe);
            isshop_false = (LinearLayout) itemView.findViewById(R.id.isshop_false);
            isshop_ture = (LinearLayout) itemView.findViewById(R.id.isshop_ture);
            tv_daoqi = (TextView) itemView.findViewById(R.id.tv_daoqi);
            tv_shopfuwu2 = (TextView) itemView.findViewById(R.id.tv_shopfuwu2);
        }
    }

    public List<Doctor> getmDatas() {
        // Returns the live list, so changes made through it affect the adapter without any notify
        // call.
        return mDatas;
    }

    public void setmDatas(List<Doctor> mDatas) {
        // Replaces the list reference without notifying, so callers must trigger a refresh; a null
        // list makes getItemCount return 0.
        this.mDatas = mDatas;
    }
}
