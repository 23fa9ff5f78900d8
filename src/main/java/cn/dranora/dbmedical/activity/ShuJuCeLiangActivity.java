/*
 * Measurement home screen that shows a category grid and a list of recommended products. onCreate
 * starts three POST requests: the category dictionary (flag 80014), the measured-data points task
 * (110024) and the product list (1024). The category reply builds the grid adapter and replaces
 * asd, which the grid click handler indexes by position. A category tap either launches an
 * installed external measuring app or, when that app is missing or older than the server's
 * version, starts DownloadSignatureService with the download URL. A product tap opens the product
 * detail for that row.
 */
package cn.dranora.dbmedical.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.HomeCategory;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.HomeCategoryGuDingGridAdapter;
import cn.dranora.dbmedical.adapter.HomeProductListAdapter;
import cn.dranora.dbmedical.service.DownloadSignatureService;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.MyContansts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShuJuCeLiangActivity extends BaseActivity {

    @BindView(R.id.gv_catrgory)
    GridView gv_catrgory;
    @BindView(R.id.lv_product)
    ListView lv_product;
    /**
     * The adapter holds this same list, so replies refill it in place with clear and addAll rather
     * than assigning a new list.
     */
    List<Product> productlList;
    HomeProductListAdapter homeProductListAdapter;
    HomeCategoryGuDingGridAdapter homeCategoryGridAdapter;
    private User user;
    /**
     * This stays null until the 80014 reply arrives; the grid has no adapter before then, so it
     * has no items to click.
     */
    List<HomeCategory> asd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shujuceliang);

        ButterKnife.bind(this);
        setActionBar("数据测量");
        // The requests complete asynchronously through onSuccessResult and onFaileResult, matched
        // by flag rather than by the order they were sent.
        gethomeCategorygrid();
        MeasuredData();
        gv_catrgory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i indexes asd directly, and the category name picks the action. A
                // null remark means no download URL, so nothing happens, and names not listed here
                // are ignored. The last four cases do nothing even when remark is set.
                switch (asd.get(i).getName()) { //判断点击哪个item，执行相应的操作
                    case "常规监护":
                        if (asd.get(i).getRemark() != null) {
                            goCheckApp(asd.get(i));
                        }
                        break;
                    case "血糖":
                        if (asd.get(i).getRemark() != null) {
                            goxuetangApp(asd.get(i));
                        }
                        break;
                    case "尿常规":
                        if (asd.get(i).getRemark() != null) {
                            goniaochangguigApp(asd.get(i));
                        }
                        break;
                    case "胎心":

                        if (asd.get(i).getRemark() != null) {

                        }
                        break;
                    case "血常规":
                        if (asd.get(i).getRemark() != null) {

                        }
                        break;
                    case "肝功能":
                        if (asd.get(i).getRemark() != null) {

                        }
                        break;
                    case "睡眠":
                        if (asd.get(i).getRemark() != null) {

                        }
                        break;
                }
            }
        });

        // The list and adapter are created before getProductList runs, so the 1024 reply always
        // has a list to fill.
        productlList = new ArrayList<Product>();
        homeProductListAdapter = new HomeProductListAdapter(this, productlList);
        lv_product.setAdapter(homeProductListAdapter);
        lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //商品详情页面
                ChangeToUtil.toProductDetail(ShuJuCeLiangActivity.this, productlList.get(i).getProductID());
            }
        });

        getProductList();
    }

    //获取商品数据
    public void getProductList() {
        // Starts from the shared base parameters and asks for page 1 with 20 items, IsRecommend
        // "1", category and brand "0" and an empty keyword.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("CategoryID", "0");
        param.put("BrandID", "0");
        param.put("Keyword", "");
        param.put("Page", "1");
        param.put("PageSize", "20");
        param.put("IsRecommend", "1");
        param.put("IsNew", "0");
        param.put("Sort", "0");
        HttpUtilsByString.getDataFromServerByPost(this, 1024, false, "正在加载...", param, "http://api.health-cloud.example/Api/Product/GetList");
    }

    //测量数据,计算测量积分
    public void MeasuredData() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // onSuccessResult has no case for 110024, so this reply is not processed here; only errors
        // surface through onFaileResult.
        HttpUtilsByString.getDataFromServerByPost(this, 110024, false, "正在加载...", param, "http://api.health-cloud.example//Api/PointsTask/MeasuredData");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1024:
                // Clearing first means a repeated reply replaces the products instead of appending
                // duplicates.
                productlList.clear();
                //成功回调
                productlList.addAll(BaseResult.parseToList(data, Product.class));
                homeProductListAdapter.notifyDataSetChanged();
                break;
            case 80014:
                //成功回调
                asd = BaseResult.parseToList(data, HomeCategory.class);

                updata(asd);
                Log.d(TAG, "onSuccessResult: " + data);
                break;
        }//根据flag来进行对数据的处理
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Failures for every flag, including the points request, end up in this toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    //更新我主页上的grid的状态
    private void updata(List<HomeCategory> asd) {
        // A fresh adapter is built per reply, combining the fixed icon and title arrays with the
        // server list.
        homeCategoryGridAdapter = new HomeCategoryGuDingGridAdapter(this, MyContansts.icons_user_shujuceliang, MyContansts.titles_user_shujuceliang, asd);
        gv_catrgory.setAdapter(homeCategoryGridAdapter);
    }

    //判断跳转到哪个APP上
    private void goCheckApp(HomeCategory packname) {


        //常规监护
        if (isAvilible(getBaseContext(), packname.getValue())) {
            //手机存在这个包名就直接启动
            Intent intent = getPackageManager().
                    getLaunchIntentForPackage(packname.getValue());
            startActivity(intent);

        } else {
            ToastUtils.showToast(this, "请用智慧医疗健康监护终端进行测量");
        }
    }

    //判断跳转到哪个APP上
    private void goxuetangApp(HomeCategory packname) {

        // getVersionCode returns 0 when the package is absent, so the log shows 0 before the
        // installed check.
        Log.d(TAG, "goxuetangApp: " + getVersionCode(packname.getValue()));

        //如果存在则判断版本号,不存在就下载
        if (isAvilible(getBaseContext(), packname.getValue())) {
            //手机存在这个包名就传递用户名ID，然后跳转

            if (getVersionCode(packname.getValue()) < packname.getSort()) {//如果版本号比服务器端版本号小,则下载新版本
                //如果版本号较低，提示并后台下载
                Bundle bundle = new Bundle();
                ToastUtils.showToast(this, "正在更新青禾测量APP");
                bundle.putString("signatureurl", packname.getRemark());
                Intent it = new Intent().setClass(this, DownloadSignatureService.class).putExtras(bundle);
                // The download service receives the category's remark as the URL under the
                // "signatureurl" key.
                startService(it);

            } else {
                //如果安装而且是最新版本就直接跳转页面
                user = MyApplication.getInstance().getLogin();
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("com.fangcs.hqapp", "com.fangcs.hqapp.activity.GlucoseActivity");
                intent.setComponent(cn);
                intent.putExtra("intent_uid", user.getUserID());
                startActivity(intent);
            }
        } else {
            //如果没安装就直接下载
            Bundle bundle = new Bundle();
            ToastUtils.showToast(this, "正在下载青禾测量APP");
            bundle.putString("signatureurl", packname.getRemark());
            Intent it = new Intent().setClass(this, DownloadSignatureService.class).putExtras(bundle);
            startService(it);
        }
    }

    //判断跳转到哪个APP上
    private void goniaochangguigApp(HomeCategory packname) {

        //尿常规
        if (isAvilible(getBaseContext(), packname.getValue())) {
            // The install and version logic matches the blood glucose path, but it opens the urine
            // routine activity instead.
            if (getVersionCode(packname.getValue()) < packname.getSort()) {
                //如果版本号较低，提示并后台下载
                Bundle bundle = new Bundle();
                ToastUtils.showToast(this, "正在更新青禾测量APP");
                bundle.putString("signatureurl", packname.getRemark());
                Intent it = new Intent().setClass(this, DownloadSignatureService.class).putExtras(bundle);
                startService(it);
            } else {
                //如果安装而且是最新版本就直接跳转页面
                user = MyApplication.getInstance().getLogin();
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("com.fangcs.hqapp", "com.fangcs.hqapp.activity.RoutineUrineElevenActivity");
                intent.setComponent(cn);
                intent.putExtra("intent_uid", user.getUserID());
                startActivity(intent);
            }
        } else {
            //手机不存在这个应用就直接下载
            Bundle bundle = new Bundle();
            ToastUtils.showToast(this, "正在下载青禾测量APP");
            bundle.putString("signatureurl", packname.getRemark());
            Intent it = new Intent().setClass(this, DownloadSignatureService.class).putExtras(bundle);
            startService(it);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a keyboard left open by another screen is hidden when the user
        // returns.
        hintKbTwo();
    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token, so both the focused view and its token are
        // checked first.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 判断相应包名的APP是否安装
     *
     * @param context 上下文
     * @param pkgName APP包名
     * @return 是否安装
     */
    private boolean isAvilible(Context context, String pkgName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // Scans every installed package with flags 0 and compares names case-insensitively, so the
        // cost grows with the number of installed apps.
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(pkgName)) {
                return true;
            }
        }
        return false;
    }
    //获取主界面gridview的值

    public void gethomeCategorygrid() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // Asks the dictionary endpoint for id "7"; the reply comes back as flag 80014 and builds
        // the category grid.
        param.put("id", "7");
        HttpUtilsByString.getDataFromServerByPost(this, 80014, false, "正在加载...", param, "http://api.health-cloud.example/Api/Public/DictList");
    }
    /*
     * 获取指定包名应用的版本号
     * @return 该应用的版本号, 未安装时为0
     */

    public int getVersionCode(String packname) {
        int versionCode = 0;
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(packname, 0);
            // A NameNotFoundException leaves versionCode at 0, so a missing app compares lower
            // than any positive sort.
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
