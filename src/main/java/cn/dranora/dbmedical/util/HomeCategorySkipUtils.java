/*
 * Opens the screen for a home-category value string. The user side goes through goUserActivitty,
 * and the doctor side handles its own values and hands every other value to the user side. Most
 * values start an activity at once. "report", "sessionwave", "sessionreport" and "bodydata" first
 * ask the measurement server for the latest measurement, and "otherinfo" first asks for the
 * attestation status. Those replies come back through onSuccessResult, told apart by flag, and
 * measuredClass and measuredPattern carry the target between the request and its reply.
 */
package cn.dranora.dbmedical.util;

import android.content.Context;
import android.content.Intent;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.CheckData;
import cn.dranora.dbmedical.Bean.CheckReport;
import cn.dranora.dbmedical.Bean.QianYueInfo;
import cn.dranora.dbmedical.Bean.QianYueInfoHandler;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.activity.CloudAskActivity;
import cn.dranora.dbmedical.activity.DoctorListActivity;
import cn.dranora.dbmedical.activity.DoctorRenZhengActivity;
import cn.dranora.dbmedical.activity.DoctorSettingActivity;
import cn.dranora.dbmedical.activity.DoctorSnatchingOrderActivity;
import cn.dranora.dbmedical.activity.FamilyMemberActivity;
import cn.dranora.dbmedical.activity.GaoJingTiXingForDoctorActivity;
import cn.dranora.dbmedical.activity.GaoJingTiXingForUserListActivity;
import cn.dranora.dbmedical.activity.HealthRecordsActivity;
import cn.dranora.dbmedical.activity.HelpAndFeedbackActivity;
import cn.dranora.dbmedical.activity.HospitalDetailActivity;
import cn.dranora.dbmedical.activity.HospitalListActivity;
import cn.dranora.dbmedical.activity.JiFenGuiZeActivity;
import cn.dranora.dbmedical.activity.KeShiListActivity;
import cn.dranora.dbmedical.activity.LiuYanListActivity;
import cn.dranora.dbmedical.activity.MyBillActivity;
import cn.dranora.dbmedical.activity.MyCollectActivity;
import cn.dranora.dbmedical.activity.MyDoctorListActivity;
import cn.dranora.dbmedical.activity.MyGuanZhuActivity;
import cn.dranora.dbmedical.activity.MyHomePageActivity;
import cn.dranora.dbmedical.activity.MyIntegralActivity;
import cn.dranora.dbmedical.activity.MyOrderActivity;
import cn.dranora.dbmedical.activity.MyOrderForZuLinActivity;
import cn.dranora.dbmedical.activity.MyPublishNewsListActivity;
import cn.dranora.dbmedical.activity.MyUserListActivity;
import cn.dranora.dbmedical.activity.MyUserSearchActivity;
import cn.dranora.dbmedical.activity.MySheBeiActivity;
import cn.dranora.dbmedical.activity.NewsDetailActivity;
import cn.dranora.dbmedical.activity.SelectAddressActivity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoChartDetailActivity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoDetaial2Activity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoDetailActivity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoDetailTwoActivity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoGridDetailActivity;
import cn.dranora.dbmedical.activity.UserBodyDataDetailActivity;
import cn.dranora.dbmedical.activity.XinLvChartDetailActivity;
import cn.dranora.dbmedical.activity.MyYuYueListActivity;
import cn.dranora.dbmedical.activity.OtherInfoRenZhengActivity;
import cn.dranora.dbmedical.activity.QianYueYongHuActivity;
import cn.dranora.dbmedical.activity.PaiBanActivity;
import cn.dranora.dbmedical.activity.ProductListActivity;
import cn.dranora.dbmedical.activity.PublicZiXunActivity;
import cn.dranora.dbmedical.activity.RuZhuPingTaiActivity;
import cn.dranora.dbmedical.activity.ShuJuCeLiangActivity;
import cn.dranora.dbmedical.activity.TakeMoneyListActivity;
import cn.dranora.dbmedical.activity.TiJianBaoGaoListActivity;
import cn.dranora.dbmedical.activity.TiJianTaoCanListActivity;
import cn.dranora.dbmedical.activity.UserSettingActivity;
import cn.dranora.dbmedical.activity.UserShuJuBaoGaoListActivity;
import cn.dranora.dbmedical.activity.XiTongXiaoXiListActivity;
import cn.dranora.dbmedical.activity.YunTVListActivity;
import cn.dranora.dbmedical.activity.ZiXunActivity;
import cn.dranora.dbmedical.activity.ZiXunLiShiListActivity;
import cn.dranora.dbmedical.activity.doctor.MainForDoctorActivity;
import cn.dranora.dbmedical.activity.doctor.PersonalInfoForDoctorActivity;
import cn.dranora.dbmedical.activity.users.AllCategoryForUserActivity;
import cn.dranora.dbmedical.activity.users.MyProblemForUserActivity;
import cn.dranora.dbmedical.activity.users.PreferenceProblemForUserActivity;
import cn.dranora.dbmedical.dialog.UserDataCheckDialog;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 首页分类的跳转：按分类的 Value 打开对应页面（分类来自 Api/Public/DictList，用户 id 5，医生 id 6）
 */
public class HomeCategorySkipUtils implements MyCallBack.SuccessResult {
    /**
     * Flags sent as the request id and returned by MyCallBack, so onSuccessResult knows which
     * reply it got.
     */
    private static final int FLAG_DATE_LIST = 1;
    private static final int FLAG_TIME_LIST = 2;
    private static final int FLAG_CERTIFICATION = 3;
    /**
     * Every path starts activities from this context; for the doctor "more" value it must also be
     * a MainForDoctorActivity.
     */
    private final Context context;
    private final UserInfo userInfo;
    /**
     * Set by measured before its request and read when the reply arrives; a second measured call
     * before the first reply makes that reply use the newer class and pattern.
     */
    private Class<?> measuredClass;
    /**
     * Its length picks the path: 10 fetches only the latest day, 16 or 19 also fetches that day's
     * times, and it is the length openMeasured cuts the time to.
     */
    private String measuredPattern;

    private HomeCategorySkipUtils(Context context) {
        this.context = context;
        userInfo = new UserInfo(context);
    }

    /**
     * Each call makes a new instance, so the measured state is per instance.
     */
    public static HomeCategorySkipUtils newIntance(Context context) {
        return new HomeCategorySkipUtils(context);
    }

    /**
     * Values that break out of the switch share the single startActivity at the end. Values that
     * return have either started a request whose reply opens the screen later, or been stopped by
     * a dialog. A null value throws NullPointerException from the String switch.
     */
    public void goUserActivitty(String value) {
        Intent intent;
        switch (value) {
            case "more":
                intent = intent(AllCategoryForUserActivity.class);
                break;
            case "doctor":
                intent = intent(DoctorListActivity.class).putExtra("isSelectDoc", 1).putExtra("isRecommend", 0);
                break;
            case "hospital":
                intent = intent(HospitalListActivity.class).putExtra("isSelectHosptal", 0);
                break;
            case "news":
                intent = intent(ZiXunActivity.class);
                break;
            case "video":
                intent = intent(YunTVListActivity.class);
                break;
            case "measure":
                intent = intent(ShuJuCeLiangActivity.class);
                break;
            case "shop":
                intent = intent(ProductListActivity.class);
                break;
            case "mydoctor":
                intent = intent(MyDoctorListActivity.class).putExtra("hospitalID", userInfo.read("sign_hospital"));
                break;
            case "records":
                intent = intent(MyHomePageActivity.class);
                break;
            case "family":
                intent = intent(FamilyMemberActivity.class);
                break;
            case "healthrecords":
                intent = intent(HealthRecordsActivity.class);
                break;
            case "report":
                // The 10-character day pattern means only the date-list request is made.
                measured(UserShuJuBaoGaoListActivity.class, "yyyy-MM-dd");
                return;
            case "checkupreport":
                intent = intent(TiJianBaoGaoListActivity.class);
                break;
            case "checkup":
                intent = intent(TiJianTaoCanListActivity.class);
                break;
            case "bookings":
                intent = intent(MyYuYueListActivity.class);
                break;
            case "alarm":
                // Without a bought service or a signing, a dialog is shown instead and nothing
                // opens.
                if (noService()) return;
                intent = intent(GaoJingTiXingForUserListActivity.class);
                break;
            case "chat":
                intent = intent(CloudAskActivity.class);
                break;
            case "consults":
                intent = intent(ZiXunLiShiListActivity.class);
                break;
            case "question":
                intent = intent(PreferenceProblemForUserActivity.class);
                break;
            case "myproblem":
                intent = intent(MyProblemForUserActivity.class);
                break;
            case "departments":
                intent = intent(KeShiListActivity.class).putExtra("HospitalID", userInfo.read("sign_hospital"));
                break;
            case "orders":
                intent = intent(MyOrderActivity.class);
                break;
            case "rentorders":
                intent = intent(MyOrderForZuLinActivity.class);
                break;
            case "collect":
                intent = intent(MyCollectActivity.class);
                break;
            case "follows":
                intent = intent(MyGuanZhuActivity.class);
                break;
            case "bills":
                intent = intent(MyBillActivity.class);
                break;
            case "points":
                intent = intent(MyIntegralActivity.class).putExtra("mTotalJiFen", points());
                break;
            case "pointsrule":
                intent = intent(JiFenGuiZeActivity.class);
                break;
            case "messages":
                intent = intent(XiTongXiaoXiListActivity.class);
                break;
            case "help":
                intent = intent(HelpAndFeedbackActivity.class);
                break;
            case "otherinfo":
                // 带上本人当前的认证资料，提交时身份信息不变
                Map<String, String> param = AppUtils.getInstance(context).getBaseMap();
                param.put("ID", "1");
                OkHttpUtils.post().url("http://api.clinic.example/Api/User/GetUserAttestationStatus").params(param).id(FLAG_CERTIFICATION).build()
                        .execute(new MyCallBack(context, this, false, null, true));
                return;
            case "leavewords":
                intent = intent(LiuYanListActivity.class);
                break;
            case "join":
                intent = intent(RuZhuPingTaiActivity.class);
                break;
            case "settings":
                intent = intent(UserSettingActivity.class);
                break;
            case "device":
                intent = intent(MySheBeiActivity.class);
                break;
            case "area":
                intent = intent(SelectAddressActivity.class);
                break;
            case "sessionwave":
                // The 16- and 19-character patterns make measured ask for the day's times after
                // the date.
                measured(ShuJuBaoGaoDetailTwoActivity.class, "yyyy-MM-dd HH:mm");
                return;
            case "sessionreport":
                measured(ShuJuBaoGaoDetailActivity.class, "yyyy-MM-dd HH:mm");
                return;
            case "bodydata":
                measured(UserBodyDataDetailActivity.class, "yyyy-MM-dd HH:mm:ss");
                return;
            case "chart":
                intent = intent(ShuJuBaoGaoChartDetailActivity.class);
                break;
            case "heartchart":
                intent = intent(XinLvChartDetailActivity.class);
                break;
            case "reportgrid":
                intent = intent(ShuJuBaoGaoGridDetailActivity.class);
                break;
            case "trend":
                intent = intent(ShuJuBaoGaoDetaial2Activity.class);
                break;
            default:
                // 数字为文章 ID：打开这篇资讯
                if (!value.matches("\\d+")) return;
                intent = intent(NewsDetailActivity.class).putExtra("articleId", value);
        }
        context.startActivity(intent);
    }

    /**
     * 医生端；医生没有的分类按用户端处理
     */
    public void goDoctorActivitty(String value) {
        Intent intent;
        switch (value) {
            case "more":
                ((MainForDoctorActivity) context).showAllCategory();
                return;
            case "myhospital":
                // Appending "" turns the stored hospital ID into the string extra.
                intent = intent(HospitalDetailActivity.class).putExtra("hospitalID", MyApplication.getInstance().getLogin().getSignHospitalID() + "");
                break;
            case "patients":
                intent = intent(MyUserListActivity.class);
                break;
            case "patientsearch":
                intent = intent(MyUserSearchActivity.class);
                break;
            case "alarm":
                intent = intent(GaoJingTiXingForDoctorActivity.class);
                break;
            case "schedule":
                intent = intent(PaiBanActivity.class).putExtra("doctorID", userInfo.read("doctor_id"));
                break;
            case "grab":
                intent = intent(DoctorSnatchingOrderActivity.class);
                break;
            case "publish":
                intent = intent(PublicZiXunActivity.class);
                break;
            case "myarticles":
                intent = intent(MyPublishNewsListActivity.class);
                break;
            case "income":
                intent = intent(TakeMoneyListActivity.class);
                break;
            case "certify":
                intent = intent(DoctorRenZhengActivity.class);
                break;
            case "profile":
                intent = intent(PersonalInfoForDoctorActivity.class);
                break;
            case "points":
                intent = intent(MyIntegralActivity.class).putExtra("isDoctor", true).putExtra("mTotalJiFen", points());
                break;
            case "settings":
                intent = intent(DoctorSettingActivity.class);
                break;
            default:
                // Delegation lets one category list serve both sides; a value neither side knows,
                // and not all digits, does nothing.
                goUserActivitty(value);
                return;
        }
        context.startActivity(intent);
    }

    private Intent intent(Class<?> clz) {
        return new Intent(context, clz);
    }

    /** 账号的积分（首页 User/UserInfo 取来保存的用户） */
    private String points() {
        // The login's account points are passed on as a string extra.
        return String.valueOf(MyApplication.getInstance().getLogin().getAccountPoints());
    }

    /** 未购买服务（IsBuyServer，登录时保存）或未签约（isVip，首页保存）的账号看不到本人的测量数据：弹出对应的提示 */
    private boolean noService() {
        // IsBuyServer is checked first, so an account lacking both gets the not-bought dialog.
        // Only the exact string "0" blocks; any other stored value, or none, lets the caller go
        // on. Returns true when a dialog was shown, so the caller stops.
        int flag;
        if ("0".equals(userInfo.read("IsBuyServer"))) {
            flag = UserDataCheckDialog.FLAG_NOT_BUY_SERVER;
        } else if ("0".equals(userInfo.read("isVip"))) {
            flag = UserDataCheckDialog.FLAG_NOT_SIGN;
        } else {
            return false;
        }
        UserDataCheckDialog dialog = new UserDataCheckDialog(context);
        dialog.setFlag(flag);
        dialog.show();
        return true;
    }

    /**
     * 本人最近一次测量（按 pattern：那一天或那一时刻）的数据页面：先像测量数据列表那样问数据服务器最近的日期，
     * 要时刻时再问那一天的测量时间，取最后一次
     */
    private void measured(Class<?> clz, String pattern) {
        // The target is stored before the request because the reply arrives later in
        // onSuccessResult.
        if (noService()) return;
        measuredClass = clz;
        measuredPattern = pattern;
        // page=1 and rows=1 ask for a single row, the first one the server returns for this
        // old_id.
        dbGet(FLAG_DATE_LIST, "http://203.0.113.10:8080/F37Server/hqye/data.do?dateList&id=" + userInfo.read("old_id") + "&page=1&rows=1");
    }

    private void dbGet(int flag, String url) {
        // These are raw measurement-server replies, so MyCallBack is built with envelope false and
        // hands the body over as is.
        OkHttpUtils.get().url(url).id(flag).build().execute(new MyCallBack(context, this, false, null, false));
    }

    /** time：那一天 yyyy-MM-dd 或那一次 yyyy-MM-dd HH:mm，按 pattern 的长短截取或补上秒 */
    private void openMeasured(String time) {
        // Adding ":00" and cutting to the pattern length fits both kinds of input. A 10-character
        // day with the 10-character pattern becomes 13 characters, cut back to 10. A 16-character
        // time with the 19-character pattern keeps the added seconds. With the 16-character
        // pattern it is cut back unchanged. A result shorter than the pattern would throw
        // StringIndexOutOfBoundsException.
        context.startActivity(intent(measuredClass).putExtra("userOldId", userInfo.read("old_id")).putExtra("userId", userInfo.read("user_id"))
                .putExtra("time", (time + ":00").substring(0, measuredPattern.length())));
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        // A flag not listed here is ignored.
        switch (flag) {
            case FLAG_DATE_LIST:
                // A missing or empty rows list means no measurement, so the user gets a toast and
                // nothing opens.
                List<CheckData.RowsOrderBean> days = new Gson().fromJson(data, CheckData.class).rows;
                if (days == null || days.isEmpty()) {
                    ToastUtils.showErrorToast(context, "暂无测量数据");
                    return;
                }
                CheckData.RowsOrderBean d = days.get(0);
                // Month and day are zero-padded, so year y, month 3, day 7 gives "y-03-07", the
                // form both the time-list query and the day pattern need.
                String day = String.format(Locale.CHINA, "%d-%02d-%02d", d.year, d.month, d.day);
                // Length 10 is the day-only pattern of "report"; the longer patterns need that
                // day's measurement times first.
                if (measuredPattern.length() == 10) {
                    openMeasured(day);
                } else {
                    dbGet(FLAG_TIME_LIST, "http://203.0.113.10:8080/F37Server/hqye/data.do?timeList&id=" + userInfo.read("old_id") + "&day=" + day);
                }
                break;
            case FLAG_TIME_LIST:
                List<String> times = new Gson().fromJson(data, CheckReport.class).rows;
                if (times == null || times.isEmpty()) {
                    ToastUtils.showErrorToast(context, "暂无测量数据");
                    return;
                }
                // The last entry of the returned times list is opened.
                openMeasured(times.get(times.size() - 1));
                break;
            case FLAG_CERTIFICATION:
                QianYueInfo info = BaseResult.parseToT(data, QianYueInfo.class);
                // Status "3" sends the user to QianYueYongHuActivity instead of the other-info
                // form.
                if ("3".equals(info.getStatus())) {
                    // 未认证：同首页中间轮播图，先去身份认证
                    context.startActivity(intent(QianYueYongHuActivity.class));
                    break;
                }
                // 表单提交 IDPositiveImagUrl（身份认证上传后设的名字），记录里的正面照在 IDPositiveImgUrl
                info.setIDPositiveImagUrl(info.getIDPositiveImgUrl());
                // The info is kept in the QianYueInfoHandler singleton and also passed as the
                // "data" extra with enterTpye 1.
                QianYueInfoHandler.getInstance().setInfo(info);
                context.startActivity(intent(OtherInfoRenZhengActivity.class).putExtra("enterTpye", 1).putExtra("data", info));
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        ToastUtils.showErrorToast(context, msg);
    }
}
