/*
 * Binds a single editable form row (view type 8) to one shared OtherInformationBean and writes
 * every edit straight back into it. convert wires each EditText to a watcher that copies the
 * field's full current text into the matching bean setter, wires three picker rows to showDialog,
 * and then fills the widgets from the bean's current values. The three pickers store the chosen
 * index plus one as a string code and restore their labels from that code, so the bean holds codes
 * while the TextViews hold labels. The host reads the edited result back through
 * getOtherInformationBean.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.BaseInfoListBean;
import cn.dranora.dbmedical.Bean.BaseTextWather;
import cn.dranora.dbmedical.Bean.OtherInformationBean;
import cn.dranora.dbmedical.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class OtherInformationAdapter  extends BaseMultiItemQuickAdapter<BaseInfoListBean,BaseViewHolder> {
    /**
     * Returns the same instance passed to the constructor, which the row's watchers and pickers
     * have been mutating, so it reflects the edits made so far.
     */
    public OtherInformationBean getOtherInformationBean() {
        return otherInformationBean;
    }

    /**
     * Shared by all watchers and picker callbacks created in convert; it must be non-null before
     * the first bind, since convert dereferences it without a check.
     */
    OtherInformationBean otherInformationBean;

    /**
     * Used by showDialog both to inflate the dialog layout and to build the AlertDialog, so it
     * must be a context that can show dialogs.
     */
    Context context;
    public OtherInformationAdapter(List<BaseInfoListBean> data, OtherInformationBean otherInformationBean, Context context) {
        super(data);
        // Only type 8 is registered here and only type 8 is handled in convert, so every item in
        // the data list must report that type to be bound.
        addItemType(8, R.layout.ohter_information_rv_item);
        this.otherInformationBean = otherInformationBean;
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, final BaseInfoListBean item) {

        switch (helper.getItemViewType()){
            case 8:
                // Views are captured as final locals so that the picker callbacks created below
                // can update the labels of this bound row.
                final TextView tv_householdtype = (TextView) helper.getView(R.id.tv_householdtype);
                final TextView tv_household = (TextView) helper.getView(R.id.tv_household);
                final TextView tv_Temporary = (TextView) helper.getView(R.id.tv_Temporary);
                final EditText edt_postalcode = (EditText) helper.getView(R.id.edt_postalcode);
                final EditText edt_policestation = (EditText) helper.getView(R.id.edt_policestation);
                final EditText edt_neighborhood = (EditText) helper.getView(R.id.edt_neighborhood);
                final EditText edt_residentialphone = (EditText) helper.getView(R.id.edt_residentialphone);
                final EditText edt_email = (EditText) helper.getView(R.id.edt_email);
                final EditText edt_contactname = (EditText) helper.getView(R.id.edt_contactname);
                final EditText edt_contactphone = (EditText) helper.getView(R.id.edt_contactphone);
                // Each watcher passes the complete text rather than the changed range, so after
                // every change the bean field matches what the field shows; the i, i1 and i2 range
                // arguments are ignored.
                BaseTextWather.replace(edt_postalcode, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        otherInformationBean.setPostalCode(charSequence.toString());
                    }
                });
                BaseTextWather.replace(edt_policestation, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        otherInformationBean.setPoliceStation(charSequence.toString());
                    }
                });
                BaseTextWather.replace(edt_neighborhood, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        otherInformationBean.setNeighborhood(charSequence.toString());
                    }
                });

                BaseTextWather.replace(edt_residentialphone, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        otherInformationBean.setResidentialPhone(charSequence.toString());
                    }
                });

                BaseTextWather.replace(edt_email, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        otherInformationBean.setEmail(charSequence.toString());
                    }
                });

                BaseTextWather.replace(edt_contactname, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        otherInformationBean.setContactName(charSequence.toString());
                    }
                });

                BaseTextWather.replace(edt_contactphone, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        otherInformationBean.setContactPhone(charSequence.toString());
                    }
                });

                // Each click builds a fresh two-item list and opens showDialog, passing the row's
                // current label so the wheel starts on it.
                helper.getView(R.id.rl_householdtype).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final ArrayList<String> householdtype = new ArrayList<>();
                        householdtype.add("本埠");
                        householdtype.add("外埠");
                        showDialog(householdtype, new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                tv_householdtype.setText(householdtype.get(index));
                                // Stores the position as a 1-based string code: choosing the
                                // second entry (index 1) stores "2".
                                otherInformationBean.setHouseholdType(""+(index+1));
                            }
                        },tv_householdtype.getText().toString());
                    }
                });
                helper.getView(R.id.rl_household).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final ArrayList<String>  list = new ArrayList<>();
                        list.add("农业");
                        list.add("非农业");
                        showDialog(list, new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                tv_household.setText(list.get(index));
                                otherInformationBean.setHousehold(""+(index+1));
                            }
                        },tv_household.getText().toString());
                    }
                });
                helper.getView(R.id.rl_Temporary).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final ArrayList<String> list = new ArrayList<>();
                        list.add("A类");
                        list.add("B类");
                        showDialog(list, new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                tv_Temporary.setText(list.get(index));
                                // Uses the same 1-based coding as the other pickers: the first
                                // class label gives "1" and the second gives "2".
                                otherInformationBean.setTemporary(""+(index+1));
                            }
                        },tv_Temporary.getText().toString());
                    }
                });

                // Restores labels from the stored codes: "1" shows the first option, any other
                // non-null code shows the second, and null leaves the TextView's text untouched,
                // so it keeps whatever the layout or an earlier bind put there.
                if (otherInformationBean.getHouseholdType()!=null){
                    if (otherInformationBean.getHouseholdType().equals("1")){
                        tv_householdtype.setText("本埠");
                    }else {
                        tv_householdtype.setText("外埠");
                    }
                }
                if (otherInformationBean.getHousehold()!=null){
                    if (otherInformationBean.getHousehold().equals("1")){
                        tv_household.setText("农业");
                    }else {
                        tv_household.setText("非农业");
                    }
                }
                if (otherInformationBean.getTemporary()!=null){
                    if (otherInformationBean.getTemporary().equals("1")){
                        tv_Temporary.setText("A类");
                    }else {
                        tv_Temporary.setText("B类");
                    }
                }
                // Null fields are shown as empty text, so these inputs always receive a value on
                // bind instead of keeping what a recycled row showed.
                if (otherInformationBean.getPostalCode()!=null){
                    edt_postalcode.setText(otherInformationBean.getPostalCode());
                }else {
                    edt_postalcode.setText("");
                }
                if (otherInformationBean.getPoliceStation()!=null){
                    edt_policestation.setText(otherInformationBean.getPoliceStation());
                }else {
                    edt_policestation.setText("");
                }
                if (otherInformationBean.getNeighborhood()!=null){
                    edt_neighborhood.setText(otherInformationBean.getNeighborhood());
                }else {
                    edt_neighborhood.setText("");
                }
                if (otherInformationBean.getResidentialPhone()!=null){
                    edt_residentialphone.setText(otherInformationBean.getResidentialPhone());
                }else {
                    edt_residentialphone.setText("");
                }
                if (otherInformationBean.getEmail()!=null){
                    edt_email.setText(otherInformationBean.getEmail());
                }else {
                    edt_email.setText("");
                }
                if (otherInformationBean.getContactName()!=null){
                    edt_contactname.setText(otherInformationBean.getContactName());
                }else {
                    edt_contactname.setText("");
                }
                if (otherInformationBean.getContactPhone()!=null){
                    edt_contactphone.setText(otherInformationBean.getContactPhone());
                }else {
                    edt_contactphone.setText("");
                }
                break;
        }
    }
    /**
     * Opens a wheel picker over list, pre-selected on the entry equal to name, and reports the
     * chosen index to listener when OK is pressed.
     */
    public void showDialog(final ArrayList<String>list, final OnItemSelectedListener listener,String name){
        // Defaults to the first entry; if name is null or matches none of the items, the wheel
        // opens at 0.
        int selectPosition=0;
        if (name!=null){
            // The loop does not stop at the first match, so with duplicate entries the last equal
            // one wins; for example, name "外埠" in [本埠, 外埠] gives 1.
            for (int i = 0; i <list.size() ; i++) {

                if (list.get(i).equals(name)){
                    selectPosition =i;
                }
            }
        }

        View view = View.inflate(context, R.layout.dialog_view, null);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_ocancel = view.findViewById(R.id.btn_ocancel);
        AlertDialog.Builder  dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(view);
        final LoopView loopView = view.findViewById(R.id.loopView);
        // The dialog is created and shown first; its buttons and wheel are configured afterwards
        // on the same inflated view.
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // OK hands the wheel's item to the caller; cancel only dismisses.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedItem is treated as an index into list; the listener is skipped when
                // there are no items, so callers never receive an index for an empty list.
                if (listener != null && list.size() > 0) {
                    listener.onItemSelected(loopView.getSelectedItem());
                }
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        btn_ocancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

            }
        });
        // For an empty list no items are set, and the position below is still set to 0.
        if (list.size()>0){
            loopView.setItems(list);
        }
        // Applies the position found from name; this is done last, after the items have been set.
        loopView.setCurrentPosition(selectPosition);
    }
}
