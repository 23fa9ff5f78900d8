/*
 * Lets the user pick a city and returns it to the caller. onCreate only starts a POST for the city
 * list; the list view is built in onSuccessResult once the data for FLAG_SysCity arrives, sorted
 * by the pinyin field so rows appear in alphabetical order of their romanised names. A tap puts
 * the chosen CityBean under "cityBean", sets RESULT_OK and finishes; a failed request only shows
 * the error message.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.CityAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择城市：城市按拼音排序，点一个城市以 RESULT_OK 返回，extra "cityBean" 为所选 CityBean
 */
public class SelectCityBySortActivity extends BaseActivity {

    /**
     * Holds the sorted list; the click handler indexes into it, so row positions and list indexes
     * match.
     */
    private List<CityBean> cityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city_by_sort);
        setActionBar("选择城市");
        HttpUtilsByString.getDataFromServerByPost(mContext, FLAG_SysCity, true, "正在加载...",
                AppUtils.getInstance(this).getBaseMap(), URI_SysCity);
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        // Other flags reach only the base class.
        if (flag == FLAG_SysCity) {
            cityList = BaseResult.parseToList(data, CityBean.class);
            // Compares pinyin strings with String.compareTo, so "beijing" sorts before "shanghai".
            Collections.sort(cityList, new Comparator<CityBean>() {
                @Override
                public int compare(CityBean c1, CityBean c2) {
                    return c1.getPinyi().compareTo(c2.getPinyi());
                }
            });
            ListView lv_city = (ListView) findViewById(R.id.lv_city);
            lv_city.setAdapter(new CityAdapter(this, cityList));
            lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("cityBean", cityList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // The list stays empty after a failure; nothing retries the request.
        ToastUtils.showErrorToast(mContext, msg);
    }
}
