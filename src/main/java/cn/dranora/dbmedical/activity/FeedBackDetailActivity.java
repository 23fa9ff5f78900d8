/*
 * Shows one feedback entry and its reply. onCreate reads the "ID" extra and posts it with the base
 * parameter map. The base class then calls onSuccessResult with flag 80034, and that response
 * fills the bound views. Only the first element of the parsed data list is used: it supplies the
 * user name, relative time, content, avatar, reply and up to three album images. Tapping an image
 * opens MultiImgShowActivity with the full URL list and that image's index. A failure with a
 * non-null message shows it as an error toast.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Feedbackdetails;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.TimeUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

public class FeedBackDetailActivity extends BaseActivity {


    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_preference_order_content)
    TextView tvPreferenceOrderContent;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.img_head_icon)
    ImageView userImg;
    @BindView(R.id.im_triangle)
    ImageView triangle;
    @BindView(R.id.imageone)
    ImageView imageviewone;
    @BindView(R.id.imagetwo)
    ImageView imageViewtwo;
    @BindView(R.id.imageThree)
    ImageView imageViewthree;
    @BindView(R.id.ll_imageview)
    LinearLayout ll_imageview;
    /**
     * Feedback id taken from the "ID" intent extra and sent as the request's "ID" parameter; it is
     * null when the extra is absent.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null until this call.
        ButterKnife.bind(this);
        setActionBar("反馈详情");
        setBack();
        id = getIntent().getStringExtra("ID");
        // The shared base parameter map from AppUtils is extended with the feedback id, so the
        // request carries both.
        Map<String, String> param2 = AppUtils.getInstance(mContext).getBaseMap();
        param2.put("ID", id);
        // Flag 80034 is the tag the response comes back with, and onSuccessResult switches on it
        // to route the data here.
        HttpUtilsByString.getDataFromServerByPost(this, 80034, false, "正在加载...", param2, "https://api.medapp.example//Api/PreferenceDoctor/GetFeedbackDetail");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        // Only flag 80034 is handled; any other flag passes through without touching the views.
        switch (flag) {
            case 80034:
                Log.d(TAG, "onSuccessResult: " + data);
//                数据获取成功
                Gson gson = new Gson();
                // Declared final so the click listeners below can capture it; everything after
                // this line expects getData() to hold at least one entry and reads index 0.
                final Feedbackdetails preferenceProblem = gson.fromJson(data, Feedbackdetails.class);
                tvUsername.setText(preferenceProblem.getData().get(0).getUserName());
                // The raw creation time is converted by TimeUtil.testDiffDate before display
                // rather than shown as received.
                tv_time.setText(TimeUtil.testDiffDate(preferenceProblem.getData().get(0).getCreateTime()));
                tvPreferenceOrderContent.setText(preferenceProblem.getData().get(0).getContent());
                // A null avatar falls back to the bundled placeholder; any non-null value, even an
                // empty one, is cast to String and handed to the Glide helper.
                if (null == preferenceProblem.getData().get(0).getUserAvatar()) {
                    userImg.setImageResource(R.mipmap.user_2);
                } else {
                    GlideUtils.loaderUser(mContext, (String) preferenceProblem.getData().get(0).getUserAvatar(), userImg);
                }
                // Both branches show the triangle and the reply box, but only a non-null reply
                // replaces the text, so a null reply leaves whatever the layout already holds.
                if (preferenceProblem.getData().get(0).getReplyContent() == null) {
                    triangle.setVisibility(View.VISIBLE);
                    tvCustomerService.setVisibility(View.VISIBLE);
                } else {
                    triangle.setVisibility(View.VISIBLE);
                    tvCustomerService.setVisibility(View.VISIBLE);
                    tvCustomerService.setText(preferenceProblem.getData().get(0).getReplyContent());
                }
                // The image row is hidden entirely when there are no albums, so the three image
                // views never show stale or empty slots.
                if (preferenceProblem.getData().get(0).getAlbums().size() > 0) {
                    ll_imageview.setVisibility(View.VISIBLE);
                } else {
                    ll_imageview.setVisibility(View.GONE);
                }
                // Collects every album URL in server order, including any beyond the third, so the
                // viewer can page through all of them and the positions 0 to 2 passed below match
                // list indexes.
                final ArrayList<String> imageList = new ArrayList<String>();
                for (int i = 0; i < preferenceProblem.getData().get(0).getAlbums().size(); i++) {
                    imageList.add(preferenceProblem.getData().get(0).getAlbums().get(i).getImgUrl());
                }
                if (preferenceProblem.getData().get(0).getAlbums().size() > 0) {
                    //            根据返回的数据来加载图片
                    for (int i = 0; i < preferenceProblem.getData().get(0).getAlbums().size(); i++) {
                        // Album index i selects the view: 0, 1 and 2 fill the three image views
                        // and later indexes get no view. For example, five albums fill three views
                        // while imageList still holds five URLs.
                        if (i == 0) {
                            GlideUtils.loaderUser(mContext, preferenceProblem.getData().get(0).getAlbums().get(i).getImgUrl(), imageviewone);
                            imageviewone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The URL is checked at tap time; a null or empty URL shows an
                                    // error toast instead of opening the viewer.
                                    if (TextUtils.isEmpty(preferenceProblem.getData().get(0).getAlbums().get(0).getImgUrl())) {
                                        ToastUtils.showErrorToast(mContext, "图片地址出错");
                                    } else {
                                        Intent intentToImgShow = new Intent(mContext, MultiImgShowActivity.class);
                                        intentToImgShow.putStringArrayListExtra("photos", imageList);
                                        // Position is the index into imageList, so the viewer
                                        // opens on the tapped image.
                                        intentToImgShow.putExtra("position", 0);
                                        startActivity(intentToImgShow);
                                    }
                                }
                            });
                        }
                        if (i == 1) {
                            GlideUtils.loaderUser(mContext, preferenceProblem.getData().get(0).getAlbums().get(i).getImgUrl(), imageViewtwo);
                            imageViewtwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (TextUtils.isEmpty(preferenceProblem.getData().get(0).getAlbums().get(1).getImgUrl())) {
                                        ToastUtils.showErrorToast(mContext, "图片地址出错");
                                    } else {
                                        Intent intentToImgShow = new Intent(mContext, MultiImgShowActivity.class);
                                        intentToImgShow.putStringArrayListExtra("photos", imageList);
                                        intentToImgShow.putExtra("position", 1);
                                        startActivity(intentToImgShow);
                                    }
                                }
                            });
                        }
                        if (i == 2) {
                            GlideUtils.loaderUser(mContext, preferenceProblem.getData().get(0).getAlbums().get(i).getImgUrl(), imageViewthree);
                            imageViewthree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (TextUtils.isEmpty(preferenceProblem.getData().get(0).getAlbums().get(2).getImgUrl())) {
                                        ToastUtils.showErrorToast(mContext, "图片地址出错");
                                    } else {
                                        Intent intentToImgShow = new Intent(mContext, MultiImgShowActivity.class);
                                        intentToImgShow.putStringArrayListExtra("photos", imageList);
                                        intentToImgShow.putExtra("position", 2);
                                        startActivity(intentToImgShow);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        // The base handling runs first, and the toast is skipped for a null message.
        super.onFaileResult(msg, code, flag);
        if (null != msg) {
            ToastUtils.showErrorToast(FeedBackDetailActivity.this, msg);
        }
    }
}
