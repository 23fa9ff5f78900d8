package cn.dranora.dbmedical.util;

import android.content.Context;
import android.content.Intent;

import cn.dranora.commonlibrary.utils.UserInfo;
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
import cn.dranora.dbmedical.activity.ShuJuBaoGaoDetailTwoActivity;
import cn.dranora.dbmedical.activity.ShuJuBaoGaoGridDetailActivity;
import cn.dranora.dbmedical.activity.UserBodyDataDetailActivity;
import cn.dranora.dbmedical.activity.XinLvChartDetailActivity;
import cn.dranora.dbmedical.activity.MyYuYueListActivity;
import cn.dranora.dbmedical.activity.OtherInfoRenZhengActivity;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 首页分类的跳转：按分类的 Value 打开对应页面（分类来自 Api/Public/DictList，用户 id 5，医生 id 6）
 */
public class HomeCategorySkipUtils {
    private final Context context;
    private final UserInfo userInfo;

    private HomeCategorySkipUtils(Context context) {
        this.context = context;
        userInfo = new UserInfo(context);
    }

    public static HomeCategorySkipUtils newIntance(Context context) {
        return new HomeCategorySkipUtils(context);
    }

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
                intent = intent(UserShuJuBaoGaoListActivity.class).putExtra("userId", userInfo.read("user_id"))
                        .putExtra("userOldId", userInfo.read("old_id"))
                        .putExtra("time", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                break;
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
                intent = intent(MyIntegralActivity.class);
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
                intent = intent(OtherInfoRenZhengActivity.class);
                break;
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
                intent = measured(ShuJuBaoGaoDetailTwoActivity.class, "yyyy-MM-dd HH:mm");
                break;
            case "bodydata":
                intent = measured(UserBodyDataDetailActivity.class, "yyyy-MM-dd HH:mm:ss");
                break;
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
                intent = intent(HospitalListActivity.class).putExtra("isSelectHosptal", 0);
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
                intent = intent(MyIntegralActivity.class).putExtra("isDoctor", true);
                break;
            case "settings":
                intent = intent(DoctorSettingActivity.class);
                break;
            default:
                goUserActivitty(value);
                return;
        }
        context.startActivity(intent);
    }

    private Intent intent(Class<?> clz) {
        return new Intent(context, clz);
    }

    /** 本人某一时刻（当前时间，按 pattern）的测量数据 */
    private Intent measured(Class<?> clz, String pattern) {
        return intent(clz).putExtra("userOldId", userInfo.read("old_id")).putExtra("userId", userInfo.read("user_id"))
                .putExtra("time", new SimpleDateFormat(pattern, Locale.CHINA).format(new Date()));
    }
}
