/*
 * Loads one exam package by the id in the intent extra "tiJianId" and shows its details. onCreate
 * reads the id and calls getDetail, which posts it under flag 1059. onSuccessResult parses the
 * reply into tiJian and fills the views in setData. The contact and confirm clicks do nothing
 * until tiJian is set. Contact dials the hospital phone, and confirm passes the whole package to
 * ConfirmOrderForTiJianTaoCanActivity.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.TiJian;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;

/**
 * 体检套餐详情
 */
public class TiJianTaoCanDetailActivity extends BaseActivity {

    private String tiJianId;//套餐id
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_xiangmu)
    TextView tv_xiangmu;
    @BindView(R.id.tv_xuzhi)
    TextView tv_xuzhi;
    /**
     * Stays null until the detail request succeeds; it is assigned only in onSuccessResult.
     */
    private TiJian tiJian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tijiantaocan_detail);
        ButterKnife.bind(this);
        setActionBar("套餐详情");
        tiJianId = getIntent().getStringExtra("tiJianId");
        getDetail();
    }

    private void setData() {
        tv_title.setText(tiJian.getName());
        // Tags are wrapped in square brackets. The price gets a leading "￥" and a trailing "/次",
        // so a price of 299 shows as "￥299/次".
        tv_desc.setText("[" + tiJian.getTags() + "]");
        tv_hospital.setText(tiJian.getHospitalName());
        tv_addr.setText(tiJian.getHospitalAddress());
        tv_price.setText("￥" + tiJian.getPrice() + "/次");
        tv_xiangmu.setText(tiJian.getItems());
        tv_xuzhi.setText(tiJian.getNotice());
        GlideUtils.loader(this, tiJian.getThumbImgUrl(), iv);
    }

    @Override
    @OnClick({R.id.tv_contact, R.id.btn_confirm})
    public void onClick(View view) {
        super.onClick(view);
        // Clicks before the details arrive, or after a failed request, are ignored because tiJian
        // is still null.
        if (tiJian == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_contact:
                ChangeToUtil.toCall(this, tiJian.getHospitalPhone());
                break;
            case R.id.btn_confirm:
                Intent intent = new Intent(this, ConfirmOrderForTiJianTaoCanActivity.class);
                // The package is sent as one extra, which requires TiJian to be Serializable or
                // Parcelable.
                intent.putExtra("tiJian", tiJian);
                startActivity(intent);
                break;
        }
    }


    void getDetail() {
        Map<String, String> toHttpPostData2 = AppUtils.getInstance(this).getBaseMap();
        toHttpPostData2.put("ID", tiJianId);
        HttpUtilsByString.getDataFromServerByPost(mContext, 1059, true, "加载中...", toHttpPostData2,
                "http://api.medplatform.example/Api/PhysicalExamination/Details");
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1059:
                // setData reads every field of tiJian, so it runs only after the parse assigns it.
                tiJian = BaseResult.parseToT(data, TiJian.class);
                setData();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // A failure only shows the message. tiJian stays null, so both buttons remain inactive.
        ToastUtils.showErrorToast(mContext, msg);
    }
}
