/*
 * Shows a points screen: a header with the total points, a seven-step consecutive sign-in strip
 * and two shortcuts, above a list of point tasks fed by an adapter. onCreate wires the header and
 * list, then fires the sign-in day and task list requests. Every response returns through
 * onSuccessResult, keyed by the numeric flag each request was sent with. Task buttons either post
 * a reward claim or start a certification status check, whose reply is routed by the clicktype
 * field set just before the check. EventBus keeps the total label in step with user refreshes, and
 * onRestart and pull-to-refresh reissue the requests.
 */
package cn.dranora.dbmedical.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.DoctorAuthenticationInfo;
import cn.dranora.dbmedical.Bean.PointsTaskInfo;
import cn.dranora.dbmedical.Bean.Position;
import cn.dranora.dbmedical.Bean.QianYueInfo;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.PointsTaskInfoAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies mUserInfo, TAG and the overridden result callbacks. The
 * flags passed to HttpUtilsByString reappear as the flag argument of those callbacks.
 */
public class MyIntegralActivity extends BaseActivity {


    /**
     * Bound by ButterKnife in onCreate; it hosts the inflated header view, the task rows and the
     * footer.
     */
    @BindView(R.id.rv_task_list)
    XRecyclerView rv_task_list;

    /**
     * Header labels are found by hand in initView because they live in the inflated header, not in
     * the layout that ButterKnife binds.
     */
    TextView tv_sign_in_day;
    TextView tv_total_jifen;


    LinearLayoutManager manager;
    List<PointsTaskInfo> pointsTaskInfos;
    PointsTaskInfoAdapter adapter;
    /**
     * Total points as a string, sent as an extra to the detail and exchange screens. It is set
     * from the launching intent and later from each User event.
     */
    String totalJiFen;
    /**
     * Set right before getDoctorState so the 110018 reply picks the matching status branch; it is
     * also forwarded as the enterTpye extra.
     */
    private int clicktype=1;//1是用户按钮 2是医生按钮
    //改变颜色
    List<TextView> textList = new ArrayList<>();
    /**
     * Six connector bars against seven circles and labels; upDataUi lights bar j only when circles
     * j and j+1 are both lit.
     */
    List<ImageView> images = new ArrayList<>();
    List<LinearLayout> lls = new ArrayList<>();
    LinearLayout ll_circular_blue1;
    LinearLayout ll_circular_blue2;
    LinearLayout ll_circular_blue3;
    LinearLayout ll_circular_blue4;
    LinearLayout ll_circular_blue5;
    LinearLayout ll_circular_blue6;
    LinearLayout ll_circular_blue7;
    ImageView iv_bar_blue1;
    ImageView iv_bar_blue2;
    ImageView iv_bar_blue3;
    ImageView iv_bar_blue4;
    ImageView iv_bar_blue5;
    ImageView iv_bar_blue6;
    TextView tv_score1;
    TextView tv_score2;
    TextView tv_score3;
    TextView tv_score4;
    TextView tv_score5;
    TextView tv_score6;
    TextView tv_score7;
    /**
     * Read from the launching intent's isDoctor extra; it selects doctor-specific row actions and
     * the task filtering in the 110030 reply.
     */
    boolean isDoctor;

    /**
     * Collects the strip views into indexed lists. It must run after initView; otherwise the lists
     * fill with the still-null fields.
     */
    public void init() {
        textList.add(tv_score1);//颜色
        textList.add(tv_score2);//颜色
        textList.add(tv_score3);//颜色
        textList.add(tv_score4);//颜色
        textList.add(tv_score5);//颜色
        textList.add(tv_score6);//颜色
        textList.add(tv_score7);//颜色

        images.add(iv_bar_blue1);//图片
        images.add(iv_bar_blue2);
        images.add(iv_bar_blue3);
        images.add(iv_bar_blue4);
        images.add(iv_bar_blue5);
        images.add(iv_bar_blue6);//最后一个位置

        lls.add(ll_circular_blue1);//背景
        lls.add(ll_circular_blue2);
        lls.add(ll_circular_blue3);
        lls.add(ll_circular_blue4);
        lls.add(ll_circular_blue5);
        lls.add(ll_circular_blue6);
        lls.add(ll_circular_blue7);//最后一个位置

    }

    /**
     * Resets the strip: all seven labels and circles and all six bars. The i < 6 guard keeps the
     * loop inside the shorter images list.
     */
    public void recyclolor() {
        for (int i = 0; i < 7; i++) {
            textList.get(i).setTextColor(Color.parseColor("#FFBBBBBB"));
            lls.get(i).setBackgroundResource(R.mipmap.icon_circular_white);
            if (i < 6) {
                images.get(i).setImageResource(R.mipmap.bar_gray);
            }
        }
    }

    /**
     * Any posted Position event scrolls the task list to adapter position 4; the event's content
     * is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpPositionEvent(Position position) {
        rv_task_list.smoothScrollToPosition(4);

    }

    /**
     * Finds every header view by id and wires the back and detail buttons. The detail click reads
     * totalJiFen at click time, so later updates are passed on.
     */
    public void initView(View heardView) {

        tv_sign_in_day = (TextView) heardView.findViewById(R.id.tv_sign_in_day);
        heardView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyIntegralActivity.this.finish();
            }
        });
        heardView.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyIntegralActivity.this, TheIntegralSubsidiaryActivity.class);
                intent.putExtra("totalJiFen", totalJiFen);
                startActivity(intent);
            }
        });
        tv_total_jifen = (TextView) heardView.findViewById(R.id.tv_total_jifen);
        ll_circular_blue1 = (LinearLayout) heardView.findViewById(R.id.ll_circular_blue1);
        ll_circular_blue2 = (LinearLayout) heardView.findViewById(R.id.ll_circular_blue2);
        ll_circular_blue3 = (LinearLayout) heardView.findViewById(R.id.ll_circular_blue3);
        ll_circular_blue4 = (LinearLayout) heardView.findViewById(R.id.ll_circular_blue4);
        ll_circular_blue5 = (LinearLayout) heardView.findViewById(R.id.ll_circular_blue5);
        ll_circular_blue6 = (LinearLayout) heardView.findViewById(R.id.ll_circular_blue6);
        ll_circular_blue7 = (LinearLayout) heardView.findViewById(R.id.ll_circular_blue7);

        iv_bar_blue1 = (ImageView) heardView.findViewById(R.id.iv_bar_blue1);
        iv_bar_blue2 = (ImageView) heardView.findViewById(R.id.iv_bar_blue2);
        iv_bar_blue3 = (ImageView) heardView.findViewById(R.id.iv_bar_blue3);
        iv_bar_blue4 = (ImageView) heardView.findViewById(R.id.iv_bar_blue4);
        iv_bar_blue5 = (ImageView) heardView.findViewById(R.id.iv_bar_blue5);
        iv_bar_blue6 = (ImageView) heardView.findViewById(R.id.iv_bar_blue6);

        tv_score1 =  (TextView) heardView.findViewById(R.id.tv_score1);
        tv_score2 =  (TextView) heardView.findViewById(R.id.tv_score2);
        tv_score3 =  (TextView) heardView.findViewById(R.id.tv_score3);
        tv_score4 =  (TextView) heardView.findViewById(R.id.tv_score4);
        tv_score5 =  (TextView) heardView.findViewById(R.id.tv_score5);
        tv_score6 =  (TextView) heardView.findViewById(R.id.tv_score6);
        tv_score7 =  (TextView) heardView.findViewById(R.id.tv_score7);

    }


    /**
     * Order matters here: ButterKnife.bind comes before rv_task_list is used, initView before init
     * so the lists get real views, and init before recyclolor, which indexes those lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        isDoctor = getIntent().getBooleanExtra("isDoctor", false);
        ButterKnife.bind(this);
        View heardView = View.inflate(this, R.layout.point_task_list_heard_view, null);
        initView(heardView);
        rv_task_list.addHeaderView(heardView);
        View footView = View.inflate(this, R.layout.item_footview, null);
        rv_task_list.setFootView(footView);
        init();
        // Registered here and unregistered in onDestroy, so both @Subscribe methods receive events
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        totalJiFen = getIntent().getStringExtra("mTotalJiFen");
        // A missing mTotalJiFen extra shows 0, while totalJiFen itself stays null until a User
        // event arrives.
        if (totalJiFen == null) {
            tv_total_jifen.setText("0");
        } else {
            tv_total_jifen.setText("" + totalJiFen);
        }

        // Created before the requests and the click listener below, because the listener and the
        // 110030 reply both use it; initRecyclerView attaches it to the list.
        adapter = new PointsTaskInfoAdapter(this);
        getSingnDays();
        recyclolor();
        getPointsTaskInfo();
        initRecyclerView();
        // When the doctor_id stored in mUserInfo parses to a number above 0, the exchange and rule
        // labels and icons are hidden.
        if (Integer.valueOf(mUserInfo.read("doctor_id")) > 0) {
            heardView.findViewById(R.id.tv_jifen_duihuan).setVisibility(View.GONE);
            heardView.findViewById(R.id.tv_jifen_guize).setVisibility(View.GONE);
            heardView.findViewById(R.id.iv_jifen_duihuan).setVisibility(View.GONE);
            heardView.findViewById(R.id.iv_jifen_guize).setVisibility(View.GONE);
        }
        heardView.findViewById(R.id.ll_jifen_duihuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyIntegralActivity.this, PointsForActivity.class);
                intent.putExtra("totalJiFen", totalJiFen);
                startActivity(intent);
            }
        });
        heardView.findViewById(R.id.ll_jifen_guize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeToUtil.toWebView(MyIntegralActivity.this,"积分规则","http://api.medapp.example//ArticleH5/IntegralRule");
            }
        });

        // Rows report their adapter position, and cases 0 to 4 pick the action by that position
        // alone; taps on other positions do nothing.
        adapter.setItemButtonClickListener(new PointsTaskInfoAdapter.OnItemButtonClickListener() {
            @Override
            public void onItemClick(int postion) {
                switch (postion) {
                    case 0:
                        // Sign-in posts only the base map, under flag 110022; the reply toast and
                        // the refreshes are handled in onSuccessResult.
                        Map<String, String> signMap = AppUtils.getInstance(MyIntegralActivity.this).getBaseMap();
                        HttpUtilsByString.getDataFromServerByPost(MyIntegralActivity.this, 110022, false, "正在上传...", signMap, "http://api.medapp.example//Api/PointsTask/UserSignIn");
                        break;
                    case 1:
                        // For doctors, row 1 claims registration points; for users, it opens the
                        // measurement screen instead.
                        if (isDoctor) {
                            Map<String, String> reigstMap = AppUtils.getInstance(MyIntegralActivity.this).getBaseMap();
                            HttpUtilsByString.getDataFromServerByPost(MyIntegralActivity.this, 110031, false, "正在上传...", reigstMap, "http://api.medapp.example//Api/PointsTask/RegisterPoints");
                        } else {
                            Intent intent = new Intent(MyIntegralActivity.this, ShuJuCeLiangActivity.class);
                            startActivity(intent);
                        }


                        break;
                    case 2:
                        if (isDoctor) {//医生
                            // A positive DoctorID claims the doctor signing reward. Otherwise only
                            // status -1 or 2 starts the doctor certification check, and any other
                            // status ignores the tap.
                            PointsTaskInfo doctorInfo = pointsTaskInfos.get(2);
                            if (Integer.valueOf(doctorInfo.getDoctorID()) > 0) {
                                Map<String, String> reigstMap = AppUtils.getInstance(MyIntegralActivity.this).getBaseMap();
                                HttpUtilsByString.getDataFromServerByPost(MyIntegralActivity.this, 110033, false, "正在上传...", reigstMap, "http://api.medapp.example//Api/PointsTask/DoctorSignPoints");
                            } else {
                                if (doctorInfo.getDoctorStatus().equals("-1") || doctorInfo.getDoctorStatus().equals("2")) {
                                    clicktype=2;
                                    getDoctorState(2);
                                }

                            }
                        } else {
                            Map<String, String> reigstMap = AppUtils.getInstance(MyIntegralActivity.this).getBaseMap();//注册赠送积分
                            HttpUtilsByString.getDataFromServerByPost(MyIntegralActivity.this, 110031, false, "正在上传...", reigstMap, "http://api.medapp.example//Api/PointsTask/RegisterPoints");
                        }
                        break;
                    case 3:
                        // The null check on SignDoctorID comes first because Integer.valueOf
                        // cannot parse null. A positive id claims the user signing reward;
                        // otherwise status -1 or 2 starts the user check with clicktype 1.
                        PointsTaskInfo userInfo = pointsTaskInfos.get(3);
                        if (userInfo.getSignDoctorID() != null && Integer.valueOf(userInfo.getSignDoctorID()) > 0) {
                            Map<String, String> reigstMap = AppUtils.getInstance(MyIntegralActivity.this).getBaseMap();
                            HttpUtilsByString.getDataFromServerByPost(MyIntegralActivity.this, 110032, false, "正在上传...", reigstMap, "http://api.medapp.example//Api/PointsTask/UserSignPoints");
                        } else {
                            if (userInfo.getUserStatus().equals("-1") || userInfo.getUserStatus().equals("2")) {
                                clicktype=1;
                                getDoctorState(1);
                            }
                        }
                        break;
                    case 4:
                        // Same handling as the doctor branch of row 2, applied to row 4 whatever
                        // the isDoctor value is.
                        PointsTaskInfo doctorInfo = pointsTaskInfos.get(4);
                        if (Integer.valueOf(doctorInfo.getDoctorID()) > 0) {
                            Map<String, String> reigstMap = AppUtils.getInstance(MyIntegralActivity.this).getBaseMap();
                            HttpUtilsByString.getDataFromServerByPost(MyIntegralActivity.this, 110033, false, "正在上传...", reigstMap, "http://api.medapp.example//Api/PointsTask/DoctorSignPoints");
                        } else {
                            if (doctorInfo.getDoctorStatus().equals("-1") || doctorInfo.getDoctorStatus().equals("2")){
                                clicktype=2;
                                getDoctorState(2);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Posts ID 1 (user) or 2 (doctor) under flag 110018. The caller must set clicktype to the same
     * value first, because the reply handler reads clicktype, not the ID that was sent.
     */
    public void getDoctorState(int i) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ID", i + "");
        Log.d(TAG, "getDoctorState: " + i);
        HttpUtilsByString.getDataFromServerByPost(this, 110018, true, "正在加载...", param, "http://api.medapp.example/Api/User/GetUserAttestationStatus");
    }

    /**
     * Attaches a vertical LinearLayoutManager and the adapter. Pull-to-refresh clears the rows and
     * reissues the sign-in, task and user requests, and the task reply refills the adapter.
     */
    public void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        rv_task_list.setLayoutManager(manager);
        rv_task_list.setAdapter(adapter);
        rv_task_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                adapter.clearData();
                getSingnDays();
                getPointsTaskInfo();
                getUserInfo();
                // Called as soon as the requests are issued, not from the result callbacks, so the
                // refresh indicator ends without waiting for any reply.
                rv_task_list.refreshComplete();

            }

            // Load more has no action; the whole task list comes from the single 110030 request.
            @Override
            public void onLoadMore() {

            }
        });


    }

    /**
     * Under flag 1047, the reply sets the total label and is also posted as a User event that this
     * activity itself receives.
     */
    private void getUserInfo() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 1047, false, "正在加载...", param, "http://api.medapp.example/Api/User/UserInfo");
    }

    /**
     * Pairs with the register call in onCreate; without the unregister, EventBus would keep a
     * reference to the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Under flag 110025, the reply's Data is the consecutive sign-in count that drives the header
     * text and the strip.
     */
    public void getSingnDays() {

        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 110025, false, "正在加载...", param, "http://api.medapp.example//Api/PointsTask/SignInDays");

    }

    /**
     * Under flag 110030, the reply is the task list, which is filtered before it reaches the
     * adapter.
     */
    public void getPointsTaskInfo() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 110030, false, "正在加载...", param, "http://api.medapp.example//Api/PointsTask/PointsTaskInfo");
    }

    /**
     * Dispatches on the flag each request was sent with; a flag with no case does nothing beyond
     * the base call.
     */
    @Override
    public void onSuccessResult(String result, int id, int flag) {
        super.onSuccessResult(result, id, flag);
        switch (flag) {


            // The four claim flags (110022, 110031, 110033, 110032) all toast the server's Msg.
            // Each then reloads sign-in days, tasks and user info, so the strip, rows and total
            // show the new state.
            case 110022:
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                String msg = object.getString("Msg");
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                getSingnDays();
                getPointsTaskInfo();
                getUserInfo();
                break;
            case 110031:
                com.alibaba.fastjson.JSONObject object2 = JSON.parseObject(result);
                String mResult = object2.getString("Msg");
                Toast.makeText(this, mResult, Toast.LENGTH_SHORT).show();
                getSingnDays();
                getPointsTaskInfo();
                getUserInfo();
                break;
            case 110033:
                com.alibaba.fastjson.JSONObject object3 = JSON.parseObject(result);
                String mResult2 = object3.getString("Msg");
                Toast.makeText(this, mResult2, Toast.LENGTH_SHORT).show();
                LogUtils.showLog("FLAG_USER_SIGN_POINTS", result);
                getSingnDays();
                getPointsTaskInfo();
                getUserInfo();
                break;
            case 110032:
                com.alibaba.fastjson.JSONObject object1 = JSON.parseObject(result);
                String result1 = object1.getString("Msg");
                Toast.makeText(this, result1, Toast.LENGTH_SHORT).show();
                getSingnDays();
                getPointsTaskInfo();
                getUserInfo();
                break;
            // Posting the user also reaches onUpDataIntegeralEvent, which stores totalJiFen and
            // sets the label. The line below then sets the same points again.
            case 1047:
                User user = BaseResult.parseToT(result, User.class);
                EventBus.getDefault().post(user);
                MyApplication.getInstance().saveUser(user);
                tv_total_jifen.setText("" + user.getAccountPoints());
                break;
            // Entries 3 and 4 are read by position, so the reply must hold at least five tasks.
            // When entry 3's status equals the compared text, entry 4 is dropped first.
            case 110030:
                pointsTaskInfos = BaseResult.parseToList(result, PointsTaskInfo.class);
                if (pointsTaskInfos.get(3).getStatus().equals("已完成")) {
                    pointsTaskInfos.remove(4);
                }
                // For doctors, two tasks are removed by name. Each loop keeps the last matching
                // index; if no name matches, the index stays 0 and the first remaining task is
                // removed.
                if (isDoctor) {//是否是医生身份
                    int position_celiang = 0;
                    int position_user_qian_yue = 0;


                    for (int i = 0; i < pointsTaskInfos.size(); i++) {
                        PointsTaskInfo info = pointsTaskInfos.get(i);
                        if (info.getTankName().equals("测量数据")) {
                            position_celiang = i;
                        }

                    }
                    // The second search runs after this removal, so it scans the shortened list,
                    // and its index is valid for that list.
                    pointsTaskInfos.remove(position_celiang);
                    for (int i = 0; i < pointsTaskInfos.size(); i++) {
                        PointsTaskInfo info = pointsTaskInfos.get(i);
                        if (info.getTankName().equals("用户签约认证")) {
                            position_user_qian_yue = i;
                        }
                    }
                    pointsTaskInfos.remove(position_user_qian_yue);
                }

                // Row positions used by the click listener are positions in this filtered list.
                adapter.setmDatas(pointsTaskInfos);
                break;
            // Example: Data 3 shows three days and lights circles 0 to 2 and bars 0 and 1. A
            // missing Data shows 0 days and resets the strip. A negative count shows that number
            // but also resets the strip.
            case 110025:
                com.alibaba.fastjson.JSONObject object4 = JSON.parseObject(result);
                Integer total = object4.getInteger("Data");
                if (total == null) {
                    tv_sign_in_day.setText("连续签到0天");
                } else {
                    tv_sign_in_day.setText("连续签到" + total + "天");
                }


                if (total != null && total >= 0) {
                    upDataUi(total.intValue());
                } else {
                    recyclolor();//重置
                }
                break;
            // Both branches parse the reply with org.json: Data.Status picks the next screen, and
            // the top-level Msg supplies the error toast. A missing field throws JSONException,
            // which is only printed.
            case 110018:
                Log.d(TAG, "onSuccessResult: " + result);

                if (clicktype == 1) {//用户
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        JSONObject data = jsonObject.getJSONObject("Data");
                        int status = data.getInt("Status");
                        String msg2 = jsonObject.getString("Msg");

                        // Status 0 and 1 open the pending and signed screens, 2 parses the whole
                        // reply as QianYueInfo for the error screen, 3 opens signing, and 4 and 5
                        // toast Msg. Any other status does nothing.
                        switch (status) {

                            case 0:
                                startActivity(new Intent(this, WeiShenHeActivity.class));
                                break;
                            case 1:
                                Intent mIntent = new Intent(this, SigningedActivity.class);
                                // The user path passes isDoctorEnter 0; the doctor branch passes 1
                                // to the same screen.
                                mIntent.putExtra("isDoctorEnter", 0);
                                this.startActivity(mIntent);
                                break;

                            case 2:
                            {
                                QianYueInfo userinfo = BaseResult.parseToT(result, QianYueInfo.class);
                                Intent intent = new Intent(this, UserRenZhengErrorAcvitity.class);
                                intent.putExtra("enterTpye", clicktype);
                                intent.putExtra("data", userinfo);
                                startActivity(intent);
                            }
                            break;


                            case 3:
                                Intent intent2 = new Intent(this, QianYueYongHuActivity.class);
                                this.startActivity(intent2);
                                break;


                            case 4:

                                ToastUtils.showErrorToast(MyApplication.getInstance(), msg2);
                                break;
                            case 5:
                                ToastUtils.showErrorToast(MyApplication.getInstance(), msg2);
                                break;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {  //医生

                    // Same status table as the user branch, except that status 2 parses
                    // DoctorAuthenticationInfo and status 3 opens the doctor ID card certification
                    // with enterUserRenZheng 0.
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        JSONObject data = jsonObject.getJSONObject("Data");
                        int status = data.getInt("Status");
                        String msg2 = jsonObject.getString("Msg");

                        switch (status) {
                            case 0:
                                startActivity(new Intent(this, WeiShenHeActivity.class));
                                break;
                            case 1:
                                Intent mIntent = new Intent(this, SigningedActivity.class);
                                mIntent.putExtra("isDoctorEnter", 1);
                                this.startActivity(mIntent);
                                break;

                            case 2:
                            {
                                DoctorAuthenticationInfo doctorinfo = BaseResult.parseToT(result, DoctorAuthenticationInfo.class);
                                Intent intent = new Intent(this, UserRenZhengErrorAcvitity.class);
                                intent.putExtra("enterTpye", clicktype);
                                intent.putExtra("data", doctorinfo);
                                startActivity(intent);
                            }
                            break;
                            case 3:
                                Intent intent2 = new Intent(this, IdCardInfoRenZhengDoctorActivity.class);
                                intent2.putExtra("enterUserRenZheng", 0);
                                startActivity(intent2);
                                break;


                            case 4:
                                ToastUtils.showErrorToast(MyApplication.getInstance(), msg2);
                                break;
                            case 5:
                                ToastUtils.showErrorToast(MyApplication.getInstance(), msg2);
                                break;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


                break;


        }
    }

    /**
     * Lights the first i circles and labels and the i-1 bars between them, after a full reset so a
     * smaller count clears old highlights. Example: i=1 lights circle 0 and no bar; i=7 lights all
     * seven circles and six bars; i=0 leaves the reset state.
     */
    public void upDataUi(int i) {
        recyclolor();
        for (int j = 0; j < i; j++) {
            textList.get(j).setTextColor(Color.parseColor("#ffffffff"));
            lls.get(j).setBackgroundResource(R.mipmap.icon_circular_blue);

            if (j < i - 1) {
                images.get(j).setImageResource(R.mipmap.bar_blue);
            }
        }
    }

    /**
     * Returns the top edge of the decor view's visible display frame, which is the height above
     * the visible content, usually the status bar.
     */
    public static int getStatusBarHeight(Activity activity) {

        Rect outRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        return outRect.top;
    }

    /**
     * Receives every posted User, including the one this activity posts for flag 1047. This keeps
     * totalJiFen in step with the label for the extras sent to other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDataIntegeralEvent(User user) {
        totalJiFen = String.valueOf(user.getAccountPoints());
        tv_total_jifen.setText("" + totalJiFen);
    }

    /**
     * Any failed request, whatever its flag, only shows the message as a toast; no state is reset.
     */
    @Override
    public void onFaileResult(String msg, int statuCode, int flag) {
        super.onFaileResult(msg, statuCode, flag);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * Returning from another screen reloads the tasks and points so claims made there appear;
     * sign-in days are not reloaded here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getPointsTaskInfo();
        getUserInfo();
    }
}
