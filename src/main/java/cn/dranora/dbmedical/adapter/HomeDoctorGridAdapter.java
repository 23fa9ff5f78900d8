/*
 * Fills a grid of doctors, each cell showing a photo, name, position title and like count. Tapping
 * the photo or the cell body opens the doctor detail screen through ChangeToUtil with that
 * doctor's ID. Cells are reused through a ViewHolder stored as the view's tag.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;

import java.util.List;

public class HomeDoctorGridAdapter extends BaseAdapter {

    Context context;
    List<Doctor> mList;

    public HomeDoctorGridAdapter(Context context, List<Doctor> list) {
        super();
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a new cell inflates the layout and looks up its children; a recycled cell takes its
        // ViewHolder from the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.grid_item_home_doctor, null);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_zan_num = (TextView) convertView.findViewById(R.id.tv_zan_num);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);
            vh.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
            vh.ll_body = (LinearLayout) convertView.findViewById(R.id.ll_body);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final Doctor doctorList = mList.get(position);
        GlideUtils.loaderUser(context, doctorList.getThumbImgUrl(), vh.iv);
        vh.tv_title.setText(doctorList.getName());
        vh.tv_level.setText(doctorList.getPositionName());
        // The count is turned into a String first, because TextView.setText with an int looks up a
        // string resource instead of showing the number.
        vh.tv_zan_num.setText(String.valueOf(doctorList.getLikedCount()));
        // New listeners are set on every getView, so a recycled cell opens the doctor it now shows
        // rather than the one it showed before.
        vh.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeToUtil.toDoctorDetailActivity(context, doctorList.getID());
            }
        });
        // The body gets the same action as the photo, so a tap anywhere on the cell opens the same
        // detail screen.
        vh.ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeToUtil.toDoctorDetailActivity(context, doctorList.getID());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv_title;
        TextView tv_level;
        TextView tv_zan_num;
        LinearLayout ll_body;
        ImageView iv;
    }
}
