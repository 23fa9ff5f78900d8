/*
 * Hospital choice list for the certification flow, with every behaviour taken from
 * HospitalListAdapter.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;

/**
 * 认证时选择医院的列表，行与医院列表相同
 */
public class CheckHospitalListAdapter extends HospitalListAdapter {

    public CheckHospitalListAdapter(Context context) {
        super(context);
    }
}
