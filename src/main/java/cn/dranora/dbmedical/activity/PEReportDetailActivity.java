/*
 * Shows one physical-exam report passed in the "BodyTestReport" intent extra: exam time, examinee
 * name, doctor suggestion and the report image. initView must run before bindData, since bindData
 * writes into the views it looks up. Empty text fields fall back to placeholder text, and tapping
 * the image opens it in MultiImgShowActivity when a URL is present.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.BodyTestReport;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;

public class PEReportDetailActivity extends BaseActivity {

    private TextView mTvPeTime;
    private TextView mTvPeUserName;
    private ImageView mImgReport;
    private TextView mTvDoctorSuggestion;

    private BodyTestReport bodyTestReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pereport_detail);
        setActionBar("体检报告");
        bodyTestReport = (BodyTestReport) getIntent().getSerializableExtra("BodyTestReport");
        initView();
        bindData();
    }

    private void bindData() {
        // TextUtils.isEmpty treats null and "" alike, so either shows "未知".
        if (TextUtils.isEmpty(bodyTestReport.getPETime())) {
            mTvPeTime.setText("未知");
        } else {
            mTvPeTime.setText(bodyTestReport.getPETime());
        }

        if (TextUtils.isEmpty(bodyTestReport.getPEUserName())) {
            mTvPeUserName.setText("未知");
        } else {
            mTvPeUserName.setText(bodyTestReport.getPEUserName());
        }

        if (TextUtils.isEmpty(bodyTestReport.getSuggestedContent())) {
            mTvDoctorSuggestion.setText("无建议");
        } else {
            mTvDoctorSuggestion.setText(bodyTestReport.getSuggestedContent());
        }

        LogUtils.showLog("mrrlb","体检套餐的图片地址>>>" + bodyTestReport.getReportImgUrl());

        // With no URL, no load is attempted and the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(bodyTestReport.getReportImgUrl())) {
            GlideUtils.loader(mContext,bodyTestReport.getReportImgUrl(),mImgReport);
        }
    }

    private void initView() {
        mTvPeTime = (TextView) findViewById(R.id.tv_pe_time);
        mTvPeUserName = (TextView) findViewById(R.id.tv_pe_user_name);
        mTvDoctorSuggestion = (TextView) findViewById(R.id.tv_doctor_suggestion);
        mImgReport = (ImageView) findViewById(R.id.img_report);

        // Builds a one-element list with position 0 because MultiImgShowActivity takes a list of
        // photos and a start index; a missing record or URL shows an error toast instead.
        mImgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bodyTestReport != null && !TextUtils.isEmpty(bodyTestReport.getReportImgUrl())) {
                    Intent intentToImgShow = new Intent(mContext, MultiImgShowActivity.class);
                    String imgStr = bodyTestReport.getReportImgUrl();
                    ArrayList<String> imageList = new ArrayList<String>();
                    imageList.add(imgStr);
                    intentToImgShow.putStringArrayListExtra("photos", imageList);
                    intentToImgShow.putExtra("position", 0);
                    startActivity(intentToImgShow);
                } else {
                    ToastUtils.showErrorToast(mContext,"图片地址出错");
                }
            }
        });
    }
}
