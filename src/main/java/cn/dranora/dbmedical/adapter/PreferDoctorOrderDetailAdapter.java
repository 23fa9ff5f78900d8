/*
 * Supplies album images from one order detail to a list-style widget: each cell is an image,
 * loaded from its URL or set to a placeholder when the URL is empty.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.PreferDoctorOrderDetail;
import cn.dranora.dbmedical.R;

public class PreferDoctorOrderDetailAdapter extends BaseAdapter{

    private Context context;
    PreferDoctorOrderDetail preferDoctorOrderDetail;

    public PreferDoctorOrderDetailAdapter(Context context, PreferDoctorOrderDetail preferDoctorOrderDetail) {
        this.context = context;
        this.preferDoctorOrderDetail = preferDoctorOrderDetail;
    }
    @Override
    public int getCount() {
        // Count and items are read live from the detail object on each call, so its data and album
        // list must be non-null.
        return preferDoctorOrderDetail.getData().getAlbums().size();
    }

    @Override
    public Object getItem(int pos) {
        return preferDoctorOrderDetail.getData().getAlbums().get(pos);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View convertView;
        // Reuses the recycled view and its tagged ViewHolder when one is passed in; otherwise it
        // inflates a new cell and tags it.
        if(view == null) {
            convertView = View.inflate(context, R.layout.list_item_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            convertView = view;
            holder = (ViewHolder) view.getTag();
        }

        // Null or empty URLs fall back to the local placeholder image instead of a network load.
        if (TextUtils.isEmpty(preferDoctorOrderDetail.getData().getAlbums().get(i).getImgUrl())){
            holder.img.setImageResource(R.mipmap.user_2);
        }else {
            GlideUtils.loaderUser(context,preferDoctorOrderDetail.getData().getAlbums().get(i).getImgUrl(),holder.img);
        }

        return convertView;
    }
    static final class ViewHolder {
        private View view;
        ImageView img;
        public ViewHolder(View view){
            this.view = view;
            img = (ImageView) view.findViewById(R.id.imageview);
        }
    }

}
