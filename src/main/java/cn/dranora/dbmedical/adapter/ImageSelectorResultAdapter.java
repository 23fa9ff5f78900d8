/*
 * Shows picked image files as thumbnails followed by an "add" tile, with a cap of nine images.
 * Each image row loads a local file path from the caller's list through Glide and shows a delete
 * icon. The extra last row shows the add-photo icon and hides the delete icon. Taps on a row and
 * on its delete icon go to one listener with the row's layout position, leaving any change to the
 * list and any refresh to the listener.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public class ImageSelectorResultAdapter extends RecyclerView.Adapter<ImageSelectorResultAdapter.MyViewHolder> {


    private Context mContext;
    private RequestOptions options;
    private List<String> data;
    /**
     * When the list holds exactly this many paths, the add tile disappears.
     */
    private final int Max = 9;//定义可以选择的图片的总数量
    private OnItemClickListener mOnItemClickListener;

    public ImageSelectorResultAdapter(Context mContext, List<String> datas) {
        this.mContext = mContext;
        this.data = datas;
    }


    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = View.inflate(mContext, R.layout.list_item_image_selector_result, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //每个item的点击事件
        setItemEventClick(holder);
        //使添加按钮中的图片不能被删除
        if (position == data.size()) {
            // Position data.size() is the extra add tile, present only while the list is not at
            // Max; its delete icon is hidden so it cannot be removed.
            GlideUtils.loader(mContext, R.mipmap.icon_add_photo_small, R.mipmap.icon_add_photo_small, R.mipmap.icon_add_photo_small, holder.imageView);
            holder.iv_del.setVisibility(View.GONE);
        } else {
            // The request options are built on the first image bind and reused for every later
            // one.
            if (options == null) {
                options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder);
            }
            // Entries are loaded as File objects, so each one must be a local file path.
            Glide.with(mContext).load(new File(data.get(position))).apply(options).into(holder.imageView);
            holder.iv_del.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Below Max the count is size plus one for the add tile, e.g. 3 paths give 4 rows with the
        // tile at position 3; at exactly 9 the count is 9 and no tile exists.
        return (data.size() == Max) ? data.size() : data.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView iv_del;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            iv_del = itemView.findViewById(R.id.iv_del);
        }
    }

    //设置item的点击事件
    protected void setItemEventClick(final ImageSelectorResultAdapter.MyViewHolder myViewHolder) {
        // Both handlers are set on every bind and read the position at tap time, so they report
        // the row's current layout position rather than the one it had when bound.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = myViewHolder.getLayoutPosition();

                // A tap on the add tile reports position data.size(), which lets the listener tell
                // it apart from an image row.
                mOnItemClickListener.onItemClick(v, p);
            }
        });
        myViewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = myViewHolder.getLayoutPosition();
                mOnItemClickListener.onDelect(v, p);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onDelect(View view, int position);
    }
}
