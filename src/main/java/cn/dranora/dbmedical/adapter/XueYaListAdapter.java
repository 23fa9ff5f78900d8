/*
 * Lists blood-pressure readings, one row per XueYa item, with a combined value text and the
 * reading's time. Row views are reused through a tag-held ViewHolder. An empty list gets a bare
 * inflated row with no holder and no data.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.BodyData;
import cn.dranora.dbmedical.Bean.UserDBCheckData;
import cn.dranora.dbmedical.Bean.XueYa;
import cn.dranora.dbmedical.R;

import java.util.List;

public class XueYaListAdapter extends BaseAdapter {
    private Context mContext;
    private BodyData celiang;
    private List<XueYa> listxueya;
    private List<UserDBCheckData.RowsBean.DataBean>shujuList;
    public XueYaListAdapter(Context context, List<XueYa> list) {
        this.mContext = context;
        this.listxueya = list;

    }

    @Override
    public int getCount() {
        // Returns 0 for an empty list, so the list view normally does not call getView and the
        // empty branch there is rarely reached.
        return listxueya.size();
    }

    @Override
    public Object getItem(int position) {
        return listxueya.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=null;
        // This path leaves convertView unused and attaches no holder, so the row is not filled in.
        if (listxueya.size()==0){
            view = View.inflate(mContext, R.layout.listitem_tabel_xueya, null);
        }else {
            ViewHolder holder;
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.listitem_tabel_xueya, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Builds "low/high(average)" in that order; for example low 80, high 120 and average
            // 100 give "80/120(100)".
            holder.mTvxueyadata.setText(listxueya.get(position).getLowdata() + "/" + listxueya.get(position).getHigdata() + "(" + listxueya.get(position).getAverage() + ")");
            holder.mTvxueyadata.setTextColor(Color.parseColor("#24A64F"));
            holder.mTvxueyatime.setText(listxueya.get(position).getTime());
        }
        return view;
    }

    private class ViewHolder {
        private View view;
        private TextView mTvxueyatime;
        private TextView mTvxueyadata;

        public ViewHolder(View view) {
            this.view = view;
            findView(view);
        }

        private void findView(View view) {
            mTvxueyatime = (TextView) view.findViewById(R.id.xueya_time);
            mTvxueyadata = (TextView) view.findViewById(R.id.xueya_data);
        }
    }
}
