/*
 * Department choice list for the certification flow, with rows identical to KeShiListAdapter's.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;

/**
 * 认证时选择科室的列表，行与科室列表相同
 */
public class CheckDepartmentListAdapter extends KeShiListAdapter {

    public CheckDepartmentListAdapter(Context context) {
        super(context);
    }
}
