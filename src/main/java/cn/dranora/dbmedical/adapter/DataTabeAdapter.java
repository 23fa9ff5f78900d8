/*
 * Drives a ScrollablePanel grid of rooms against dates: row 0 holds date headers, column 0 holds
 * room labels, and cell [0,0] is the title. The three lists arrive through the setters, which
 * replace them without redrawing. getItemViewType picks a cell's type from its row and column,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the cell to
 * setRoomView, setDateView or setOrderView. These index the lists one below the row or column to
 * step past the header row and column.
 */
package cn.dranora.dbmedical.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.DateInfoBeen;
import cn.dranora.dbmedical.Bean.OrderInfoBeen;
import cn.dranora.dbmedical.Bean.RoomInfoBeen;
import cn.dranora.dbmedical.R;

import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataTabeAdapter extends PanelAdapter {

    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; each
     * code has to map to the same holder class in all three, or the casts in onBindViewHolder
     * fail.
     */
    private final static int ROOM_TYPE = 0;
    private final static int DATE_TYPE = 1;
    private final static int ORDER_TYPE = 2;
    private final static int TITLE_TYPE = 4;

    private List<RoomInfoBeen> roomInfoList = new ArrayList<>();
    private List<DateInfoBeen> dateInfoList = new ArrayList<>();
    /**
     * One inner list per room and one entry per date, read as ordersList.get(row - 1).get(column -
     * 1).
     */
    private List<List<OrderInfoBeen>> ordersList = new ArrayList<>();

    @Override
    public int getRowCount() {
        // The extra row is the date header at row 0; with empty lists the grid still has one row.
        return roomInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        return dateInfoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {

        switch (getItemViewType(row, column)) {
            case ROOM_TYPE: // 左侧房间信息
                setRoomView(row, (RoomViewHolder) holder);
                break;
            case DATE_TYPE: // 上面日期信息
                setDateView(column, (DateViewHolder) holder);
                break;
            case ORDER_TYPE: // 中间订单信息
                setOrderView(row, column, (OrderViewHolder) holder);
                break;
            // Nothing is set in code here; the title cell shows whatever its layout holds.
            case TITLE_TYPE: // 只有位置[0, 0]位置需要显示标题"房号日期"
                break;
            default: // 不会出现的情况
                setOrderView(row, column, (OrderViewHolder) holder);
                break;
        }
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Checks run in order: (0,0) is the title, any other column-0 cell is a room, any other
        // row-0 cell is a date, and the rest are orders. For example (0,3) is a date, (2,0) a room
        // and (2,3) an order.
        return column == 0 && row == 0 ? TITLE_TYPE : column == 0 ? ROOM_TYPE : row == 0 ? DATE_TYPE : ORDER_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case ROOM_TYPE:
                holder = new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_room_info, parent, false));
                break;
            case DATE_TYPE:
                holder = new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_date_info, parent, false));
                break;
            case ORDER_TYPE:
                holder = new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
                break;
            case TITLE_TYPE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title, parent, false));
                break;
            default:
                holder = new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
                break;
        }
        return holder;
    }


    private void setDateView(int pos, DateViewHolder viewHolder) {
        DateInfoBeen dateInfo;
        dateInfo = dateInfoList.get(pos - 1);

        if (null != dateInfo && pos > 0) {
            viewHolder.dateTextView.setText(dateInfo.getDate());
        }
    }

    private void setRoomView(int pos, RoomViewHolder viewHolder) {
        RoomInfoBeen roomInfo;
        // Row 1 reads the first room, since row 0 is the header.
        roomInfo = roomInfoList.get(pos - 1);

        if (null != roomInfo && pos > 0) {
            viewHolder.roomTypeTextView.setText(roomInfo.getRoomType());
        }
    }

    private void setOrderView(final int row, final int column, OrderViewHolder viewHolder) {
        final OrderInfoBeen orderInfo = ordersList.get(row - 1).get(column - 1);
        if (null != orderInfo) {

            // Blank cells are cleared because holders are reused and may still hold a name from
            // another cell.
            if (orderInfo.getStatus() == OrderInfoBeen.Status.BLANK) {
                viewHolder.nameTextView.setText("");
            } else if (orderInfo.getStatus() == OrderInfoBeen.Status.CHECK_IN) {
                // A guest name appears only in the cell that begins an order, so an order spanning
                // several dates shows it once.
                viewHolder.nameTextView.setText(orderInfo.isBegin() ? orderInfo.getGuestName() : "");
            } else if (orderInfo.getStatus() == OrderInfoBeen.Status.REVERSE) {
                viewHolder.nameTextView.setText(orderInfo.isBegin() ? orderInfo.getGuestName() : "");
            }

            // Only non-blank cells are made clickable; blank ones are set unclickable because the
            // holder may come from a clickable cell.
            if (orderInfo.getStatus() != OrderInfoBeen.Status.BLANK) {

                viewHolder.itemView.setClickable(true);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Walks left through the row while cells keep this order's id, to find
                        // where the order starts. With column 5 and matching ids at list indices 3
                        // and 2 but not 1, index stops at 4 and begin is list index 5 - 4 + 1 = 2.
                        // The column - index >= 0 test keeps the walk inside the row.
                        if (!orderInfo.isBegin()) {
                            int index = 2;
                            while (column - index >= 0 && ordersList.get(row - 1).get(column - index).getId() == orderInfo.getId()) { // 向左遍历
                                index++;
                            }
                            OrderInfoBeen begin = ordersList.get(row - 1).get(column - index + 1);
                        }
                    }
                });
            } else {
                viewHolder.itemView.setClickable(false);
            }
        }
    }

    /**
     * The setters replace lists by reference and do not notify, so the panel needs a refresh
     * afterwards.
     */
    public void setRoomInfoList(List<RoomInfoBeen> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public void setDateInfoList(List<DateInfoBeen> dateInfoList) {
        this.dateInfoList = dateInfoList;
    }

    public void setOrdersList(List<List<OrderInfoBeen>> ordersList) {
        this.ordersList = ordersList;
    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView dateTextView;

        public DateViewHolder(View itemView) {
            super(itemView);

            dateTextView = (TextView) itemView.findViewById(R.id.date);
        }
    }

    private static class RoomViewHolder extends RecyclerView.ViewHolder {

        public TextView roomTypeTextView;

        public RoomViewHolder(View view) {
            super(view);

            roomTypeTextView = (TextView) view.findViewById(R.id.room_type);
        }
    }

    private static class OrderViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView nameTextView;

        public OrderViewHolder(View view) {
            super(view);

            this.view = view;
            nameTextView = (TextView) view.findViewById(R.id.guest_name);
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;

        public TitleViewHolder(View view) {
            super(view);

            titleTextView = (TextView) view.findViewById(R.id.title);
        }
    }

}
