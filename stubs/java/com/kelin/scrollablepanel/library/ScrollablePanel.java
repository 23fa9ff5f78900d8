// Stand-in for ScrollablePanel's com.kelin.scrollablepanel.library.ScrollablePanel (the library is not
// served): a table of the adapter's cells, one row of cells per adapter row, that scrolls both ways.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ScrollablePanel extends ScrollView {
    private final LinearLayout mTable;

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        mTable = new LinearLayout(context);
        mTable.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(mTable);
        addView(horizontal);
    }

    /**
     * Creates and binds every cell at once, with no recycling. The first row and column scroll
     * away with the rest, where the library keeps them pinned.
     */
    public void setPanelAdapter(PanelAdapter panelAdapter) {
        mTable.removeAllViews();
        for (int row = 0; row < panelAdapter.getRowCount(); row++) {
            LinearLayout rowView = new LinearLayout(getContext());
            for (int column = 0; column < panelAdapter.getColumnCount(); column++) {
                RecyclerView.ViewHolder holder = panelAdapter.onCreateViewHolder(rowView, panelAdapter.getItemViewType(row, column));
                panelAdapter.onBindViewHolder(holder, row, column);
                rowView.addView(holder.itemView);
            }
            mTable.addView(rowView);
        }
    }
}
