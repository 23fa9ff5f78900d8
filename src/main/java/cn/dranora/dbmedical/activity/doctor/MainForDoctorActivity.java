/*
 * Doctor home screen: three tabs built by MainTabActivity.initTabs, plus a dialog listing every
 * category. showAllCategory posts a request tagged 80015 with an "id" parameter; when
 * onSuccessResult sees that tag it turns the returned list into names and shows them in a dialog,
 * and a pick hands the chosen category's value to HomeCategorySkipUtils on the doctor path.
 */
package cn.dranora.dbmedical.activity.doctor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.dbmedical.Bean.HomeCategory;
import cn.dranora.dbmedical.activity.MainTabActivity;
import cn.dranora.dbmedical.fragment.ZiXunListFragment;
import cn.dranora.dbmedical.fragment.doctor.HomeForDoctorFragment;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;

import java.util.List;
import java.util.Map;

/**
 * 医生主界面：首页、最新资讯、云问诊
 */
public class MainForDoctorActivity extends MainTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The consultation tab shows this hint when there are no recent contacts.
        RecentContactsFragment chat = new RecentContactsFragment();
        chat.setEmptyHint("还没有用户咨询您哦！");
        // Titles pair with the fragments in the same order.
        initTabs(new String[]{"首页", "资讯", "云问诊"},
                new HomeForDoctorFragment(), ZiXunListFragment.newInstance(0, "0"), chat);
    }

    /**
     * 首页分类"更多"：列出医生端的全部分类
     */
    public void showAllCategory() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("id", "6");
        HttpUtilsByString.getDataFromServerByPost(this, 80015, true, "正在加载...", param, "http://api.health-cloud.example/Api/Public/DictList");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        // The base class handles the result first; this class then acts only on its own tag.
        super.onSuccessResult(data, code, flag);
        if (flag == 80015) {
            final List<HomeCategory> categories = BaseResult.parseToList(data, HomeCategory.class);
            // names is filled in the same order as categories, so the dialog index picks the
            // matching category: with three categories, tapping the second gives which = 1 and
            // categories.get(1).
            String[] names = new String[categories.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = categories.get(i).getName();
            }
            new AlertDialog.Builder(this).setTitle("全部分类").setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HomeCategorySkipUtils.newIntance(MainForDoctorActivity.this).goDoctorActivitty(categories.get(which).getValue());
                }
            }).show();
        }
    }
}
