/*
 * Runs a three-level cascading area picker backed by one list endpoint. getShengInfo loads the top
 * level, and each reply arrives in onSuccessResult, where the flag selects the branch. Each branch
 * fills its ListView, auto-selects the first entry and requests that entry's children, so all
 * three lists fill without a tap. The chosen names and IDs build up in the shared addressInfo.
 * Tapping a third-level row posts addressInfo on the EventBus and closes the screen.
 */
package cn.dranora.dbmedical.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.dbmedical.Bean.Province;
import cn.dranora.dbmedical.Bean.SelectAddressInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectAddressActivity extends BaseActivity {


    ListView lv_shen, lv_shi, lv_xian;
    TextView tv_title, tv_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // addressInfo must exist before getShengInfo runs, because every response branch in
        // onSuccessResult writes into it.
        addressInfo = new SelectAddressInfo();
        initView();
        tv_title.setText("选择地区");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        getShengInfo();
    }

    public void initView() {
        tv_title = (TextView) findViewById(R.id.title);
        tv_back = (TextView) findViewById(R.id.back);
        lv_shen = (ListView) findViewById(R.id.lv_shen);
        lv_shi = (ListView) findViewById(R.id.lv_shi);
        lv_xian = (ListView) findViewById(R.id.lv_xian);
        lv_shen.setVerticalScrollBarEnabled(false);
        lv_shi.setVerticalScrollBarEnabled(false);
        lv_xian.setVerticalScrollBarEnabled(false);
    }

    /**
     * Sends ParentID "0" to get the top-level areas. All three levels use the same URL and differ
     * only in ParentID and in the flag that onSuccessResult switches on.
     */
    public void getShengInfo() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", "0");
        HttpUtilsByString.getDataFromServerByPost(mContext, 110004, false, "",
                param, "http://api.medapp.example/Api/SysAreas/GetList");
    }

    /**
     * Asks for the children of the given ID, and the reply is handled by the 110005 branch.
     */
    private void getCity(String provinceId) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", provinceId);
        HttpUtilsByString.getDataFromServerByPost(mContext, 110005, false, "",
                param, "http://api.medapp.example/Api/SysAreas/GetList");
    }

    /**
     * Despite the parameter name, this receives a second-level ID from the 110005 branch, and the
     * reply is handled by the 110015 branch.
     */
    private void getXian(String provinceId) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", provinceId);
        HttpUtilsByString.getDataFromServerByPost(mContext, 110015, false, "",
                param, "http://api.medapp.example/Api/SysAreas/GetList");
    }

    /**
     * Holds the selected name and ID for each level as replies and taps come in. It is the object
     * handed back through the EventBus.
     */
    SelectAddressInfo addressInfo = null;

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110004:
                final List<Province> provinces = BaseResult.parseToList(data, Province.class);
                // A null or empty top-level reply stops here, so nothing is shown and no
                // second-level request is made.
                if (provinces == null || provinces.size() == 0) return;
                // Picking entry 0 automatically matches the adapter's default highlight at
                // position 0. The list and the stored selection therefore agree before any tap.
                getCity(provinces.get(0).getID());
                addressInfo.setShenName(provinces.get(0).getName());
                addressInfo.setShenId(provinces.get(0).getID());
                final ProvinceAdapter provinceAdapter = new ProvinceAdapter(provinces, getApplicationContext(), true);
                lv_shen.setAdapter(provinceAdapter);
                lv_shen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Choosing another top-level row starts a new second-level request, and
                        // the reply replaces both lower adapters.
                        getCity(provinces.get(i).getID());
                        addressInfo.setShenName(provinces.get(i).getName());
                        addressInfo.setShenId(provinces.get(i).getID());
                        provinceAdapter.setClickPosition(i);
                        provinceAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 110005:
                final List<Province> citys = BaseResult.parseToList(data, Province.class);
                // If the selected area has no children, both lower lists are cleared and the
                // second-level fields are set to null. The third-level fields in addressInfo keep
                // whatever they held before.
                if (citys == null || citys.size() == 0) {
                    lv_shi.setAdapter(null);
                    lv_xian.setAdapter(null);
                    addressInfo.setShiId(null);
                    addressInfo.setShiName(null);
                    return;
                }
                // This cascades the same way as the top level: entry 0 is stored and its children
                // are requested at once.
                getXian(citys.get(0).getID());
                addressInfo.setShiId(citys.get(0).getID());
                addressInfo.setShiName(citys.get(0).getName());
                final ProvinceAdapter cityAdapter = new ProvinceAdapter(citys, getApplicationContext(), true);
                lv_shi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        getXian(citys.get(i).getID());
                        addressInfo.setShiId(citys.get(i).getID());
                        addressInfo.setShiName(citys.get(i).getName());
                        cityAdapter.setClickPosition(i);
                        cityAdapter.notifyDataSetChanged();
                    }
                });
                lv_shi.setAdapter(cityAdapter);
                break;
            case 110015:
                final List<Province> xians = BaseResult.parseToList(data, Province.class);
                // An empty third-level reply clears only the third list. The second-level
                // selection stays as it is.
                if (xians == null || xians.size() == 0) {
                    lv_xian.setAdapter(null);
                    return;
                }
                final ProvinceAdapter xianAdapter = new ProvinceAdapter(xians, getApplicationContext(), true);
                lv_xian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        xianAdapter.setClickPosition(i);
                        xianAdapter.notifyDataSetChanged();
                        // Third-level values are written only on a tap, never set automatically,
                        // so the posted object always reflects an explicit final choice.
                        addressInfo.setXianId(xians.get(i).getID());
                        addressInfo.setXianName(xians.get(i).getName());
                        // Hand the completed selection back and close
                        EventBus.getDefault().post(addressInfo);
                        finish();
                    }
                });
                lv_xian.setAdapter(xianAdapter);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * One adapter class serves all three lists. Every construction in onSuccessResult passes true
     * for isProvince, so selection highlighting applies in each list.
     */
    class ProvinceAdapter extends BaseAdapter {
        /**
         * Starts at 0 so the first row is highlighted, matching the first entry that
         * onSuccessResult stores automatically.
         */
        private int provinceClickPosition = 0;
        private List<Province> provinces;
        Context context;
        boolean isProvince;

        public ProvinceAdapter(List<Province> provinces, Context context, boolean isProvince) {
            this.provinces = provinces;
            this.context = context;
            this.isProvince = isProvince;
        }

        public void setClickPosition(int position) {
            provinceClickPosition = position;
        }

        @Override
        public int getCount() {
            return provinces.size();
        }

        @Override
        public Object getItem(int i) {
            return provinces.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled through the view argument, so only a null view inflates a new row.
            if (view == null) {
                view = View.inflate(context, R.layout.item_sheng, null);
            }
            TextView name = (TextView) view.findViewById(R.id.tv_sheng_name);
            if (isProvince) {
                // Both branches set the text colour and the background, because a recycled row
                // would otherwise keep its previous highlight. For example, after
                // setClickPosition(2) and notifyDataSetChanged, row 2 is drawn white with blue
                // text, and rows 0 and 1 are grey with dark text.
                if (i == provinceClickPosition) {
                    name.setTextColor(Color.parseColor("#FF03A9F3"));
                    name.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    name.setBackgroundColor(Color.parseColor("#FFEFEFEF"));
                    name.setTextColor(Color.parseColor("#FF333333"));
                }
            }

            // The name is set outside the isProvince check, so every row shows its area name even
            // when highlighting is off.
            name.setText(provinces.get(i).getName());
            return view;
        }
    }
}
