/*
 * Passes the context and doctor list to HomeDoctorGridAdapter and overrides nothing, so every row
 * looks as it does on the home grid.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;

import cn.dranora.dbmedical.Bean.Doctor;

import java.util.List;

/**
 * 医院详情里的医生格子，与首页医生格子相同
 */
public class HospitalDetailDoctorGridAdapter extends HomeDoctorGridAdapter {

    public HospitalDetailDoctorGridAdapter(Context context, List<Doctor> list) {
        super(context, list);
    }
}
