/*
 * Shows a weekly clinic schedule in a list, with a header row (position 0) followed by one row per
 * DayWorkInfo, each showing a weekday name and a morning and an afternoon cell. Adapter positions
 * are shifted by one against mList because of that header. Each data cell reads "坐诊" or "休息" from
 * the day's MorningWork and AfternoonWork flags. Taps on the cells are forwarded to an
 * OnWorkTableItemClick listener only while edit mode is on. setDatas swaps the whole list and
 * redraws.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.DayWorkInfo;
import cn.dranora.dbmedical.R;

import java.util.List;

public class WorkInfoAdapter extends BaseAdapter {
    Context   context;
    List<DayWorkInfo> mList;
    private boolean isEdit = false;//是否可以修改

    /**
     * Indexed by adapter position, so index 0 is the blank header cell and 1 to 7 label the days;
     * mList must hold at most seven entries, or position 8 would read past the end of this array.
     */
    String[] weekArr = new String[]{"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Receives the adapter position (1-based against mList) of the tapped morning or afternoon
     * cell.
     */
    public interface OnWorkTableItemClick {
        void onAmClick(int position);

        void onPmClick(int position);
    }

    private OnWorkTableItemClick onWorkTableItemClick;

    public void setOnWorkTableItemClick(OnWorkTableItemClick listener) {
        this.onWorkTableItemClick = listener;
    }

    public WorkInfoAdapter(Context context, List<DayWorkInfo> list) {
        this.context = context;
        this.mList = list;
    }

    //固定头部日期 +1
    @Override
    public int getCount() {
        // The extra row is the header, so an empty list still shows one row.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The header row has no data object, so callers must handle null at position 0.
        return position == 0 ? null : mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.view_item_work_info, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Set on every bind, header included, so a recycled row never keeps an old label.
        holder.tvDay.setText(weekArr[position]);

        // Both branches set text and colour for both cells, because convertView may come from the
        // other kind of row.
        if (position == 0) {
            holder.tvAm.setText("上午");
            holder.tvPm.setText("下午");
            holder.tvAm.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvPm.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.tvAm.setTextColor(context.getResources().getColor(R.color.actionBarBlue));
            holder.tvPm.setTextColor(context.getResources().getColor(R.color.actionBarBlue));
            DayWorkInfo dayWorkInfo = mList.get(position - 1);
            if (dayWorkInfo.MorningWork) {//上午有班
                holder.tvAm.setText("坐诊");
            } else {
                holder.tvAm.setText("休息");
            }

            if (dayWorkInfo.AfternoonWork) {//下午有班
                holder.tvPm.setText("坐诊");
            } else {
                holder.tvPm.setText("休息");
            }
        }
        // Listeners are reattached on every bind so they capture this row's position; the receiver
        // must subtract 1 to index mList.
        holder.tvAm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks reach the listener only in edit mode, so a listener must be set before
                // setEdit(true). The header cells (position 0) report nothing.
                if (isEdit && position > 0) {
                    onWorkTableItemClick.onAmClick(position);
                }
            }
        });
        holder.tvPm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit && position > 0) {
                    onWorkTableItemClick.onPmClick(position);
                }
            }
        });
        return view;
    }

    private class ViewHolder {
        private View     view;
        TextView tvDay;
        TextView tvAm;
        TextView tvPm;
        public ViewHolder(View view) {
            this.view = view;
            findView(view);
        }

        private void findView(View view) {

            tvDay = (TextView) view.findViewById(R.id.tv_day);
            tvAm = (TextView) view.findViewById(R.id.tv_am);
            tvPm = (TextView) view.findViewById(R.id.tv_pm);

        }
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to datas show up on the
     * next redraw.
     */
    public void setDatas(List<DayWorkInfo> datas) {
        this.mList = datas;
        notifyDataSetChanged();
    }

    /**
     * Only changes the flag read at click time; no redraw is needed because the cells look the
     * same in both modes.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
