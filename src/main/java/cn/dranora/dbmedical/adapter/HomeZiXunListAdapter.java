/*
 * Binds a list of ZiXun beans to the same row layout as the product list, reusing inflated rows
 * through a ViewHolder kept in each view's tag. Each row shows title, image, author name and
 * abstract. The bean's createTime is turned into a short month-and-day label in tv_create_time,
 * whose color, gravity and background are set on every bind. The list passed to the constructor is
 * held directly.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.R;

import java.util.List;

public class HomeZiXunListAdapter extends BaseAdapter {
    Context context;
    List<ZiXun> mList;

    public HomeZiXunListAdapter(Context context, List<ZiXun> mList) {
        this.context = context;
        this.mList = mList;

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
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.grid_item_home_zixun, null);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);
            vh.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            vh.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
            vh.tv_creater_name = (TextView) convertView.findViewById(R.id.tv_creater_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ZiXun ziXun = mList.get(position);
        vh.tv_title.setText(ziXun.getTitle());
        GlideUtils.loader(context, ziXun.getImgUrl(), vh.iv);
        // createTime is read by fixed character positions, indices 5–6 for the month and 8–9 for
        // the day, so a value shorter than ten characters makes substring throw
        // StringIndexOutOfBoundsException.
        String mothy = ziXun.getCreateTime().substring(5, 7);
        // Removes the leading zero from the month only: "03" becomes "3", while "10" is left alone
        // because it does not start with "0".
        if (mothy.startsWith("0")) {
            mothy = mothy.replace("0", "");
        }
        // The day keeps its leading zero, so month "03" and day "07" give "3月07日 " with a trailing
        // space.
        String time = mothy + "月" + ziXun.getCreateTime()
                .substring(8, 10) + "日" + " ";
        vh.tv_creater_name.setText(ziXun.getCreateUserName());
        // The style is applied on every bind rather than only at inflation, so a recycled row
        // always ends up looking the same.
        vh.tv_create_time.setTextColor(Color.parseColor("#FF999999"));
        vh.tv_create_time.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        vh.tv_create_time.setBackgroundColor(Color.parseColor("#ffffff"));
        vh.tv_create_time.setText(time);
        vh.tv_desc.setText(ziXun.getAbstract());
        return convertView;
    }

    class ViewHolder {
        TextView tv_title, tv_desc, tv_create_time, tv_creater_name;
        ImageView iv;
    }
}
