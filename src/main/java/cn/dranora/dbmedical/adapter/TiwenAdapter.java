/*
 * Fills a ListView with temperature readings, one row per TiWen showing its value in green and its
 * time. getView recycles rows through a ViewHolder kept in the view tag, so each row's two
 * TextViews are looked up only when the row is first inflated.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.BodyData;
import cn.dranora.dbmedical.Bean.TiWen;
import cn.dranora.dbmedical.Bean.UserDBCheckData;
import cn.dranora.dbmedical.R;

import java.util.List;

public class TiwenAdapter extends BaseAdapter {
    private Context mContext;
    private List<TiWen> listtiwen;
    private BodyData celiang;
    private List<UserDBCheckData.RowsBean.DataBean> shujuList;

    /**
     * The caller's list is kept as is, so it must be non-null, and later changes to it show after
     * notifyDataSetChanged.
     */
    public TiwenAdapter(Context context,List<TiWen> list) {
        mContext = context;
        listtiwen = list;
    }

    @Override
    public int getCount() {
        return listtiwen.size()  ;
    }

    @Override
    public Object getItem(int position) {
        return listtiwen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; otherwise the holder saved
        // in the tag is reused.
        if (convertView==null){
            view=View.inflate(mContext, R.layout.listitem_tabel_tiwen,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            view=convertView;
            holder= (ViewHolder) view.getTag();
        }
            holder.mTvtiwendata.setText(listtiwen.get(position).getData());
            // The color is set on every bind, so a recycled row always ends up with the same green
            // value text.
            holder.mTvtiwendata.setTextColor(Color.parseColor("#24A64F"));
            holder.mTvtiwentime.setText(listtiwen.get(position).getTime());

        return view;
    }
    private class ViewHolder {
        private View view;
        private TextView mTvtiwendata;
        private TextView mTvtiwentime;

        public ViewHolder(View view) {
            this.view = view;
            findView(view);
        }

        /**
         * The ids tiwen_time and tiwen_data must exist in listitem_tabel_tiwen; otherwise
         * findViewById leaves the fields null and the setText calls in getView throw.
         */
        private void findView(View view){
            mTvtiwentime = (TextView) view.findViewById(R.id.tiwen_time);
            mTvtiwendata = (TextView) view.findViewById(R.id.tiwen_data);
        }

    }
}
