/*
 * Fills a ListView from one ResponDoRUEModel, turning each entry of getResults() into a row of
 * fourteen value fields, a suggestion text and a short time. For each field i from 0 to 13,
 * getView writes the result of data item i and colors it by that item's status: one color for
 * status 0 and another for any other status. Rows are recycled through a ViewHolder kept in the
 * row's tag, so the view lookups run once per inflated row. The model is fixed at construction,
 * and no method swaps it.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.ResponDoRUEModel;
import cn.dranora.dbmedical.R;

public class NiaoAdapter extends BaseAdapter {

    /**
     * Used to inflate each row layout.
     */
    Context mContext;
    /**
     * Source of all rows; it may be null, which yields an empty list.
     */
    ResponDoRUEModel responDoRUEModel;
    int type;

    /**
     * Holds the model itself; every getCount, getItem and getView call reads getResults() from it
     * again.
     */
    public NiaoAdapter(Context context, ResponDoRUEModel responDoRUEModel){
        this.responDoRUEModel = responDoRUEModel;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null model gives 0 rows. A non-null model must return a non-null results list, because
        // size() is called on it directly. For an empty list the size > 0 check returns the same 0
        // that size() would.
        return (responDoRUEModel != null&&responDoRUEModel.getResults().size() > 0) ? responDoRUEModel.getResults().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the result entry itself, read from the model on each call.
        return responDoRUEModel.getResults().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its ID, so an ID stays tied to an entry only while the
        // results list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and its view
        // lookups are cached in a ViewHolder under the row's tag.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.list_item_niaochanggui, null);
            holder = new ViewHolder(view);
            // The tag is what lets the else branch recover the holder when this row comes back as
            // convertView.
            view.setTag(holder);
        } else{
            view = convertView;
            // Relies on the ViewHolder tag set when the row was inflated in the branch above.
            holder = (ViewHolder)convertView.getTag();
        }
        // Every field below is rewritten on each call, text and color alike, so a recycled row
        // keeps nothing from its earlier position. The data list must hold at least 14 items,
        // indexes 0 to 13, or get throws.
        holder.mtvniao1.setText(responDoRUEModel.getResults().get(position).getData().get(0).getResult());
        // Status 0 selects the first color; any other status, including negatives, selects the
        // second.
        if (responDoRUEModel.getResults().get(position).getData().get(0).getStatus() == 0){
            holder.mtvniao1.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao1.setTextColor(Color.parseColor("#FF6633"));
        }
        // Same pattern as field 1, here for data item 1; fields 3 to 14 follow with items 2 to 13.
        holder.mtvniao2.setText(responDoRUEModel.getResults().get(position).getData().get(1).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(1).getStatus() == 0){
            holder.mtvniao2.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao2.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao3.setText(responDoRUEModel.getResults().get(position).getData().get(2).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(2).getStatus() == 0){
            holder.mtvniao3.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao3.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao4.setText(responDoRUEModel.getResults().get(position).getData().get(3).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(3).getStatus() == 0){
            holder.mtvniao4.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao4.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao5.setText(responDoRUEModel.getResults().get(position).getData().get(4).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(4).getStatus() == 0){
            holder.mtvniao5.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao5.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao6.setText(responDoRUEModel.getResults().get(position).getData().get(5).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(5).getStatus() == 0){
            holder.mtvniao6.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao6.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao7.setText(responDoRUEModel.getResults().get(position).getData().get(6).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(6).getStatus() == 0){
            holder.mtvniao7.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao7.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao8.setText(responDoRUEModel.getResults().get(position).getData().get(7).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(7).getStatus() == 0){
            holder.mtvniao8.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao8.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao9.setText(responDoRUEModel.getResults().get(position).getData().get(8).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(8).getStatus() == 0){
            holder.mtvniao9.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao9.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao10.setText(responDoRUEModel.getResults().get(position).getData().get(9).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(9).getStatus() == 0){
            holder.mtvniao10.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao10.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao11.setText(responDoRUEModel.getResults().get(position).getData().get(10).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(10).getStatus() == 0){
            holder.mtvniao11.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao11.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao12.setText(responDoRUEModel.getResults().get(position).getData().get(11).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(11).getStatus() == 0){
            holder.mtvniao12.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao12.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao13.setText(responDoRUEModel.getResults().get(position).getData().get(12).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(12).getStatus() == 0){
            holder.mtvniao13.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao13.setTextColor(Color.parseColor("#FF6633"));
        }
        holder.mtvniao14.setText(responDoRUEModel.getResults().get(position).getData().get(13).getResult());
        if (responDoRUEModel.getResults().get(position).getData().get(13).getStatus() == 0){
            holder.mtvniao14.setTextColor(Color.parseColor("#24A64F"));
        }else {
            holder.mtvniao14.setTextColor(Color.parseColor("#FF6633"));
        }
        // The suggestion goes into tv_content unchanged.
        holder.tv_content.setText(responDoRUEModel.getResults().get(position).getSuggestion());
        // Takes the five characters that end three before the end of ctime. For a 19-character value
        // this is substring(11, 16), HH:mm. ctime must be at least eight characters, or substring throws.
        holder.niaotime.setText(responDoRUEModel.getResults().get(position).getCtime().substring(responDoRUEModel.getResults().get(position).getCtime().length() - 8,responDoRUEModel.getResults().get(position).getCtime().length() -3));
        return view;
    }
    /**
     * Caches the sixteen TextViews of a row, so getView reaches them with one getTag instead of
     * repeated findViewById calls.
     */
    private class ViewHolder {
        private TextView mtvniao1,mtvniao2,mtvniao3,mtvniao4,mtvniao5,mtvniao6,mtvniao7,mtvniao8,mtvniao9;
        private TextView mtvniao10,mtvniao11,mtvniao12,mtvniao13,mtvniao14,niaotime;
        private TextView tv_content;
        private View view;
        public ViewHolder(View view) {
            this.view = view;
            findView(view);
        }

        /**
         * Each field maps to the view ID with the same number, tv_niao1 to tv_niao14, plus the
         * content and time views; an ID missing from the layout leaves that field null.
         */
        private void findView(View view) {
            mtvniao1 = (TextView) view.findViewById(R.id.tv_niao1);
            mtvniao2 = (TextView) view.findViewById(R.id.tv_niao2);
            mtvniao3 = (TextView) view.findViewById(R.id.tv_niao3);
            mtvniao4 = (TextView) view.findViewById(R.id.tv_niao4);
            mtvniao5 = (TextView) view.findViewById(R.id.tv_niao5);
            mtvniao6 = (TextView) view.findViewById(R.id.tv_niao6);
            mtvniao7 = (TextView) view.findViewById(R.id.tv_niao7);
            mtvniao8 = (TextView) view.findViewById(R.id.tv_niao8);

            mtvniao9 = (TextView) view.findViewById(R.id.tv_niao9);
            mtvniao10 = (TextView) view.findViewById(R.id.tv_niao10);
            mtvniao11 = (TextView) view.findViewById(R.id.tv_niao11);
            mtvniao12 = (TextView) view.findViewById(R.id.tv_niao12);
            mtvniao13 = (TextView) view.findViewById(R.id.tv_niao13);
            mtvniao14 = (TextView) view.findViewById(R.id.tv_niao14);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            niaotime = (TextView)view.findViewById(R.id.niao_time);
        }
    }
}
