/*
 * Shows the checkup package passed in through the intent, collects the examinee's date, name, ID
 * card number, phone, sex and marital status, and submits them as an order. onCreate fills the
 * summary from the TiJian extra and presets the male and unmarried buttons. The date text view
 * opens a picker whose callback writes the chosen date into tv_riqi, and the pay button runs
 * confirm, which validates the form and posts it with request flag 1060. The base-class callbacks
 * then route the 1060 response to onSuccessResult, which opens the payment screen, while any
 * failure is shown as an error toast.
 */
package cn.dranora.dbmedical.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.DateUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.MyUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.TiJian;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.dialog.MyDatePickerDialog;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ConfirmOrderForTiJianTaoCanActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_riqi)
    TextView tv_riqi;
    @BindView(R.id.rb_nan)
    RadioButton rb_nan;
    @BindView(R.id.rb_nv)
    RadioButton rb_nv;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.rb_unmarry)
    RadioButton rb_unmarry;
    @BindView(R.id.rb_marryed)
    RadioButton rb_marryed;
    @BindView(R.id.rg_marry)
    RadioGroup rg_marry;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * Package being ordered; set in onCreate and read again by confirm for the order's
     * PhysicalExaminationID.
     */
    private TiJian tiJian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_for_tijiantaocan);
        ButterKnife.bind(this);
        setActionBar("确认订单");
        // The extra must hold a TiJian; if it is absent the cast yields null and the next line
        // throws NullPointerException.
        tiJian = (TiJian) getIntent().getSerializableExtra("tiJian");
        tv_title.setText(tiJian.getName());
        tv_hospital.setText("体检机构：" + tiJian.getHospitalName());
        tv_price.setText("套餐价格：" + "￥" + tiJian.getPrice());
        tv_sex.setText("套餐性别：" + tiJian.getSexText());
        // The total shown is just the package price, with nothing added to it.
        tv_totalPrice.setText("￥" + tiJian.getPrice());

        // Presetting one button in each group gives confirm a sex and a marital status to send
        // without validating them.
        rb_nan.setChecked(true);
        rb_unmarry.setChecked(true);
    }

    @Override
    @OnClick({R.id.tv_riqi, R.id.btn_pay})
    public void onClick(View view) {
        // The base class sees the click first; only the date view and the pay button are
        // dispatched here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_riqi:
                showTimeDialog();
                break;
            case R.id.btn_pay:
                confirm();
                break;

        }
    }

    private void showTimeDialog() {

        Calendar calendar = Calendar.getInstance();
        Log.d(TAG, "showTimeDialog: ");
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picked date becomes the text that confirm checks for emptiness and sends as
                // PETime.
                tv_riqi.setText(TimeUtil.getFormatDatetime(year, monthOfYear, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 1, 995);
        datePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear, int dayOfMonth) {
            String mm;
            if (monthOfYear < 9) {
                mm = "0" + (monthOfYear + 1);
            } else {
                mm = String.valueOf(monthOfYear + 1);
            }

            try {
                String time = myyear + "-" + mm + "-" + dayOfMonth;
                Date currentDate = new Date(System.currentTimeMillis());
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date selectDate = dateFormat.parse(time);
                LogUtils.showLog("比较日期>>>" + currentDate.before(selectDate));
                if (!currentDate.before(selectDate)) {
                    ToastUtils.showErrorToast(getApplicationContext(), "请选择当天以后的日期");
                    return;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            tv_riqi.setText(myyear + "-" + mm + "-" + dayOfMonth);

        }
    };

    /**
     * Checks run in the order date, name, ID card, phone, and the first failure shows its own
     * toast and returns, so the user sees one message at a time and nothing is sent until all four
     * pass.
     */
    private void confirm() {

        if (TextUtils.isEmpty(tv_riqi.getText().toString())) {
            ToastUtils.showToast(this, "请选择体检日期");
            return;
        }
        if (TextUtils.isEmpty(getEditTextValue(et_name))) {
            ToastUtils.showToast(this, "请填写真实姓名");
            return;
        }
        if (!MyUtils.isRigghtIDCard(getEditTextValue(et_idcard))) {
            ToastUtils.showErrorToast(mContext, "请填写正确的身份证");
            return;
        }
        if (!MyUtils.isRightPhone(getEditTextValue(et_phone))) {
            ToastUtils.showErrorToast(mContext, "请填写正确的手机号");
            return;
        }

        // Form values are added on top of the shared base parameter map.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("PETime", tv_riqi.getText().toString());
        param.put("PEUserName", getEditTextValue(et_name));
        param.put("PEUserPhone", getEditTextValue(et_phone));
        param.put("PEUserID", getEditTextValue(et_idcard));
        // Sex is sent as 1 when the male button is checked and 2 otherwise; marriage as 0 for
        // unmarried and 1 otherwise.
        param.put("PEUserSex", rb_nan.isChecked() ? "1" : "2");
        param.put("IsMarry", rb_unmarry.isChecked() ? "0" : "1");
        param.put("PhysicalExaminationID", tiJian.getID());
        // Flag 1060 is the key that onSuccessResult switches on to recognise this order's
        // response.
        HttpUtilsByString.getDataFromServerByPost(mContext, 1060, true, "提交中...", param, "http://api.health-app.example/Api/PEOrder/CreatePEOrder");

    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1060:
                // The response's Data object must hold OrderID as an Integer and PayableAmount as
                // a BigDecimal; any other runtime type makes these casts throw ClassCastException.
                Map<String, Object> dataMap = (Map<String, Object>) BaseResult.parseToMap(data).get("Data");
                int OrderID = (int) dataMap.get("OrderID");
                double PayableAmount = ((BigDecimal) dataMap.get("PayableAmount")).doubleValue();
                // The order ID is passed to the payment screen as a string, so 57 becomes "57",
                // together with the amount as a double.
                ChangeToUtil.toOrderPay(this, "" + OrderID, PayableAmount, 3);
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Every failed request, whatever its flag, shows the server message as an error toast.
        ToastUtils.showErrorToast(mContext, msg);
    }

    private void showBirthDialog(String date) {
        DatePickerDialog dpd;
        Calendar  mycalendar = Calendar.getInstance(Locale.CHINA);
        Date mydate = new Date(); // 获取当前日期Date对象

        if (!TextUtils.isEmpty(date))
            mydate = DateUtils.parseDate(date, "yyyy-MM-dd");

        mycalendar.setTime(mydate);// 为Calendar对象设置时间
        int year = mycalendar.get(Calendar.YEAR); // 获取Calendar对象中的年
        int month = mycalendar.get(Calendar.MONTH);// 获取Calendar对象中的月
        int day = mycalendar.get(Calendar.DAY_OF_MONTH);// 获取这个月的第几天
        dpd = new DatePickerDialog(this, 3, Datelistener, year, month, day);
        dpd.setTitle("选择日期");
        dpd.show();// 显示DatePickerDialog组件
    }

}
