/*
 * Adds nothing to DepartmentAdapter. It passes the context and department list up and keeps all of
 * its row behaviour.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;

import cn.dranora.dbmedical.Bean.Department;

import java.util.List;

/**
 * 医院详情里的科室格子：科室名称
 */
public class HospitalDetailDepartGridAdapter extends DepartmentAdapter {

    public HospitalDetailDepartGridAdapter(Context context, List<Department> list) {
        super(context, list);
    }
}
