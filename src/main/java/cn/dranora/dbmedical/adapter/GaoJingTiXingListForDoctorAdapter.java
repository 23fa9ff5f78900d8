/*
 * Expandable list backed by a list of MyAlarmInfo groups, each holding its alarms in alarmList.
 * Group and child lookups index straight into that list, and both view methods recycle convertView
 * when one is given. Group rows use the platform's simple expandable row with a count suffix;
 * child rows reuse the user-side alarm item layout.
 */
package cn.dranora.dbmedical.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.AlarmInfo;
import cn.dranora.dbmedical.Bean.MyAlarmInfo;
import cn.dranora.dbmedical.R;

import java.util.List;

/**
 * Alarms of the doctor's patients: one group per category title (type, unit, cause or sex), its alarms as children.
 */
public class GaoJingTiXingListForDoctorAdapter extends BaseExpandableListAdapter {

    private Activity mActivity;
    /**
     * Replaced as a whole by setDatas; the adapter never copies or edits it.
     */
    private List<MyAlarmInfo> mDatas;

    public GaoJingTiXingListForDoctorAdapter(Activity activity, List<MyAlarmInfo> datas) {
        mActivity = activity;
        mDatas = datas;
    }

    public void setDatas(List<MyAlarmInfo> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with an empty alarmList shows no children but still gets a header ending in
        // "（0）".
        return mDatas.get(groupPosition).alarmList.size();
    }

    @Override
    public MyAlarmInfo getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public AlarmInfo.RowsOrderBean getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).alarmList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the same id can name a different
        // group after setDatas.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        MyAlarmInfo group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(group.categoryTitle + "（" + group.alarmList.size() + "）");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.list_item_gaojing_for_user, parent, false);
        }
        AlarmInfo.RowsOrderBean bean = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(bean.name + "  " + bean.value);
        ((TextView) convertView.findViewById(R.id.tv_type)).setText("报警类型：" + bean.type);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText("告警时间：" + bean.time);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list's child click listener receives them.
        return true;
    }
}
