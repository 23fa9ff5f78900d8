/*
 * Shows one preference-doctor question order and lets a doctor grab it. onCreate reads the
 * PreferenceID and Isshow extras, and getData posts the ID with request flag 100003.
 * onSuccessResult then parses the reply into preferOrder, collects the album URLs, sizes the image
 * ListView to its content and calls updateUI. When Isshow is true, the ll_qiangdan panel is shown,
 * and confirming in a SelfDialog posts PreferenceID and the stored doctor_id with flag 100006;
 * that success opens the chat through ChangeToUtil and finishes the activity. The flag passed to
 * HttpUtilsByString is what routes each reply to its branch in onSuccessResult and onFaileResult.
 */
package cn.dranora.dbmedical.activity.users;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.Bean.PreferDoctorOrderDetail;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.BaseActivity;
import cn.dranora.dbmedical.activity.FeedBackDetailActivity;
import cn.dranora.dbmedical.activity.MultiImgShowActivity;
import cn.dranora.dbmedical.adapter.PreferDoctorOrderDetailAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.TimeUtil;
import cn.dranora.dbmedical.view.SelfDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

public class PreferDoctorOrderActivityDetail extends BaseActivity {
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.tv_preference_price)
    TextView tvPreferencePrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_states)
    TextView tvOrderStates;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.img_head_icon)
    ImageView imgHeadIcon;
    @BindView(R.id.list_imageview)
    ListView list_imageview;
    @BindView(R.id.tv_preference_order_content)
    TextView tvPreferenceOrderContent;
    @BindView(R.id.ll_qiangdan)
    LinearLayout llQiangdan;
    /**
     * Role string read from mUserInfo under "JUESE". updateUI compares it with "JUESE_USER" and
     * "JUESE_DOCTOR" to pick which amount to show, and any other value leaves the price text
     * unchanged.
     */
    String type;
    /**
     * Parsed reply of the 100003 request; it stays null until that request succeeds.
     */
    PreferDoctorOrderDetail preferOrder;
    PreferDoctorOrderDetailAdapter preferDoctorOrderDetailAdapter;
    private SelfDialog selfDialog;
    private String wangyiname;
    private String doctorid;
    private String preferenceid;
    private String[] name;
    /**
     * Album image URLs kept in album order, so a tapped list position is also the index handed to
     * MultiImgShowActivity.
     */
    final ArrayList<String> imageList = new ArrayList<>();
    private Doctor doctorDetail;
    /**
     * Read from the "Isshow" extra with default false; only when true is the ll_qiangdan panel
     * shown and given its click handler.
     */
    Boolean isshow = false;
    //判断是不是抢单界面进入的
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferdoctor_order);
        ButterKnife.bind(this);
        setActionBar("问题详情");
        setBack();
        initRight("");
        // Must be set before getData runs, because the request map and the later grab and feedback
        // actions all read this field.
        preferenceid = getIntent().getStringExtra("PreferenceID");
        isshow = getIntent().getBooleanExtra("Isshow", false);
        // The request is asynchronous, and its reply arrives later through onSuccessResult or
        // onFaileResult with flag 100003.
        getData();
        type = mUserInfo.read("JUESE");
        // Visibility is set explicitly for both cases, so the layout's initial visibility of the
        // panel does not matter.
        if (!isshow) {
            if (llQiangdan.getVisibility() == View.VISIBLE) {
                llQiangdan.setVisibility(View.GONE);
            }
        } else {
            if (llQiangdan.getVisibility() == View.GONE) {
                llQiangdan.setVisibility(View.VISIBLE);
            }
            llQiangdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that come before the detail has loaded are ignored, since the grab flow
                    // needs the loaded order.
                    if (preferOrder == null) return;
                    selfDialog = new SelfDialog(PreferDoctorOrderActivityDetail.this);
                    selfDialog.setTitle("       点击确认可抢得本次订单，并直接跳转用户咨询界面。请在5分钟内为提问者作答，逾期将判定订单作废费用自动退回提问者账户。");
                    selfDialog.setMessage("确定退出应用?");
                    selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // doctor_id is read at confirm time and kept in the field so the
                            // 100006 success branch passes the same id to the chat.
                            doctorid = mUserInfo.read("doctor_id");
                            Map<String, String> param = AppUtils.getInstance(PreferDoctorOrderActivityDetail.this).getBaseMap();
                            param.put("PreferenceID", preferenceid);
                            param.put("DoctorID", doctorid);
                            HttpUtilsByString.getDataFromServerByPost(PreferDoctorOrderActivityDetail.this, 100006, true, "正在抢单...", param, "https://api.clinic.example//Api/PreferenceDoctor/DoctorReceiveOrder");
                            // The dialog closes as soon as the request is started; the outcome is
                            // handled only in the result callbacks.
                            selfDialog.dismiss();
                        }
                    });
                    selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            selfDialog.dismiss();
                        }
                    });
                    selfDialog.show();
                }
            });
        }
        list_imageview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position indexes the loaded order's albums list. An empty URL shows an error
                // toast instead of opening the viewer, which otherwise receives the whole
                // imageList plus the tapped position.
                if (TextUtils.isEmpty(preferOrder.getData().getAlbums().get(position).getImgUrl())) {
                    ToastUtils.showErrorToast(mContext, "图片地址出错");
                } else {
                    Log.d(TAG, "onItemClick: " + position);
                    Intent intentToImgShow = new Intent(mContext, MultiImgShowActivity.class);
                    intentToImgShow.putStringArrayListExtra("photos", imageList);
                    intentToImgShow.putExtra("position", position);
                    startActivity(intentToImgShow);
                }
            }
        });

    }

    @OnClick({R.id.right})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right:
                // The right action is labeled empty in onCreate and gets the feedback label only
                // in updateUI, for order statuses 6, 7 or 8.
                Intent in = new Intent(this, FeedBackDetailActivity.class);
                in.putExtra("ID", String.valueOf(preferenceid));
                startActivity(in);
                break;
        }
    }

    void getData() {
        // Starts from the common parameter map built by AppUtils and adds the order ID under "ID".
        Map<String, String> param = AppUtils.getInstance(PreferDoctorOrderActivityDetail.this.getApplicationContext()).getBaseMap();
        param.put("ID", preferenceid);
        HttpUtilsByString.getDataFromServerByPost(this, 100003, true, "正在加载...", param, "https://api.clinic.example//Api/PreferenceDoctor/GetPreferenceDoctorDetail");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 100003:
                final Gson gson = new Gson();
                Log.d(TAG, "onSuccessResult: " + data);
                // Gson maps the raw JSON string directly onto PreferDoctorOrderDetail.
                preferOrder = gson.fromJson(data, PreferDoctorOrderDetail.class);
                for (int i = 0; i < preferOrder.getData().getAlbums().size(); i++) {
                    imageList.add(preferOrder.getData().getAlbums().get(i).getImgUrl());
                }
                preferDoctorOrderDetailAdapter = new PreferDoctorOrderDetailAdapter(PreferDoctorOrderActivityDetail.this, preferOrder);
                list_imageview.setAdapter(preferDoctorOrderDetailAdapter);
                // Called after setAdapter because the sizing method returns early when the
                // ListView has no adapter.
                setListViewHeightBasedOnChildren(list_imageview);
                updateUI();
                break;
            case 100006:

                Log.d(TAG, "onSuccessResult: " + data);
                // The WangYiName from the loaded detail, together with preferenceid and doctorid,
                // opens the chat. The activity then finishes, so going back skips this detail
                // page.
                ChangeToUtil.toCommonChatPreference(mContext, preferOrder.getData().getWangYiName(), preferenceid, doctorid);
                finish();
                break;
            default:
                break;
        }
    }

    private void updateUI() {
        // Status 6, 7 or 8 switches the right action to the feedback label; other statuses keep
        // the empty label from onCreate.
        if (preferOrder.getData().getStatus() == 6 || preferOrder.getData().getStatus() == 7 || preferOrder.getData().getStatus() == 8) {
            initRight("反馈详情");
        }
        if ("JUESE_USER".equals(type)) {
            tvPreferencePrice.setText(preferOrder.getData().getOrderMoney() + "元");
        } else if ("JUESE_DOCTOR".equals(type)) {
            tvPreferencePrice.setText(preferOrder.getData().getTotalMoney() + "元");
        }
        tvUserName.setText(preferOrder.getData().getUserName());
        // The creation time is passed through TimeUtil.testDiffDate before it is shown.
        tvTime.setText(TimeUtil.testDiffDate(preferOrder.getData().getCreateTime()));
        tvOrderStates.setText(preferOrder.getData().getPlatDepartmentName());
        tvPreferenceOrderContent.setText(preferOrder.getData().getContent());
        // A null avatar falls back to the user_2 mipmap. Otherwise the value is cast to String and
        // loaded with GlideUtils.
        if (preferOrder.getData().getUsreAvatar() == null) {
            imgHeadIcon.setImageResource(R.mipmap.user_2);
        } else {
            GlideUtils.loaderUser(mContext, (String) preferOrder.getData().getUsreAvatar(), imgHeadIcon);
        }

    }

    /**
     * Makes the ListView tall enough to show every row, by summing the measured height of each row
     * plus the dividers between rows.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter 。
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            // Each row view is built fresh without a recycled view and measured with spec 0, which
            // is MeasureSpec.UNSPECIFIED, so its natural height is counted.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers only sit between rows, so there are count minus one of them, and Math.max keeps
        // an empty adapter at height 0. Example: 3 rows of 120px each with a 2px divider give 360
        // + 2 × 2 = 364px.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        // Reassigning the layout params applies the new height and triggers a relayout.
        listView.setLayoutParams(params);
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // After the base handler runs, any non-null message is toasted whatever the flag; for
        // 100006 the message is also logged.
        if (msg != null) {
            ToastUtils.showErrorToast(mContext, msg);
        }
        switch (flag) {
            case 100006:

                Log.d(TAG, "onFaileResult: " + msg);

                break;
            default:
                break;
        }
    }
}
