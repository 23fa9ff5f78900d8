/*
 * Selectable list of disease names; the only behaviour added to NameListAdapter is reading each
 * BingZhong's name.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;

import cn.dranora.dbmedical.Bean.BingZhong;

import java.util.List;

/**
 * 病种名称的选择列表
 */
public class DoctorBingZhongSelectAdapter extends NameListAdapter<BingZhong> {

    public DoctorBingZhongSelectAdapter(Context context, List<BingZhong> list) {
        super(context, list);
    }

    @Override
    String getName(BingZhong item) {
        return item.getName();
    }
}
