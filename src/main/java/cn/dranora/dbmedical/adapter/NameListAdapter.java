/*
 * Shows one text line per item. getView inflates item_sheng only when no recycled row is given,
 * then sets tv_sheng_name to the subclass's getName for that item.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.R;

import java.util.List;

/**
 * 名称列表（省份、城市、科室、病种、医院……）：一行只显示一项的名称
 */
public abstract class NameListAdapter<T> extends ListBaseAdapter<T> {

    public NameListAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * 一项显示的名称
     */
    abstract String getName(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever a subclass changed on it, so subclasses must reset such
        // state on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sheng, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_sheng_name)).setText(getName(mList.get(position)));
        return convertView;
    }
}
