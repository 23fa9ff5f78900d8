/*
 * Name list of departments; getName gives NameListAdapter the text shown for each Department.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;

import cn.dranora.dbmedical.Bean.Department;

import java.util.List;

/**
 * 科室名称列表
 */
public class DepartmentAdapter extends NameListAdapter<Department> {

    public DepartmentAdapter(Context context, List<Department> list) {
        super(context, list);
    }

    @Override
    String getName(Department item) {
        return item.getName();
    }
}
