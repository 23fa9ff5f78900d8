/*
 * Home category grid that draws cells through HomeCategoryGridAdapter and adds click routing: the
 * tapped item's value goes to HomeCategorySkipUtils, on the doctor or the user path depending on
 * the constructor flag.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dranora.dbmedical.Bean.HomeCategory;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;

import java.util.List;

/**
 * 首页的分类格子（图标与名称），点一格按它的 Value 经 HomeCategorySkipUtils 跳转，"更多"（more）也一样
 */
public class HomeCategoryAdapter extends HomeCategoryGridAdapter {

    private boolean isDoctor;

    public HomeCategoryAdapter(Context context, List<HomeCategory> list, boolean isDoctor) {
        super(context, list);
        this.isDoctor = isDoctor;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The listener is set again on each call, so a recycled cell always routes to the item it
        // now shows.
        View view = super.getView(position, convertView, parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from mList at click time, so the value matches the list as it is when
                // tapped.
                String value = mList.get(position).getValue();
                if (isDoctor) {
                    HomeCategorySkipUtils.newIntance(context).goDoctorActivitty(value);
                } else {
                    HomeCategorySkipUtils.newIntance(context).goUserActivitty(value);
                }
            }
        });
        return view;
    }
}
