/*
 * Shows a doctor's profile, consultation prices and a paged list of patient comments, and lets the
 * user follow, like or start a paid or free online, voice or video consultation. Loading is
 * chained through server callbacks: `onCreate` asks for the user info and comment page 1, and a
 * successful user-info reply triggers the doctor-detail request. That reply either renders
 * directly or first asks whether the user has a signed service with this doctor, then calls
 * `updateUI`. Every request passes a numeric flag that `onSuccessResult` and `onFaileResult`
 * switch on to route the reply. The doctor's messaging account is checked for online state through
 * the NetEase IM UI kit and subscribed to for presence events, whose observer is unregistered in
 * `onDestroy`.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.commonlibrary.view.EaseImageView;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.Bean.DoctorComment;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.DoctorDetailCommentListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.wangyi.config.preference.UserPreferences;
import cn.dranora.dbmedical.wangyi.event.OnlineState;
import cn.dranora.dbmedical.wangyi.event.OnlineStateCode;
import cn.dranora.dbmedical.wangyi.event.OnlineStateEventCache;
import cn.dranora.dbmedical.wangyi.event.OnlineStateEventManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for a single doctor identified by the `doctorID` intent extra; most fields are filled
 * only after the doctor-detail reply arrives, so handlers that read `doctorDetail` depend on that
 * reply having come back.
 */
public class DoctorDetailActivity extends BaseActivity {
    /**
     * 在线
     */
    public static final int FLAG_ASK_ONLINE = 1;
    /**
     * 语音问诊
     */
    public static final int FLAG_ASK_VOICE = 2;
    /**
     * 视频问诊
     */
    public static final int FLAG_ASK_VIDEO = 3;
    /**
     * `ONLINE` and `OFFLINE` are only compared with each other through `onlineStatus`, so their
     * concrete values carry no meaning beyond being distinct.
     */
    private final int ONLINE = 99;
    private final int OFFLINE = 77;
    /**
     * Written only by `setOnline`, together with the enabled state of the confirm button.
     */
    private int onlineStatus = OFFLINE;
    /**
     * Set to false only when the user-info request fails.
     */
    private Boolean isonline = false;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    /**
     * Holds the comment rows; `getListData` replies either replace its contents (page 1) or append
     * to them.
     */
    DoctorDetailCommentListAdapter mAdapter;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.tv_admire)
    TextView tv_admire;

    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    /**
     * Parsed from the doctor-detail reply; null until that reply is handled, and replaced on every
     * pull-to-refresh.
     */
    private Doctor doctorDetail;
    /**
     * Parsed from the user-info reply; `zixun` refuses to start a consultation while it is null.
     */
    private User user;

    /**
     * startTime
     */
    long startTime;


    /**
     * 加载更多的PageIndex
     */
    int PageIndex = 1;

    /**
     * Header-view widgets; they live in the inflated list header, not in the activity layout, so
     * they are looked up by hand in `onCreate` instead of bound by ButterKnife.
     */
    private EaseImageView iv;
    private TextView tvName;
    private TextView hospitalName;
    private TextView tvGoodsComment;
    private TextView tvAskCount;
    private TextView tvGuanZhuNum;
    private TextView tvAskDesc;
    private TextView tvDesc;
    private TextView tvGood;
    private TextView departmentName;

    //当前问诊
    private int zixunFlag = -1;

    //* 规则
    LinearLayout ll_zixun_tel;
    /**
     * The three consultation tiles share a selection state driven by `zixunFlag`, which starts at
     * -1, so no tile is selected before one is chosen.
     */
    LinearLayout ll_zixun_zaixian;
    LinearLayout ll_zixun_shipin;


    TextView tv_zixun_tel;
    TextView tv_zixun_zaixian;
    TextView tv_zixun_shipin;


    TextView tv_zixun_tel_price;
    TextView tv_zixun_zaixian_price;
    TextView tv_zixun_shipin_price;
    TextView tv_guanzhu_acount;
    TextView tv_zixun_acount;
    TextView tv_zhicheng;
    ImageView tv_tv_mingyi;
    TextView tv_zixun_free;
    LinearLayout shopfuwu;
    /**
     * Taken from the intent and sent as the ID in the detail, comment and signed-service requests.
     */
    String doctorID = "";
    /**
     * True when the signed-service reply says "1"; it hides prices and lets `zixun` skip order
     * creation entirely.
     */
    private Boolean isshopfuwu = false;

    /**
     * 账户信息
     */
    protected UserInfo mUserInfo;


    /**
     * Binds views, configures the comment list with its header, and starts the two initial
     * requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        ButterKnife.bind(this);
        setActionBar("医生详情");
        // Read before anything else because every later request uses this ID.
        doctorID = getIntent().getStringExtra("doctorID");

        mUserInfo = new UserInfo(this);

        // The confirm button starts disabled and grey; only an online doctor whose selected
        // service is enabled turns it on.
        tv_confirm.setClickable(false);
        tv_confirm.setEnabled(false);
        tv_confirm.setBackgroundResource(R.color.gray7);

        // Persists the current doctor ID and copies the stored `user_id` into `call_user_id` in
        // the user-info store.
        mUserInfo.save("call_doctor_id",doctorID); //保存进入医生详情界面的医生编号
        mUserInfo.save("call_user_id",mUserInfo.read("user_id"));
        LogUtils.showLog("bzl", "医生的doctorid>>>" + doctorID);
        //创建item的头布局
        View headView = getLayoutInflater().inflate(R.layout.header_doctor_detailtwo, null);
        // Each header lookup must happen after inflation and before `addHeaderView`, because the
        // header is built from this detached view.
        tv_zixun_free = (TextView) headView.findViewById(R.id.tv_zixun_free);
        tv_zixun_acount = (TextView) headView.findViewById(R.id.doctor_zixuncount);
        tv_zhicheng = (TextView) headView.findViewById(R.id.tv_zhicheng);
        tv_guanzhu_acount = (TextView) headView.findViewById(R.id.doctor_guanzhucount);
        iv = (EaseImageView) headView.findViewById(R.id.iv);
        tvName = (TextView) headView.findViewById(R.id.tv_name);
        hospitalName = (TextView) headView.findViewById(R.id.hospital_name);
        tvGoodsComment = (TextView) headView.findViewById(R.id.tv_good_comment);
        tvAskCount = (TextView) headView.findViewById(R.id.tv_ask_count);
        tvGuanZhuNum = (TextView) headView.findViewById(R.id.tv_guanzhu_num);
        tvAskDesc = (TextView) headView.findViewById(R.id.tv_ask_desc);
        tvDesc = (TextView) headView.findViewById(R.id.tv_desc);
        tvGood = (TextView) headView.findViewById(R.id.tv_good);
        departmentName = (TextView) headView.findViewById(R.id.department_name);
        tv_tv_mingyi = (ImageView) headView.findViewById(R.id.tv_mingyi); //名医标识
        ll_zixun_tel = (LinearLayout) headView.findViewById(R.id.ll_zixun_tel);
        tv_zixun_tel = (TextView) headView.findViewById(R.id.tv_zixun_tel);
        tv_zixun_tel_price = (TextView) headView.findViewById(R.id.tv_zixun_tel_price);

        ll_zixun_zaixian = (LinearLayout) headView.findViewById(R.id.ll_zixun_zaixian);
        tv_zixun_zaixian = (TextView) headView.findViewById(R.id.tv_zixun_zaixian);
        tv_zixun_zaixian_price = (TextView) headView.findViewById(R.id.tv_zixun_zaixian_price);

        ll_zixun_shipin = (LinearLayout) headView.findViewById(R.id.ll_zixun_shipin);
        tv_zixun_shipin = (TextView) headView.findViewById(R.id.tv_zixun_shipin);
        tv_zixun_shipin_price = (TextView) headView.findViewById(R.id.tv_zixun_shipin_price);
        // The tiles and the free-consultation link sit inside the header, so they are routed to
        // `onClick` by explicit listeners, while the bottom buttons get there through `@OnClick`.
        ll_zixun_shipin.setOnClickListener(this);
        ll_zixun_zaixian.setOnClickListener(this);
        ll_zixun_tel.setOnClickListener(this);
        tv_zixun_free.setOnClickListener(this);

        //设置样式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置Xrefresh刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // The adapter is created empty; comment pages fill it through `onSuccessResult`.
        mAdapter = new DoctorDetailCommentListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        //添加头布局
        mRecyclerView.addHeaderView(headView);
        //设置加载刷新事件
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            // Pull-to-refresh restarts at page 1 and re-runs the full user, detail and comment
            // chain.
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getUserInfo();
                getListData();
            }

            // Waits one second, then asks for the next comment page; the page number is bumped
            // inside the delayed task, so it changes only when the request is actually sent.
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getListData();
                    }
                }, 1000);

            }
        });

        // Both requests run in parallel; the detail request is not sent here because it waits for
        // the user-info reply.
        getUserInfo();
        getListData();
    }


    /**
     * Called at the end of `updateUI`; it has no body.
     */
    void bindAdapterEvent() {
    }

    /**
     * 设置咨询
     */
    private void setZiXun() {

        // Marks exactly the tile group matching `zixunFlag`, so with the initial -1, or any other
        // value, all three groups are unselected.
        ll_zixun_tel.setSelected(zixunFlag == FLAG_ASK_VOICE);
        tv_zixun_tel.setSelected(zixunFlag == FLAG_ASK_VOICE);
        tv_zixun_tel_price.setSelected(zixunFlag == FLAG_ASK_VOICE);


        ll_zixun_zaixian.setSelected(zixunFlag == FLAG_ASK_ONLINE);
        tv_zixun_zaixian.setSelected(zixunFlag == FLAG_ASK_ONLINE);
        tv_zixun_zaixian_price.setSelected(zixunFlag == FLAG_ASK_ONLINE);

        ll_zixun_shipin.setSelected(zixunFlag == FLAG_ASK_VIDEO);
        tv_zixun_shipin.setSelected(zixunFlag == FLAG_ASK_VIDEO);
        tv_zixun_shipin_price.setSelected(zixunFlag == FLAG_ASK_VIDEO);

    }

    /**
     * Handles the annotated bottom buttons and the header widgets given `this` as listener; clicks
     * on other views fall through to `default`.
     */
    @Override
    @OnClick({R.id.tv_confirm, R.id.tv_guanzhu, R.id.tv_admire
    })
    public void onClick(View v) {
        // Each tile case follows the same steps: check the doctor's IM presence text, enable
        // confirm only if the doctor is online and that service flag is "1", then record the
        // chosen type and refresh the tile highlight.
        switch (v.getId()) {

            // The voice tile wraps its work in a null check, whereas the video and online tiles
            // break early; either way nothing changes before the doctor detail has loaded.
            case R.id.ll_zixun_tel:
                if ( doctorDetail !=null && null != doctorDetail.getWangYiName() ){
                    String stateStr =
                            NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(doctorDetail.getWangYiName());
                    LogUtils.showLog("NetEase","在线状态>>>>"+stateStr);
                    // The presence text is matched by substring: text containing "在线" counts as
                    // online, and anything else, including "离线" or unknown text, disables confirm.
                    if (stateStr.contains("在线")) {
                        // The service flag is compared as the string "1"; a null or any other
                        // value disables confirm even when the doctor is online.
                        if (doctorDetail.getIsPhoneConsultation() != null && doctorDetail.getIsPhoneConsultation().equals("1")) {
                            tv_confirm.setClickable(true);
                            tv_confirm.setEnabled(true);
                            tv_confirm.setBackgroundResource(R.color.actionBarBlue);
                        } else {
                            tv_confirm.setClickable(false);
                            tv_confirm.setEnabled(false);
                            tv_confirm.setBackgroundResource(R.color.gray7);
                        }
                    } else if (stateStr.contains("离线")) {
                        setOnline(false);
                    } else {
                        setOnline(false);
                    }
                    // The selection is recorded even when confirm was disabled, so `zixun` later
                    // uses this type if confirm gets enabled another way.
                    zixunFlag = FLAG_ASK_VOICE;
                    setZiXun();
                }

                break;

            case R.id.tv_admire://点赞
                admireOrCancelAdmire();
                break;
            case R.id.tv_confirm://咨询
                zixun();
                break;
            // Fetches a pushed health-device product and opens its detail page when the reply code
            // is 0.
            case R.id.tv_zixun_free:

                goPushDevice();

                break;

            case R.id.tv_guanzhu:
                guanzhu();
                break;

            case R.id.ll_zixun_shipin:
                // Needs the detail and a messaging account before the presence lookup can run.
                if (doctorDetail == null || doctorDetail.getWangYiName() == null) {
                    break;
                }
                // Same presence check as the voice tile, but it gates on the video-consultation
                // flag.
                String nowShipin = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(doctorDetail.getWangYiName());
                if (nowShipin.contains("在线")) {
                    if (doctorDetail.getIsVideoConsultation() != null && doctorDetail.getIsVideoConsultation().equals("1")) {
                        tv_confirm.setClickable(true);
                        tv_confirm.setEnabled(true);
                        tv_confirm.setBackgroundResource(R.color.actionBarBlue);
                    } else {
                        tv_confirm.setClickable(false);
                        tv_confirm.setEnabled(false);
                        tv_confirm.setBackgroundResource(R.color.gray7);
                    }
                } else if (nowShipin.contains("离线")) {
                    setOnline(false);
                } else {
                    setOnline(false);
                }
                zixunFlag = FLAG_ASK_VIDEO;
                setZiXun();
                break;
            // Same pattern for the online text consultation, gated on the online-consultation
            // flag.
            case R.id.ll_zixun_zaixian:
                if (doctorDetail == null || doctorDetail.getWangYiName() == null) {
                    break;
                }
                String nowising = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(doctorDetail.getWangYiName());
                if (nowising.contains("在线")) {
                    if (doctorDetail.getIsOnlineConsultation() != null && doctorDetail.getIsOnlineConsultation().equals("1")) {
                        tv_confirm.setClickable(true);
                        tv_confirm.setEnabled(true);
                        tv_confirm.setBackgroundResource(R.color.actionBarBlue);
                    } else {
                        tv_confirm.setClickable(false);
                        tv_confirm.setEnabled(false);
                        tv_confirm.setBackgroundResource(R.color.gray7);
                    }
                } else if (nowising.contains("离线")) {
                    setOnline(false);
                } else {
                    setOnline(false);
                }
                zixunFlag = FLAG_ASK_ONLINE;
                setZiXun();

                break;

            default:
                break;
        }
    }

    //点赞或取消点赞
    private void admireOrCancelAdmire() {
        // Ignored until the doctor detail is loaded, since the request needs the doctor ID.
        if (doctorDetail == null) {
            return;
        }
        // Starts from the app's base parameter map and adds the liked entity type and ID; the
        // reply (flag 80029) toggles the like button.
        Map<String, String> map = AppUtils.getInstance(getApplicationContext()).getBaseMap();
        map.put("Code", "Doctor");
        map.put("ID", doctorDetail.getID());
        HttpUtilsByString.getDataFromServerByPost(this, 80029, false, "正在提交...", map,
                "https://api.medical.example/Api/LikeRecord/AddOrDelete");
    }

    /**
     * 跳转到健康硬件
     */
    private void goPushDevice() {
        // The reply is routed by flag 80017 to open the product page.
        HttpUtilsByString.getDataFromServerByPost(this, 80017, false, "正在加载...",
                AppUtils.getInstance(mContext).getBaseMap(), "https://api.medical.example/Api/Product/GetPushDevice");
    }

    /**
     * Single entry point for successful replies; the flag identifies which request is answering,
     * and `path` holds the raw response text.
     */
    @Override
    public void onSuccessResult(String path, int mark, int flag) {
        super.onSuccessResult(path, mark, flag);
        switch (flag) {
            // The doctor-detail request is sent even when parsing the user fails, so the screen
            // still renders; `user` then stays null and `zixun` will refuse.
            case 1047:
                try {
                    user = BaseResult.parseToT(path, User.class);
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "网络不太稳定", Toast.LENGTH_SHORT).show();
                }
                requestDoctorDetail();
                break;
            // Order-created reply: reads the order ID, amount and code from `Data` and opens the
            // payment screen with the selected consultation type, so `zixunFlag` must not change
            // between sending and receiving the order.
            case 1063:
                try {
                    JSONObject jsonObject = new JSONObject(path);
                    JSONObject jo = jsonObject.getJSONObject("Data");
                    String OrderID = jo.getString("OrderID");
                    double PayableAmount = jo.getDouble("PayableAmount");
                    // Kept in a field; the payment call itself uses only the order ID and amount.
                    orderCode = jo.getString("OrderCode");
                    ChangeToUtil.toChatOrderPay(this, OrderID, PayableAmount, 2, doctorDetail.getWangYiName(), zixunFlag);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Doctor-detail reply; it ends the refresh spinner, and what happens next depends on
            // the stored role.
            case 20005:
                mRecyclerView.refreshComplete();
                Log.d(TAG, "onSuccessResult: " + path);
                // A patient role must learn its signed-service status before rendering, so prices
                // can be hidden; a doctor role renders at once. With any other stored value the
                // detail is not even parsed.
                String type = mUserInfo.read("JUESE");
                if ("JUESE_USER".equals(type)) {
                    doctorDetail = BaseResult.parseToT(path, Doctor.class);
                    getisshopfuwu();
                } else if ("JUESE_DOCTOR".equals(type)) {
                    doctorDetail = BaseResult.parseToT(path, Doctor.class);
                    updateUI();
                }
                break;
            // Follow-toggle reply: the server returns the new state and count, which overwrite the
            // local model before the button and counter are redrawn.
            case 20009:
                Map map = BaseResult.parseToMap(path);
                // The `Data` object is read as integer values, so `IsFollow` and `FollowedCount`
                // are unboxed directly.
                Map<String, Integer> dataMap = (Map<String, Integer>) map.get("Data");
                int IsFollow = dataMap.get("IsFollow");
                int FollowedCount = dataMap.get("FollowedCount");
                // Any `IsFollow` other than 1 is stored as 0, keeping the model's value binary for
                // `setFollow`.
                doctorDetail.setIsFollow(IsFollow == 1 ? 1 : 0);
                doctorDetail.setFollowedCount(FollowedCount);
                setFollow();
                tv_guanzhu_acount.setText(doctorDetail.getFollowedCount() + "");
                break;

            //评论
            case 20010:
                // Comment page reply. Page 1 clears old rows first, so a refresh replaces the list
                // rather than appending to it.
                List<DoctorComment> mDatas = BaseResult.parseToList(path, DoctorComment.class);
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                }
                // A full page of 20 means more may exist. For example, page 3 returning 7 rows
                // appends them and turns off load-more, and an empty or null page does the same.
                if (null != mDatas && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                break;

            case 80017:
                try {
                    JSONObject jsonObject = new JSONObject(path);
                    // Only a reply with `Code` 0 leads anywhere; other codes are silently ignored.
                    if (jsonObject.optInt("Code") == 0) {
                        int productID = jsonObject.optJSONObject("Data").optInt("ProductID");
                        ChangeToUtil.toProductDetail(mContext, String.valueOf(productID));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 80029:
                try {
                    JSONObject jsonObject = new JSONObject(path);
                    // An `AddOrDelete` of 1 means the like now exists; any other value, including
                    // a missing one read as 0, shows the un-liked state.
                    int AddOrDelete = jsonObject.optJSONObject("Data").optInt("AddOrDelete");
                    if (AddOrDelete == 1) {
                        tv_admire.setSelected(true);
                        tv_admire.setText("已经点赞");
                    } else {
                        tv_admire.setSelected(false);
                        tv_admire.setText("点赞医生");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Signed-service reply; the `Msg` field carries the answer as a string.
            case 110014:
                // Defaults to "0", so a malformed reply is treated as not signed.
                String isvip = "0";
                Log.d(TAG, "onSuccessResult: 123" + path);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(path);
                    isvip = obj.getString("Msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (isvip.equals("1")) {
                    isshopfuwu = true;
                } else {
                    isshopfuwu = false;
                }
                // Rendering waits for this reply in the patient flow, so `settypezixun` sees the
                // final `isshopfuwu`.
                updateUI();
                break;
        }
    }

    /**
     * Failure counterpart of `onSuccessResult`, handling only the user-info and doctor-detail
     * flags.
     */
    @Override
    public void onFaileResult(String path, int mark, int flag) {
        super.onFaileResult(path, mark, flag);
        switch (flag) {
            case 1047:
                isonline = false;
                break;
            // A failed detail request shows the server message, and for mark 102 it also closes
            // the screen.
            case 20005:
                ToastUtils.showErrorToast(mContext, path);
                if (mark == 102) {
                    finish();
                }
                break;
        }
    }


    /**
     * 获取评论列表
     */
    void getListData() {
        // Requests one page of this doctor's comments with an empty keyword.
        Map<String, String> param = AppUtils.getInstance(getApplicationContext()).getBaseMap();
        param.put("ID", String.valueOf(doctorID));
        param.put("Keyword", "");
        // `PageIndex` is read at call time, so the caller must set or increment it before calling.
        param.put("Page", String.valueOf(PageIndex));
        // This size of 20 must match the `>= 20` test in the 20010 branch, which decides whether
        // more pages exist.
        param.put("PageSize", String.valueOf(20));
        HttpUtilsByString.getDataFromServerByPost(this, 20010, false, "正在加载...", param,
                "https://api.medical.example//api/Doctor/CommentList");
    }

    /**
     * 用户是否是签约服务的用户
     */
    void getisshopfuwu() {
        // Asks whether the current user has a signed service with this doctor; the reply (110014)
        // sets `isshopfuwu` and then renders.
        Map<String, String> param = AppUtils.getInstance(getApplicationContext()).getBaseMap();
        param.put("DoctorID", String.valueOf(doctorID));
        HttpUtilsByString.getDataFromServerByPost(this, 110014, false, "正在加载...", param,
                "https://api.medical.example/Api/User/UserSignedExpirationTime");
    }


    /**
     * 获取医生信息
     */
    private void requestDoctorDetail() {
        // The reply (20005) is only handled after `onSuccessResult` has parsed it with `parseToT`.
        Map<String, String> param = AppUtils.getInstance(getApplicationContext()).getBaseMap();
        param.put("ID", String.valueOf(doctorID));
        LogUtils.showLog("bzl", "ID>>>>doctorID>>>>" + doctorID);
        HttpUtilsByString.getDataFromServerByPost(this, 20005, false, "正在加载...", param,
                "https://api.medical.example/Api/Doctor/Details");
    }


    /**
     * Toggles the follow state of the loaded doctor; type "2" is sent with the doctor ID, and the
     * server returns the new state.
     */
    private void guanzhu() {
        if (doctorDetail == null) {
            return;
        }
        Map<String, String> param = AppUtils.getInstance(getApplicationContext()).getBaseMap();
        param.put("Type", "2");
        param.put("ID", doctorDetail.getID());
        HttpUtilsByString.getDataFromServerByPost(this, 20009, false, "正在提交...",
                param, "https://api.medical.example//api/FollowRecord/EditFollow");
    }


    /**
     * 去问诊
     */
    private void zixun() {
        // Reached from the confirm button, which stays disabled until a loaded doctor passes a
        // presence check, so `doctorDetail` is expected to be set here.
        if (TextUtils.isEmpty(doctorDetail.getWangYiName())) {
            ToastUtils.showErrorToast(mContext, "该医生聊天账号为空，咨询失败");
            return;
        }
        // The user profile must have loaded; a failed or unparsable user-info reply blocks every
        // consultation.
        if (null == user) {
            ToastUtils.showErrorToast(mContext, "用户信息获取失败，请稍候再试...");
            return;
        }

        // Signed users go straight to the chat, voice or video screen matching the selected type,
        // with no order; with `zixunFlag` still -1 nothing happens.
        if(isshopfuwu){
            if (zixunFlag == FLAG_ASK_ONLINE) {

                ChangeToUtil.toCommonChat(mContext, doctorDetail.getWangYiName(),1);
            } else if (zixunFlag == FLAG_ASK_VOICE) {
                ChangeToUtil.toVoiceChat(mContext, doctorDetail.getWangYiName(),1);
            } else if (zixunFlag == FLAG_ASK_VIDEO) {
                ChangeToUtil.toVideoChat(mContext, doctorDetail.getWangYiName(),1);
            }
        }else {
            // Unsigned users either chat for free when the price is 0 or create an order first,
            // and that reply then leads to payment.
            Map<String, String> param = AppUtils.getInstance(getApplicationContext()).getBaseMap();
            // The consultation type is sent as its flag number, so online is "1", voice "2" and
            // video "3".
            param.put("ConsultationType", "" + zixunFlag);
            param.put("DoctorID", doctorDetail.getID());
            switch (zixunFlag) {
                case FLAG_ASK_ONLINE://在线
                    if (doctorDetail.getOnlineConsultationPrice() == 0) {
                        ChangeToUtil.toCommonChat(mContext, doctorDetail.getWangYiName(),1);
                    } else {
                        // The amount is the double joined to a string, so a price of 30.0 is sent
                        // as "30.0".
                        param.put("TotalAmount", "" + doctorDetail.getOnlineConsultationPrice());
                        HttpUtilsByString.getDataFromServerByPost(this, 1063, false, "正在提交...", param,
                                "https://api.medical.example/Api/ConsultationOrder/CreateOrder");
                    }
                    break;
                case FLAG_ASK_VOICE: //音频
                    if (doctorDetail.getPhoneConsultationPrice() == 0) {
                        ChangeToUtil.toVoiceChat(mContext, doctorDetail.getWangYiName(),1);
                    } else {
                        param.put("TotalAmount", "" + doctorDetail.getPhoneConsultationPrice());
                        HttpUtilsByString.getDataFromServerByPost(this, 1063, false, "正在提交...", param,
                                "https://api.medical.example/Api/ConsultationOrder/CreateOrder");
                    }
                    break;
                case FLAG_ASK_VIDEO:  //视频
                    if (doctorDetail.getVideoConsultationPrice() == 0) {
                        ChangeToUtil.toVideoChat(mContext, doctorDetail.getWangYiName(),1);
                    } else {
                        param.put("TotalAmount", "" + doctorDetail.getVideoConsultationPrice());
                        HttpUtilsByString.getDataFromServerByPost(this, 1063, false, "正在提交...", param,
                                "https://api.medical.example/Api/ConsultationOrder/CreateOrder");
                    }
                    break;
            }

        }
    }

    /**
     * Renders one tile's price label from its price and its on/off string; it is called once per
     * tile, after the presence check in `updateUI`.
     */
    private void settypezixun(TextView view, LinearLayout xx, double price, String Iskaiqi) {
        // "0" means the service is off. It also disables confirm, so it overrides an earlier
        // `setOnline(true)`, because `updateUI` calls this after the presence check.
        if (Iskaiqi.equals("0")) {
            view.setText("不提供该项服务");
            tv_confirm.setEnabled(false);
            tv_confirm.setClickable(false);
            tv_confirm.setBackgroundResource(R.color.gray7);
        } else {
            // Signed users see no price label at all.
            if(isshopfuwu){
                view.setVisibility(View.GONE);
            }else {
                // A zero price shows a free label and explicitly makes the tile clickable and
                // enabled.
                if (price == 0) {
                    view.setText("免费咨询");
                    xx.setClickable(true);
                    xx.setEnabled(true);
                } else {
                    // For example, a price of 50.0 renders as "￥50.0/次".
                    view.setText("￥" + price + "/次");
                }
            }
        }

    }

    /**
     * 在线或离线
     */

    private void setOnline(boolean isOnline) {
        // Keeps the status field and the confirm button's clickable, enabled and colour state in
        // step.
        if (isOnline) {
            onlineStatus = ONLINE;
            tv_confirm.setClickable(true);
            tv_confirm.setEnabled(true);
            tv_confirm.setBackgroundResource(R.color.actionBarBlue);
        } else {
            onlineStatus = OFFLINE;
            tv_confirm.setClickable(false);
            tv_confirm.setEnabled(false);
            tv_confirm.setBackgroundResource(R.color.gray7);
        }

    }

    /**
     * 网络请求完成后更新UI
     */
    private void updateUI() {
        //咨询介绍
        tvAskDesc.setText(doctorDetail.getConsultationIntroduce());
        //医生简介
        tvDesc.setText(doctorDetail.getAbstract());
        //擅长领域
        tvGood.setText(doctorDetail.getShanChang());

        // The presence lookup and event subscription run only when the doctor has a messaging
        // account.
        if ( !TextUtils.isEmpty( doctorDetail.getWangYiName() ) ){
            String stateStr =
                    NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(doctorDetail.getWangYiName());
            LogUtils.showLog("NetEase","在线状态>>>>"+stateStr);
            if (stateStr.contains("在线")) {
                setOnline(true);
            } else if (stateStr.contains("离线")) {
                setOnline(false);
            } else {
                setOnline(false);
            }

            // The subscription is issued on every render, but the observer guard keeps a single
            // observer registered.
            seeDoctorOnlineStatus();
        }




        tv_zhicheng.setText(doctorDetail.getPositionName());
        //加载图片
        GlideUtils.loaderUser(getApplicationContext(), doctorDetail.getThumbImgUrl(), iv);
        tv_guanzhu_acount.setText(doctorDetail.getFollowedCount() + "");
        tv_zixun_acount.setText(doctorDetail.getConsultationOrderCount() + "");
        // `DoctorType` "1" hides the famous-doctor badge; any other value shows it.
        if (doctorDetail.getDoctorType().equals("1")) {
            tv_tv_mingyi.setVisibility(View.GONE);
        } else {
            tv_tv_mingyi.setVisibility(View.VISIBLE);
        }
        //表头医院名称
        hospitalName.setText(doctorDetail.getHospitalName());
        //医生姓名
        tvName.setText(doctorDetail.getName());
        //科室名称
        departmentName.setText(doctorDetail.getPlatDepartmentName());
        //* 设置在线问诊价格等信息
        settypezixun(tv_zixun_tel_price, ll_zixun_tel, doctorDetail.getPhoneConsultationPrice(), doctorDetail.getIsPhoneConsultation());
        // The three tiles are rendered in turn; any tile whose service is "0" leaves confirm
        // disabled.
        settypezixun(tv_zixun_zaixian_price, ll_zixun_zaixian, doctorDetail.getOnlineConsultationPrice(), doctorDetail.getIsOnlineConsultation());
        settypezixun(tv_zixun_shipin_price, ll_zixun_shipin, doctorDetail.getVideoConsultationPrice(), doctorDetail.getIsVideoConsultation());
        // Preselects the first paid service in the order voice, online, video. For example, prices
        // 0, 20 and 50 preselect online; if all are 0, `zixunFlag` keeps its previous value.
        if (doctorDetail.getPhoneConsultationPrice() != 0) {
            zixunFlag = FLAG_ASK_VOICE;
        } else {
            if (doctorDetail.getOnlineConsultationPrice() != 0) {
                zixunFlag = FLAG_ASK_ONLINE;
            } else {
                if (doctorDetail.getVideoConsultationPrice() != 0) {
                    zixunFlag = FLAG_ASK_VIDEO;
                }
            }
        }
        // Redraws the tile highlight for whatever selection the default logic produced.
        setZiXun();

        setFollow();

        // A like state of 1 shows the liked text; any other value shows the like prompt.
        if (doctorDetail.getIsLike() == 1) {
            tv_admire.setSelected(true);
            tv_admire.setText("已经点赞");
        } else {
            tv_admire.setSelected(false);
            tv_admire.setText("点赞医生");
        }
        bindAdapterEvent();
    }


    /**
     * 查询医生在线状态
     */
    private void seeDoctorOnlineStatus(){

        // The observer is registered before subscribing, so events synced right after subscription
        // have a listener.
        registerEventObserver(true);

        // Subscribes to the online-state event for this single account only.
        List<String> accounts = new ArrayList<>();
        accounts.add(doctorDetail.getWangYiName());
        // 发送订阅并注册监听
        EventSubscribeRequest eventSubscribeRequest = new EventSubscribeRequest();
        // Asks for the current value to be synced, lasting one day (60*60*24 with the SDK's
        // seconds unit), and caches the account before the call so the cache already reflects a
        // pending subscription.
        eventSubscribeRequest.setEventType(NimOnlineStateEvent.EVENT_TYPE);
        eventSubscribeRequest.setPublishers(accounts);
        // 设置订阅过期时长
        eventSubscribeRequest.setExpiry(60 * 60 * 24); // 一天
        // 设置是否同步当前值
        eventSubscribeRequest.setSyncCurrentValue(true);
        // 缓存发送的列表
        OnlineStateEventCache.addSubsAccounts(accounts);
        // The subscription time is stored before the request and again on success.
        UserPreferences.setOnlineStateSubsTime(System.currentTimeMillis());
        // The callback fixes up the cache: on code 200 any accounts returned in `result` are
        // removed, and on any other code the whole requested list is removed.
        NIMClient.getService(EventSubscribeService.class).subscribeEvent(eventSubscribeRequest).setCallback(
                new RequestCallbackWrapper<List<String>>() {
                    @Override
                    public void onResult(int code, List<String> result, Throwable exception) {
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
                }
        );

    }


    /**
     * Created once and reused, so unregistering passes the same instance that was registered.
     */
    private Observer<List<Event>> eventObserver;
    /**
     * Mirrors whether `eventObserver` is currently registered with the SDK.
     */
    private boolean eventObserverRegistered = false;

    /**
     * Does nothing when asked for the state it is already in, which makes repeated renders and
     * `onDestroy` idempotent.
     */
    private void registerEventObserver(boolean register) {
        if (register == eventObserverRegistered) {
            return;
        }
        eventObserverRegistered = register;

        if (eventObserver == null) {
        eventObserver = new Observer<List<Event>>() {
            @Override
            public void onEvent(List<Event> events) {
                // Considers only online-state events published by this doctor's account; the
                // per-client states are logged and do not change the UI.
                for (int i = 0; i < events.size(); i++) {
                    Event e = events.get(i);

                    if ( doctorDetail.getWangYiName().equals( e.getPublisherAccount())) {

                        // Client keys 2 and 1 are checked in that order, so when both clients are
                        // online only the iOS line is logged.
                        if ( NimOnlineStateEvent.isOnlineStateEvent( e)){
                            LogUtils.showLog("NetEase","在线事件监听");
                            // 解析具体的事件值
                            Map<Integer, OnlineState> multiClientStates = OnlineStateEventManager.getOnlineStateFromEvent(e);

                            // An empty or unparsable state map is logged and skipped.
                            if (multiClientStates == null || multiClientStates.isEmpty()) {
                                LogUtils.showLog("NetEase","事件为空");
                            } else {

                                // 2：iOS端，1：Android端
                                if (isOnline( multiClientStates.get( 2 ) ) ){
                                    LogUtils.showLog("NetEase","ios在线");
                                }else if(isOnline( multiClientStates.get( 1 ) )){
                                    LogUtils.showLog("NetEase","android在线");
                                }else {
                                    LogUtils.showLog("NetEase","离线" );
                                }
                            }
                        }
                    }
                }
            }
        };
        }
        // The same call both registers and unregisters, depending on `register`.
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(eventObserver, register);
    }


    /**
     * A missing client entry counts as offline; any code other than `Offline` counts as online.
     */
    private boolean isOnline(OnlineState state) {
        return state != null &&  state.getOnlineState()!= OnlineStateCode.Offline;
    }



    /**
     * Follow state 1 selects the button and shows the followed text; any other value shows the
     * follow prompt.
     */
    private void setFollow() {
        tv_guanzhu.setSelected(doctorDetail.getIsFollow() == 1);
        tv_guanzhu.setText(doctorDetail.getIsFollow() == 1 ? "已经关注" : "关注医生");
    }

    /**
     * Uses only the base parameters; the reply (1047) triggers the doctor-detail request.
     */
    private void getUserInfo() {
        Map<String, String> param = AppUtils.getInstance(getApplicationContext()).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 1047, false, "正在加载...", param,
                "https://api.medical.example/Api/User/UserInfo");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Drops the presence observer before the activity is destroyed; it does nothing if the
     * observer was never registered.
     */
    @Override
    protected void onDestroy() {
        registerEventObserver(false);
        super.onDestroy();
    }

    /**
     * Click listener that triggers a list refresh after a one-second delay.
     */
    public class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            new Handler().postDelayed(new java.lang.Runnable() {
                @Override
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);
        }

    }


    /**
     * Set from the order-created reply (flag 1063).
     */
    String orderCode;
}
