/*
 * Name list of provinces or cities; getName hands NameListAdapter each CityBean's name for its
 * row.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;

import cn.dranora.dbmedical.Bean.CityBean;

import java.util.List;

/**
 * 省份或城市名称列表
 */
public class CityAdapter extends NameListAdapter<CityBean> {

    public CityAdapter(Context context, List<CityBean> list) {
        super(context, list);
    }

    @Override
    String getName(CityBean item) {
        return item.getName();
    }
}
