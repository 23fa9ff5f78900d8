/*
 * Fills a grid of home categories, each cell showing an image and a name. In edit mode each cell
 * also shows an overlay icon whose meaning depends on isDrag: a cancel icon that calls onDel, or
 * an add icon that calls onAdd. setEdit and setDrag only change flags, so the caller must call
 * notifyDataSetChanged for the grid to redraw. mList is the caller's list, held directly.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.HomeCategory;
import cn.dranora.dbmedical.R;

import java.util.List;

public class HomeCategoryGridAdapter extends BaseAdapter {

    Context context;
    List<HomeCategory> mList;
    private boolean isEdit;

    private boolean isDrag;

    /**
     * The edit-mode click handlers call this listener with no null check, so it must be set before
     * edit mode is turned on.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public HomeCategoryGridAdapter(Context context, List<HomeCategory> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A new cell inflates its layout and stores its views in a ViewHolder tag; a recycled cell
        // reads that tag back instead of calling findViewById again.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.grid_item_home_category, null);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);
            vh.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
            vh.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        HomeCategory category = mList.get(position);
        GlideUtils.loader(context, category.getImgUrl(), vh.iv);
        vh.tv_title.setText(category.getName());

        // isEdit false hides the icon on a white background; isEdit true shows it on root_color,
        // with isDrag true giving cancel/onDel and isDrag false giving add/onAdd.
        if (isEdit) {
            vh.iv_edit.setVisibility(View.VISIBLE);
            if (isDrag) {
                vh.iv_edit.setBackgroundResource(R.mipmap.icon_catrgory_cancel);
                // The handler is replaced on every getView, so a recycled cell always sends the
                // item at its current position; mList.get runs when the click happens.
                vh.iv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onDel(v, mList.get(position), position);
                    }
                });
            } else {
                vh.iv_edit.setBackgroundResource(R.mipmap.icon_catrgory_add);
                vh.iv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onAdd(v, mList.get(position), position);
                    }
                });
            }
            vh.rl.setBackgroundResource(R.color.root_color);
        } else {
            vh.rl.setBackgroundResource(R.color.white);
            // Hiding the icon here also resets a recycled cell that was last drawn in edit mode.
            vh.iv_edit.setVisibility(View.GONE);

        }
        return convertView;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Changes only the flag; cells show the new mode after the caller triggers a redraw.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public interface OnItemClickListener {
        void onDel(View v, HomeCategory homeCategory, int position);

        void onAdd(View v, HomeCategory homeCategory, int position);
    }

    public boolean isDrag() {
        return isDrag;
    }

    /**
     * Has no effect on display unless edit mode is also on, since the icon is only configured when
     * isEdit is true.
     */
    public void setDrag(boolean drag) {
        isDrag = drag;
    }

    static class ViewHolder {
        TextView tv_title;
        ImageView iv;
        ImageView iv_edit;
        RelativeLayout rl;
    }
}
