/*
 * Shows a dialog for choosing an address level by level. It has four tab labels along the top,
 * each with an indicator view beneath, and below them a ListView of CityBean entries driven by
 * AddressTypeAdapter. All views and the adapter are looked up in initViews, which runs from
 * onCreate, so setData, setOnClickListener and setOnItemClickListener work only once the dialog
 * has been created. The caller feeds each level's entries through setData and reads the chosen
 * entry's ID, name and single-node city ID by list position. It updates the tab captions and
 * highlight with setTextSt and setViewVisibility.
 */
package cn.dranora.dbmedical.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.AddressTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckAddressTypesDialog extends Dialog {

    private Context mContext;

    private AdapterView.OnItemClickListener mOnItemClick;
    /**
     * Copy of the entries last passed to setData; setTextSt reads names from it by position, so it
     * must hold the list currently shown.
     */
    List<CityBean> priceList = new ArrayList<>();
    List<TextView> textViews = new ArrayList<>();
    ListView listview;
    AddressTypeAdapter adapter;
    TextView tv1, tv2, tv3, tv4;
    View view1, view2, view3, view4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_address_type);
        // Stretches the dialog to full width while its height follows its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
    }


    /**
     * resId is the theme resource handed to Dialog.
     */
    public CheckAddressTypesDialog(Context context, int resId) {
        super(context, resId);
        mContext = context;
    }

    private void initViews() {
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        // Keeps the four tabs in level order.
        textViews.add(tv1);
        textViews.add(tv2);
        textViews.add(tv3);
        textViews.add(tv4);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);


        listview = (ListView) findViewById(R.id.check_goods_type_listview);

        adapter = new AddressTypeAdapter(mContext);

        listview.setAdapter(adapter);

    }

    /**
     * Clears priceList and refills it from the given entries instead of keeping the caller's list.
     * It then hands the list to the adapter and marks position as the current one.
     */
    public void setData(List<CityBean> recommendGoodses, int position) {
        priceList.clear();
        priceList.addAll(recommendGoodses);
        adapter.setList(priceList);
        setselect(position);
    }

    private View.OnClickListener mOnClick;

    /**
     * One listener serves all four tabs and must tell them apart by the clicked view; the tabs are
     * null until onCreate has run.
     */
    public void setOnClickListener(
            View.OnClickListener l) {
        this.mOnClick = l;
        tv1.setOnClickListener(mOnClick);
        tv2.setOnClickListener(mOnClick);
        tv3.setOnClickListener(mOnClick);
        tv4.setOnClickListener(mOnClick);
    }

    /**
     * num is the zero-based level just chosen: its tab gets the name of priceList entry position,
     * and every later tab is reset to the placeholder text, so picking a new parent clears its
     * children. Example: num 1, position 3 puts the fourth entry's name on tv2 and resets tv3 and
     * tv4. A num outside 0 to 3 changes nothing.
     */
    public void setTextSt(int num, int position) {
        if (num == 0) {
            tv1.setText(priceList.get(position).getName());
            tv2.setText("请选择");
            tv3.setText("请选择");
            tv4.setText("请选择");
        } else if (num == 1) {
            tv2.setText(priceList.get(position).getName());
            tv3.setText("请选择");
            tv4.setText("请选择");
        } else if (num == 2) {
            tv3.setText(priceList.get(position).getName());
            tv4.setText("请选择");
        } else if (num == 3) {
            tv4.setText(priceList.get(position).getName());
        }
    }

    /**
     * Marks tab num as active: only its indicator view is visible, and only its label is
     * actionBarBlue while the rest are main_black. Tabs past num are set GONE for levels 1 and 2;
     * level 0 leaves tab visibility as it was.
     */
    public void setViewVisibility(int num) {
        if (num == 0) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            view4.setVisibility(View.INVISIBLE);
            tv1.setTextColor(mContext.getResources().getColor(R.color
                    .actionBarBlue));
            tv2.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));
            tv3.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));
            tv4.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));
        } else if (num == 1) {
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.INVISIBLE);
            view4.setVisibility(View.INVISIBLE);
            tv1.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));
            tv2.setTextColor(mContext.getResources().getColor(R.color
                    .actionBarBlue));
            tv3.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));
            tv4.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
        } else if (num == 2) {
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.INVISIBLE);
            tv1.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));
            tv2.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));
            tv3.setTextColor(mContext.getResources().getColor(R.color
                    .actionBarBlue));
            tv4.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));

            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.GONE);
            // Hides the second tab while it still holds the placeholder text, so only filled tabs
            // appear before the active one.
            if (tv2.getText().equals("请选择")) {
                tv2.setVisibility(View.GONE);
            } else {
                tv2.setVisibility(View.VISIBLE);
            }
        } else if (num == 3) {
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            view4.setVisibility(View.VISIBLE);
            tv1.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));
            tv2.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));
            tv3.setTextColor(mContext.getResources().getColor(R.color
                    .main_black));
            tv4.setTextColor(mContext.getResources().getColor(R.color
                    .actionBarBlue));

            tv4.setVisibility(View.VISIBLE);
        }

    }


    public void setOnItemClickListener(
            AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClick = onItemClickListener;
        listview.setOnItemClickListener(mOnItemClick);
    }

    /**
     * Passes the position to the adapter as the current one; how it is drawn is up to
     * AddressTypeAdapter.
     */
    public void setselect(int position) {
        adapter.setmCurrentPos(position);
    }

    /**
     * This and the two getters below read the adapter's item at position, so the position must be
     * valid for the list last given to setData.
     */
    public String getSelectIds(int position) {
        return adapter.getItem(position).getID();
    }

    public String getSelectName(int position) {
        return adapter.getItem(position).getName();
    }

    public String getSingleNodeCityID(int position) {
        return adapter.getItem(position).getSingleNodeCityID();
    }

}
