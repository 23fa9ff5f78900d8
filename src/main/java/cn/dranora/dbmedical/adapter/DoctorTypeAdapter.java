/*
 * Doctor-type filter list that reuses HospitalAdapter unchanged, so each option must be supplied
 * as a Hospital.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;

import cn.dranora.dbmedical.Bean.Hospital;

import java.util.List;

/**
 * 医生身份筛选（全部医生、签约医生、专家名医）：行只借用 Hospital 的名称，显示同医院选择列表
 */
public class DoctorTypeAdapter extends HospitalAdapter {

    public DoctorTypeAdapter(Context context, List<Hospital> list) {
        super(context, list);
    }
}
