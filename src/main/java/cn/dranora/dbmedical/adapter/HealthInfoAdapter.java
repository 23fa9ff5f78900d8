/*
 * Binds a health-profile form inside a multi-type list. Type 3 rows edit body measurements, blood
 * type and RH. Type 4 rows edit allergies and past disease, surgery, trauma and transfusion. Type
 * 5 rows edit family and disability history. One HealthInfoBean given to the constructor is the
 * shared state: convert() fills each row's widgets from it and attaches listeners that write the
 * user's choices straight back into it. Wheel pickers come from showDialog, date pickers from
 * showTimeDayDialog, and the blood-type choice goes through the owning fragment. Some inputs have
 * no write-back listener, so a caller must use getHealthInfoBean() to copy those edit texts and
 * the four date labels into the bean.
 */
package cn.dranora.dbmedical.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.BaseInfoItemBean;
import cn.dranora.dbmedical.Bean.BaseInfoListBean;
import cn.dranora.dbmedical.Bean.BaseTextWather;
import cn.dranora.dbmedical.Bean.HealthInfoBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.dialog.MyDatePickerDialog;
import cn.dranora.dbmedical.fragment.HealthInformationFragment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row's BaseInfoListBean supplies only its view type, its title and its open/closed flag. Every
 * form value is read from and written to healthInfoBean instead, so all rows edit one shared
 * record.
 */
public class HealthInfoAdapter extends BaseMultiItemQuickAdapter<BaseInfoListBean, BaseViewHolder> {

    /**
     * These are the date labels of the type-4 row, reassigned on every bind of that row.
     * getHealthInfoBean reads all four without a null check, so that row must have been bound at
     * least once before it is called.
     */
    TextView tv_diagnosis_time;
    TextView tv_diagnosis2;
    TextView tv_diagnosis3;
    TextView tv_diagnosis4;

    /**
     * Holds the wheel entries "10" to "243" (234 values). The constructor builds the list once,
     * and the waist and hip pickers share it. Wheel index i corresponds to the number i + 10, so
     * index 70 is "80".
     */
    final ArrayList<String> waistAndhip = new ArrayList<>();
    /**
     * The constructor stores the caller's own reference here, and every listener mutates this
     * object. The caller therefore sees edits in its bean directly; getHealthInfoBean returns this
     * same instance.
     */
    HealthInfoBean healthInfoBean;
    /**
     * Supplies the Context for showDialog and opens the blood-type picker. The blood-type click
     * handler checks it for null, but showDialog dereferences it directly.
     */
    HealthInformationFragment fragment;
    /**
     * Edit texts are kept as fields because several of them have no text watcher: disease name,
     * father, mother, sibling and genetic-history text. getHealthInfoBean reads their current text
     * back into the bean. Each field holds the view from the most recent bind of its row and stays
     * null until that row is bound.
     */
    EditText edt_disease_name;
    EditText edt_operationname;
    EditText edt_other_fatherdisease;
    EditText edt_mother_disease;
    EditText edt_children_disease;
    EditText edt_history_disease_name;
    EditText edt_brother_other_name;


    /**
     * Copies the text that no watcher pushes into the bean, then returns the bean. For an edit
     * text that was never bound, disease name and mother text are set to "", while the other five
     * keep whatever the bean already held. The four date labels are copied unconditionally, so a
     * label still showing its layout text is stored as that text.
     */
    public HealthInfoBean getHealthInfoBean() {


        // Disease name falls back to "" when the type-4 row was never bound, and so it always
        // overwrites the bean.
        if (edt_disease_name!=null){
            healthInfoBean.setIsDiseaseName(edt_disease_name.getText().toString());
        }else{
            healthInfoBean.setIsDiseaseName("");
        }
        // Operation name has a watcher as well, but it is read again here. If the row was never
        // bound, the bean keeps its previous value because this check has no else branch.
        if (edt_operationname!=null){
            if (edt_operationname.getText().toString()!=null){
                healthInfoBean.setOperationName(edt_operationname.getText().toString());
            }else {
                healthInfoBean.setOperationName("");
            }
        }
        if (edt_other_fatherdisease!=null){
            if (edt_other_fatherdisease.getText().toString()!=null){
                healthInfoBean.setOtherFatherDisease(edt_other_fatherdisease.getText().toString());
            }else {
                healthInfoBean.setOtherFatherDisease("");
            }
        }
        // Mother text changes are never watched, including the clearing done when its "other" grid
        // entry is deselected. This read is how those changes reach the bean.
        if (edt_mother_disease!=null){
                healthInfoBean.setOtherMotherDisease(edt_mother_disease.getText().toString());
        }else{
            healthInfoBean.setOtherMotherDisease("");
        }
        if (edt_brother_other_name!=null){
            if (edt_brother_other_name.getText().toString()!=null){
                healthInfoBean.setOtherBrotherDisease(edt_brother_other_name.getText().toString());
            }else {
                healthInfoBean.setOtherBrotherDisease("");
            }
        }
        if (edt_children_disease!=null){
            if (edt_children_disease.getText().toString()!=null){
                healthInfoBean.setOtherChildrenDisease(edt_children_disease.getText().toString());
            }else {
                healthInfoBean.setOtherChildrenDisease("");
            }
        }
        if (edt_history_disease_name!=null){
            if (edt_history_disease_name.getText().toString()!=null){
                healthInfoBean.setHistoryDisease(edt_history_disease_name.getText().toString());
            }else{
                healthInfoBean.setHistoryDisease("");
            }
        }
        // The date pickers only update these labels, never the bean. This is the only place where
        // the disease, surgery, trauma and transfusion dates reach the record.
        healthInfoBean.setDiseaseTime(tv_diagnosis_time.getText().toString());
        healthInfoBean.setOperationTime(tv_diagnosis2.getText().toString());
        healthInfoBean.setTraumaTime(tv_diagnosis3.getText().toString());
        healthInfoBean.setBloodTime(tv_diagnosis4.getText().toString());
        return healthInfoBean;
    }

    /**
     * Stores the shared record and the fragment, then registers one layout per view type. Items
     * whose type is not 3, 4 or 5 have no layout registered here.
     */
    public HealthInfoAdapter(List<BaseInfoListBean> data, HealthInfoBean healthInfoBean, HealthInformationFragment fragment) {
        super(data);
        this.healthInfoBean = healthInfoBean;
        this.fragment = fragment;
        addItemType(3, R.layout.health_data_rv_item);
        addItemType(4, R.layout.my_medical_history_rv_item);
        addItemType(5, R.layout.family_or_personal_history_rv_item);
        // Fills the shared waist/hip wheel once. i runs from 10 to 243, so the list has 234
        // entries, with "10" first and "243" last.
        for (int i = 10; i < 244; i++) {
            waistAndhip.add("" + i);
        }
    }

    /**
     * Binds one row according to its view type. It first restores every widget from
     * healthInfoBean, then wires listeners that write changes back. Rebinding a recycled holder
     * attaches fresh listeners each time. The anonymous classes capture the current item and that
     * bind's views, except where they read the adapter's view fields.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseInfoListBean item) {
        // The switch has no default branch, so an item of any other view type binds nothing beyond
        // what the base adapter does.
        switch (helper.getItemViewType()) {
            // Measurement row covering blood type, RH, height, weight, BMI, waist, hip and the
            // waist-to-hip ratio.
            case 3:
                helper.setText(R.id.tv_name, item.getName());
                ImageView show_more = helper.getView(R.id.iv_show_more);
                LinearLayout more__userinfo = helper.getView(R.id.ll_more_container);
                RelativeLayout rl_item = helper.getView(R.id.rl_item);
                RelativeLayout rl_boodType = helper.getView(R.id.rl_boodType);
                final TextView tv_blood_type = helper.getView(R.id.tv_blood_type);
                // The blood text is overwritten only when the bean has a value. Otherwise the view
                // keeps whatever the layout or an earlier bind left in it.
                if (healthInfoBean.getBlood()!=null){
                    tv_blood_type.setText(""+healthInfoBean.getBlood());
                }

                rl_boodType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the fragment's picker with the current blood value, then registers
                        // the callback. The callback stores the chosen string in both the bean and
                        // the label. When there is no fragment, the row ignores clicks.
                        if (fragment != null) {
                            fragment.showSelectBloodTypeDialog(healthInfoBean.getBlood());
                            fragment.setBloodTypeLisenter(new HealthInformationFragment.onSelectBloodType() {
                                @Override
                                public void onBoodTypeSelectLisener(String type) {
                                    healthInfoBean.setBlood("" + type);
                                    tv_blood_type.setText("" + type);
                                }
                            });
                        }
                    }
                });
                final TextView tv_rh_negative = helper.getView(R.id.tv_rh_negative);
                // Maps stored RH codes to labels: "0" shows "未设置", "1" shows "是", "2" shows "否"
                // and "3" shows "不详". Any other code, or null, leaves the label as it was.
                if (healthInfoBean.getRH()!=null){
                    if (healthInfoBean.getRH().equals("0")){
                        tv_rh_negative.setText("未设置");
                    }
                    if (healthInfoBean.getRH().equals("1")){
                        tv_rh_negative.setText("是");
                    }
                    if (healthInfoBean.getRH().equals("2")){
                        tv_rh_negative.setText("否");
                    }
                    if (healthInfoBean.getRH().equals("3")){
                        tv_rh_negative.setText("不详");
                    }
                }

                RelativeLayout rl_rh_negative = helper.getView(R.id.rl_rh_negative);
                rl_rh_negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The wheel offers only three choices, the codes 1 to 3. "未设置" (code "0")
                        // can be displayed but cannot be picked again.
                        final ArrayList<String> lists = new ArrayList<>();
                        lists.add("是");
                        lists.add("否");
                        lists.add("不详");
                        // The current label is passed as the preselect value, so the wheel opens
                        // on the stored answer. "未设置" matches no entry, so in that case the wheel
                        // starts at index 0.
                        showDialog(lists, new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                tv_rh_negative.setText(lists.get(index));
                                // The index is shifted by one to get the stored code. Choosing "否"
                                // at index 1 saves RH "2", which matches the display mapping used
                                // on restore.
                                healthInfoBean.setRH("" + (index + 1));
                            }
                        }, tv_rh_negative.getText().toString());
                    }
                });
                // Height, weight and BMI views are final locals so that each picker's callback can
                // read the other measurement's current label and recompute BMI.
                final TextView tv_weight = helper.getView(R.id.tv_weight);
                final TextView tv_bim = helper.getView(R.id.tv_bim);
                final TextView tv_hight = helper.getView(R.id.tv_hight);
                RelativeLayout rl_height = helper.getView(R.id.rl_height);
                rl_height.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final ArrayList<String> listHeight = new ArrayList<>();
                        // The height wheel holds 220 entries, "20" through "239". The entry at
                        // index i is i + 20.
                        for (int i = 20; i < 240; i++) {
                            listHeight.add("" + i);
                        }
                        showDialog(listHeight, new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                tv_hight.setText(listHeight.get(index));
                                healthInfoBean.setHeight(listHeight.get(index));
                                // BMI is recomputed only when the weight label is non-empty. Until
                                // a weight is picked or restored, only the height is saved.
                                if (!TextUtils.isEmpty(tv_weight.getText().toString())) {
                                    String hight = listHeight.get(index);
                                    double mHight = Double.valueOf(hight);
                                    String mWeight = tv_weight.getText().toString();
                                    double Weight = Double.valueOf(mWeight);
                                    // The /10000 rescales the squared height, so 170 becomes 2.89.
                                    // For height 170 and weight 65 the result is 65 / 2.89 =
                                    // 22.4913...
                                    double result = Weight / (mHight * mHight / 10000);
                                    String bim = String.valueOf(result);
                                    // One decimal is kept by cutting the string, not by rounding.
                                    // "22.49134948096886" is cut at indexOf(".") + 2 and becomes
                                    // "22.4".
                                    if (bim.contains(".")) {
                                        bim = bim.substring(0, bim.indexOf(".") + 2);
                                        // The label is updated only when the squared height is
                                        // positive. Heights from this wheel are at least 20, so
                                        // the condition holds for every pick made here.
                                        if (mHight * mHight / 10000>0){
                                            tv_bim.setText(""+bim);
                                        }
                                    }else{
                                        if (mHight * mHight / 10000>0){
                                            tv_bim.setText(""+bim);
                                        }
                                    }

                                    // The bean receives the same truncated string that the label
                                    // shows.
                                    healthInfoBean.setBMI("" + bim);
                                }

                            }
                        }, tv_hight.getText().toString());
                    }
                });
                // A stored height may carry decimals, and only the integer part is shown. For
                // example, "170.0" shows "170", which makes the label match a wheel entry the next
                // time the picker opens.
                if (healthInfoBean.getHeight() != null) {
                    if (healthInfoBean.getHeight().contains(".")) {
                        int position = healthInfoBean.getHeight().indexOf(".");
                        tv_hight.setText("" + healthInfoBean.getHeight().substring(0, position));
                    }else{
                        tv_hight.setText("" + healthInfoBean.getHeight());
                    }
                }
                // BMI is restored from the bean as stored. It is not recalculated from the
                // restored height and weight during the bind.
                if(healthInfoBean.getBMI() != null){
                    tv_bim.setText(""+healthInfoBean.getBMI());
                }
                RelativeLayout rl_weight = helper.getView(R.id.rl_weight);
                rl_weight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The weight wheel holds "0" to "299" (300 entries). Picking "0" while a
                        // height is set gives "0.0" as the BMI.
                        final ArrayList<String> listHeight = new ArrayList<>();
                        for (int i = 0; i < 300; i++) {
                            listHeight.add("" + i);
                        }
                        showDialog(listHeight, new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                tv_weight.setText(listHeight.get(index));
                                healthInfoBean.setWeight(listHeight.get(index));
                               // Works like the height callback, but the height is read from its
                               // label. A restored height is therefore used with its decimals
                               // already trimmed. An empty height label skips the BMI step.
                               if (!TextUtils.isEmpty(tv_hight.getText().toString())){
                                   String hight = tv_hight.getText().toString();
                                   double mHight = Double.valueOf(hight);
                                   String mWeight = listHeight.get(index);
                                   healthInfoBean.setWeight(mWeight);

                                   double Weight = Double.valueOf(mWeight);
                                   // Uses the same formula and the same truncation. Height 160 and
                                   // weight 50 give 50 / 2.56 = 19.53125, shown as "19.5".
                                   double result = Weight / (mHight * mHight / 10000);
                                   String bim = String.valueOf(result);
                                   if (bim.contains(".")) {
                                       bim = bim.substring(0, bim.indexOf(".") + 2);
                                       if (mHight * mHight / 10000>0){
                                           tv_bim.setText(""+bim);
                                       }
                                   }else{
                                       if (mHight * mHight / 10000>0){
                                           tv_bim.setText(""+bim);
                                       }
                                   }

                                   healthInfoBean.setBMI("" + bim);
                               }
                             }
                        }, tv_weight.getText().toString());
                    }
                });
                // The weight restore trims decimals the same way as height, so "65.5" shows "65".
                if (healthInfoBean.getWeight() != null) {
                    if (healthInfoBean.getWeight().contains(".")) {
                        int position = healthInfoBean.getWeight().indexOf(".");
                        tv_weight.setText(healthInfoBean.getWeight().substring(0, position));
                    }else{
                        tv_weight.setText(""+healthInfoBean.getWeight());
                    }
                }

                // The waist and hip callbacks share the ratio label. Either callback recomputes it
                // when the other measurement is present.
                final TextView tv_waist_and_hip = helper.getView(R.id.tv_waist_and_hip);
                final TextView tv_hip_circumference = helper.getView(R.id.tv_hip_circumference);

                RelativeLayout rl_waist_circumference = helper.getView(R.id.rl_waist_circumference);
                final TextView tv_waist_circumference = helper.getView(R.id.tv_waist_circumference);
                rl_waist_circumference.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the shared wheel of "10" to "243" and preselects the current waist
                        // text.
                        showDialog(waistAndhip, new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                tv_waist_circumference.setText(waistAndhip.get(index));
                                healthInfoBean.setWaist(waistAndhip.get(index));
                                // The ratio is skipped while the hip label is empty or still shows
                                // the "未设置" placeholder, since neither would parse as a number.
                                if (!TextUtils.isEmpty(tv_hip_circumference.getText().toString())&&!tv_hip_circumference.getText().toString().equals("未设置")) {
                                    double hip_circumference = Double.valueOf(tv_hip_circumference.getText().toString());
                                    double waist_circumference = Double.valueOf(waistAndhip.get(index));
                                    // The ratio is waist divided by hip. Waist 80 and hip 100 give
                                    // 0.8, stored as "0.8". Waist 85 and hip 95 give 0.8947...,
                                    // cut to "0.8".
                                    double value = waist_circumference/hip_circumference;
                                    String hip = String.valueOf(value);
                                    if (hip.contains(".")) {
                                        hip = hip.substring(0, hip.indexOf(".") + 2);
                                    }
                                    // The label changes only for a positive hip. setBMI2 below
                                    // stores the ratio whether or not the label was updated.
                                    if (hip_circumference>0){
                                        tv_waist_and_hip.setText(hip);
                                    }

                                    healthInfoBean.setBMI2(hip);
                                }
                            }
                        }, tv_waist_circumference.getText().toString());
                    }
                });
                // The waist restore drops any decimal part, the same way as height and weight, so
                // the preselect lookup can match a wheel entry.
                if (healthInfoBean.getWaist() != null) {
                    if (healthInfoBean.getWaist().contains(".")) {
                        int position = healthInfoBean.getWaist().indexOf(".");
                        tv_waist_circumference.setText(healthInfoBean.getWaist().substring(0, position));
                    }else{
                        tv_waist_circumference.setText(""+healthInfoBean.getWaist());
                    }

                }

                RelativeLayout rl_hip_circumference = helper.getView(R.id.rl_hip_circumference);
                rl_hip_circumference.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(waistAndhip, new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                // Picking a hip stores it, then recomputes the same waist-over-hip
                                // ratio that the waist callback computes.
                                tv_hip_circumference.setText(waistAndhip.get(index));

                                healthInfoBean.setHipline(waistAndhip.get(index));
                                if (!TextUtils.isEmpty(tv_waist_circumference.getText().toString())&&!tv_waist_circumference.getText().toString().equals("未设置")) {
                                    double hip_circumference = Double.valueOf(tv_waist_circumference.getText().toString());
                                    double waist_circumference = Double.valueOf(waistAndhip.get(index));
                                    // hip_circumference holds the waist value here, waist_circumference the chosen hip
                                    double value = hip_circumference/waist_circumference;
                                    String sValue = String.valueOf(value);
                                    if (sValue.contains(".")) {
                                        sValue = sValue.substring(0, sValue.indexOf(".") + 2);
                                    }
                                    // Here the bean's ratio is saved only together with the label,
                                    // when the waist value is positive. The waist callback, by
                                    // contrast, saves the ratio in every case.
                                    if (hip_circumference>0){
                                        tv_waist_and_hip.setText(""+sValue);
                                        healthInfoBean.setBMI2(""+sValue);
                                    }

                                }
                            }
                        }, tv_hip_circumference.getText().toString());
                    }
                });
                // The hip restore also keeps only the text before the decimal point.
                if (healthInfoBean.getHipline() != null) {
                    if (healthInfoBean.getHipline().contains(".")) {
                        tv_hip_circumference.setText(""+(healthInfoBean.getHipline().substring(0, healthInfoBean.getHipline().indexOf("."))));
                    }else{
                        tv_hip_circumference.setText(""+healthInfoBean.getHipline());
                    }
                }

                // The ratio is restored from BMI2 rather than computed from the restored waist and
                // hip. It shows whatever the last picker stored.
                if (healthInfoBean.getBMI2() != null) {
                    tv_waist_and_hip.setText(""+healthInfoBean.getBMI2());
                }
                // A header click toggles the item's open flag and shows or hides the detail
                // container, with a matching arrow icon. The flag lives on the list item, so the
                // flag itself survives rebinding.
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!item.isOpen()) {
                            item.setOpen(true);
                            show_more.setImageResource(R.mipmap.icon_up);
                            more__userinfo.setVisibility(View.VISIBLE);
                        } else {
                            item.setOpen(false);
                            show_more.setImageResource(R.mipmap.icon_down);
                            more__userinfo.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            // History row. It has an allergy grid with a free-text "other" entry, followed by
            // yes/no groups for disease, surgery, trauma and transfusion. Each group has a detail
            // panel and a date label.
            case 4:
                helper.setText(R.id.tv_name,item.getName());
                RelativeLayout rl_item2 = helper.getView(R.id.rl_item);
                final ImageView show_more_ohterinfo = helper.getView(R.id.iv_show_more);
               final LinearLayout more__otherinfo = helper.getView(R.id.ll_more_container);
                final GridView  gv_other_medical_history = helper.getView(R.id.gv_other_medical_history);
                final EditText edt_other_types_medical_history = helper.getView(R.id.edt_other_types_medical_history);
                // The other-allergy text is restored only when the bean has a value.
                if (healthInfoBean.getOtherAllergyDepict() != null){
                    edt_other_types_medical_history.setText(healthInfoBean.getOtherAllergyDepict());
                }
                // The grid adapter is built on the bean's own allergy list. The flags changed in
                // the click handler are therefore in the same list the adapter was given, and
                // notifyDataSetChanged refreshes it.
                final HealthChoiceAdapter adapter=new HealthChoiceAdapter(healthInfoBean.getAllergyList());
                gv_other_medical_history.setAdapter(adapter);
                // The last entry acts as "other": its free-text box is visible only while that
                // entry is selected. The list must be non-empty, because index size()-1 is read
                // directly.
                if (!healthInfoBean.getAllergyList().get(healthInfoBean.getAllergyList().size()-1).isSelected()){
                    edt_other_types_medical_history.setVisibility(View.GONE);
                }else{
                    edt_other_types_medical_history.setVisibility(View.VISIBLE);
                }
                gv_other_medical_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The allergy choice is single-select: all flags are cleared first, then
                        // only the tapped entry is set.
                        recycleData(healthInfoBean.getAllergyList());
                        healthInfoBean.getAllergyList().get(i).setSelected(true);
                        // Picking any entry except the last also empties the other-allergy text.
                        // The watcher below turns that into an empty description in the bean.
                        if (i==healthInfoBean.getAllergyList().size()-1){
                            edt_other_types_medical_history.setVisibility(View.VISIBLE);
                        }else{
                            edt_other_types_medical_history.setText("");
                            edt_other_types_medical_history.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Each text change copies the full current text into the bean, so this field needs
                // no read-back in getHealthInfoBean.
                BaseTextWather.replace(edt_other_types_medical_history, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        healthInfoBean.setOtherAllergyDepict(charSequence.toString());
                    }
                });
                // Restores the yes/no state from the strings "true" and "false". A null or any
                // other value leaves the group and panel as the layout or a previous bind left
                // them. check() runs before this bind's listener is attached.
                RadioGroup rg_disease = (RadioGroup) helper.getView(R.id.rg_disease);
                LinearLayout ll_is_disease_show = (LinearLayout)helper. getView(R.id.ll_is_disease_show);
                if (healthInfoBean.getIsDisease()!=null && healthInfoBean.getIsDisease().equals("true")){
                    rg_disease.check(R.id.rb_disease_yes);
                    ll_is_disease_show.setVisibility(View.VISIBLE);
                }else  if (healthInfoBean.getIsDisease()!=null && healthInfoBean.getIsDisease().equals("false")){
                    rg_disease.check(R.id.rb_disease_no);
                    ll_is_disease_show.setVisibility(View.GONE);
                }

                LinearLayout ll_the_diagnosis_time = (LinearLayout) helper.getView(R.id.ll_the_diagnosis_time);
                // This reassigns the field on each bind. The click handler reads the field when
                // the click happens, so it writes to whichever disease-date label was bound last.
                tv_diagnosis_time = (TextView) helper.getView(R.id.tv_diagnosis_time);
                ll_the_diagnosis_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTimeDayDialog(tv_diagnosis_time,view.getContext());
                    }
                });
                // The date label is restored only when the bean holds a disease date.
                if (healthInfoBean.getDiseaseTime()!=null){
                    tv_diagnosis_time.setText(healthInfoBean.getDiseaseTime());
                }
                // A radio change writes "true" or "false" into the bean and shows or hides the
                // detail panel. Only the two known button ids are handled.
                rg_disease.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i){
                            case R.id.rb_disease_no:
                                healthInfoBean.setIsDisease("false");
                                ll_is_disease_show.setVisibility(View.GONE);
                                break;
                            case R.id.rb_disease_yes:
                                healthInfoBean.setIsDisease("true");
                                ll_is_disease_show.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                // The disease name has no watcher, so its text reaches the bean only through
                // getHealthInfoBean.
                edt_disease_name= (EditText)helper.getView(R.id.edt_disease_name);
                if (healthInfoBean.getIsDiseaseName()!=null){
                    edt_disease_name.setText(healthInfoBean.getIsDiseaseName());
                }

                // The surgery block follows the same pattern as disease: restore the state first,
                // then attach the listener.
                RadioGroup rg_surgery = (RadioGroup) helper.getView(R.id.rg_surgery);
                LinearLayout ll_is_surgery_show = (LinearLayout)helper. getView(R.id.ll_is_surgery_show);
                if (healthInfoBean.getIsOperation()!=null && healthInfoBean.getIsOperation().equals("true")){
                    rg_surgery.check(R.id.rb_surgery_yes);
                    ll_is_surgery_show.setVisibility(View.VISIBLE);
                }else  if ( healthInfoBean.getIsOperation()!=null && healthInfoBean.getIsOperation().equals("false")){
                    rg_surgery.check(R.id.rb_surgery_no);
                    ll_is_surgery_show.setVisibility(View.GONE);
                }
                LinearLayout ll_the_diagnosis2 = (LinearLayout) helper.getView(R.id.ll_the_diagnosis2);
                tv_diagnosis2 = (TextView) helper.getView(R.id.tv_diagnosis2);
                ll_the_diagnosis2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTimeDayDialog(tv_diagnosis2,view.getContext());
                    }
                });
                if (healthInfoBean.getOperationTime()!=null){
                    tv_diagnosis2.setText(healthInfoBean.getOperationTime().toString());
                }
                rg_surgery.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i){
                            case R.id.rb_surgery_no:
                                ll_is_surgery_show.setVisibility(View.GONE);
                                healthInfoBean.setIsOperation("false");
                                break;
                            case R.id.rb_surgery_yes:
                                healthInfoBean.setIsOperation("true");
                                ll_is_surgery_show.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                // The surgery name is both watched live and read again by getHealthInfoBean.
                edt_operationname= (EditText)helper.getView(R.id.edt_operationname);
                if (healthInfoBean.getOperationName()!=null){
                    edt_operationname.setText(healthInfoBean.getOperationName());
                }
                BaseTextWather.replace(edt_operationname, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        healthInfoBean.setOperationName(charSequence.toString());
                    }
                });
                // Trauma block with a date label, a name text and a yes/no group. The date goes
                // through the tv_diagnosis3 field.
                RadioGroup rg_traumae = (RadioGroup) helper.getView(R.id.rg_traumae);
                LinearLayout ll_the_diagnosis3 = (LinearLayout) helper.getView(R.id.ll_the_diagnosis3);
                tv_diagnosis3 = (TextView) helper.getView(R.id.tv_diagnosis3);
                ll_the_diagnosis3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTimeDayDialog(tv_diagnosis3,view.getContext());
                    }
                });
                final EditText edt_traumae_name = (EditText) helper.getView(R.id.edt_traumae_name);
                if (healthInfoBean.getTraumaTime()!=null){
                    tv_diagnosis3.setText(healthInfoBean.getTraumaTime().toString());
                }
                LinearLayout ll_is_traumae_show = (LinearLayout) helper.getView(R.id.ll_is_traumae_show);
                if (healthInfoBean.getIsTrauma()!=null && healthInfoBean.getIsTrauma().equals("true")){
                    rg_traumae.check(R.id.rb_traumae_yes);
                    ll_is_traumae_show.setVisibility(View.VISIBLE);
                }else  if (healthInfoBean.getIsTrauma()!=null && healthInfoBean.getIsTrauma().equals("false")){
                    rg_traumae.check(R.id.rb_traumae_no);
                    ll_is_traumae_show.setVisibility(View.GONE);
                }
                rg_traumae.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i){
                            case R.id.rb_traumae_no:
                                healthInfoBean.setIsTrauma("false");
                                // Answering "no" clears the trauma name. The watcher is already
                                // attached by the time this runs, so the bean's trauma name
                                // becomes empty too.
                                edt_traumae_name.setText("");
                                ll_is_traumae_show.setVisibility(View.GONE);
                                break;
                            case R.id.rb_traumae_yes:
                                healthInfoBean.setIsTrauma("true");
                                ll_is_traumae_show.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                // The name is set unconditionally, so a null name in the bean leaves the box
                // empty. The watcher is attached only after this restore.
                edt_traumae_name.setText(healthInfoBean.getTraumaName());
                BaseTextWather.replace(edt_traumae_name, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        healthInfoBean.setTraumaName(charSequence.toString());
                    }
                });
                // The transfusion block mirrors the trauma block, using tv_diagnosis4 for its
                // date.
                LinearLayout ll_the_diagnosis4 = (LinearLayout) helper.getView(R.id.ll_the_diagnosis4);
                tv_diagnosis4 = (TextView) helper.getView(R.id.tv_diagnosis4);
                ll_the_diagnosis4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTimeDayDialog(tv_diagnosis4,view.getContext());
                    }
                });
                if (healthInfoBean.getBloodTime()!=null){
                    tv_diagnosis4.setText(healthInfoBean.getBloodTime().toString());
                }
                LinearLayout ll_is_blood_transfusion_show = (LinearLayout) helper.getView(R.id.ll_is_blood_transfusion_show);
                RadioGroup rg_blood_transfusion = (RadioGroup) helper.getView(R.id.rg_blood_transfusion);
                if (healthInfoBean.getIsBlood()!=null && healthInfoBean.getIsBlood().equals("true")){
                    rg_blood_transfusion.check(R.id.rb_yes_blood_transfusion);
                    ll_is_blood_transfusion_show.setVisibility(View.VISIBLE);
                }else  if (healthInfoBean.getIsBlood()!=null && healthInfoBean.getIsBlood().equals("false")){
                    rg_blood_transfusion.check(R.id.rb_no_blood_transfusion);
                    ll_is_blood_transfusion_show.setVisibility(View.GONE);
                }
                final EditText edt_blood_transfusion_name = (EditText) helper.getView(R.id.edt_blood_transfusion_name);
                rg_blood_transfusion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i){
                            case R.id.rb_no_blood_transfusion:
                                healthInfoBean.setIsBlood("false");
                                // Answering "no" clears the transfusion detail text, and through
                                // the watcher below it also clears the bean's BloodReads.
                                edt_blood_transfusion_name.setText("");
                                ll_is_blood_transfusion_show.setVisibility(View.GONE);
                                break;
                            case R.id.rb_yes_blood_transfusion:
                                healthInfoBean.setIsBlood("true");
                                ll_is_blood_transfusion_show.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                // The detail text is restored after the group listener is attached but before its
                // own watcher is attached.
                if (healthInfoBean.getBloodReads()!=null){
                    edt_blood_transfusion_name.setText(healthInfoBean.getBloodReads());
                }
                BaseTextWather.replace(edt_blood_transfusion_name, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        healthInfoBean.setBloodReads(charSequence.toString());
                    }
                });
                // Same open/closed toggle as the measurement row, stored in the item's open flag.
                rl_item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!item.isOpen()) {
                            item.setOpen(true);
                            show_more_ohterinfo.setImageResource(R.mipmap.icon_up);
                            more__otherinfo.setVisibility(View.VISIBLE);
                        } else {
                            item.setOpen(false);
                            more__otherinfo.setVisibility(View.GONE);
                            show_more_ohterinfo.setImageResource(R.mipmap.icon_down);
                        }
                    }
                });
                break;
            // Family and personal history row. Father, mother, siblings and children each have a
            // yes/no group and a multi-select disease grid. Genetic history and disability follow.
            case 5:
                helper.setText(R.id.tv_name,item.getName());

                LinearLayout more__usertype= helper.getView(R.id.ll_more_container);
                final ImageView show_more_user_type = helper.getView(R.id.iv_show_more);
                RelativeLayout rl_item3 = helper.getView(R.id.rl_item);
                LinearLayout ll_is_disease = (LinearLayout) helper.getView(R.id.ll_is_disease_show);
                RadioGroup rg_disease_father = (RadioGroup) helper.getView(R.id.rg_disease_father);
                // Restores the father's yes/no answer from the same "true"/"false" strings.
                if (healthInfoBean.getIsFatherDisease()!=null && healthInfoBean.getIsFatherDisease().equals("true")){
                    rg_disease_father.check(R.id.rb_disease_father_yes);
                    ll_is_disease.setVisibility(View.VISIBLE);
                }else  if (healthInfoBean.getIsFatherDisease()!=null && healthInfoBean.getIsFatherDisease().equals("false")){
                    rg_disease_father.check(R.id.rb_disease_father_no);
                    ll_is_disease.setVisibility(View.GONE);
                }
                rg_disease_father.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i){
                            case R.id.rb_disease_father_no:
                                healthInfoBean.setIsFatherDisease("false");
                                 ll_is_disease.setVisibility(View.GONE);
                                break;
                            case R.id.rb_disease_father_yes:
                                healthInfoBean.setIsFatherDisease("true");
                               ll_is_disease.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                // The father grid is built on the bean's father list. Its last entry again
                // controls the free-text box.
                final GridView gv_disease_father = (GridView) helper.getView(R.id.gv_disease_father);
                final HealthChoiceAdapter adapter1=new HealthChoiceAdapter(healthInfoBean.getFatherDiseaseeList());
                gv_disease_father.setAdapter(adapter1);
                edt_other_fatherdisease = (EditText)helper.getView( R.id.edt_other_fatherdisease);
                // The father list must be non-empty, because its last element is read directly.
                if (!healthInfoBean.getFatherDiseaseeList().get(healthInfoBean.getFatherDiseaseeList().size()-1).isSelected()){
                    edt_other_fatherdisease.setVisibility(View.GONE);
                }else{
                    edt_other_fatherdisease.setVisibility(View.VISIBLE);
                }
                gv_disease_father.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The family grids are multi-select: a tap flips only the tapped flag.
                        // Deselecting the last entry hides and empties its text box, and selecting
                        // it shows the box.
                        if (healthInfoBean.getFatherDiseaseeList().get(i).isSelected()){
                            healthInfoBean.getFatherDiseaseeList().get(i).setSelected(false);
                            if (i==healthInfoBean.getFatherDiseaseeList().size()-1){
                                edt_other_fatherdisease.setVisibility(View.GONE);
                                edt_other_fatherdisease.setText("");
                            }
                            adapter1.notifyDataSetChanged();
                        }else{
                            healthInfoBean.getFatherDiseaseeList().get(i).setSelected(true);
                            if (i==healthInfoBean.getFatherDiseaseeList().size()-1){
                                edt_other_fatherdisease.setVisibility(View.VISIBLE);
                            }
                            adapter1.notifyDataSetChanged();
                        }
                    }
                });
                // The father text has no watcher, so getHealthInfoBean reads it back through
                // edt_other_fatherdisease.
                edt_other_fatherdisease.setText(healthInfoBean.getOtherFatherDisease());
                rl_item3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!item.isOpen()) {
                            item.setOpen(true);
                            more__usertype.setVisibility(View.VISIBLE);
                            show_more_user_type.setImageResource(R.mipmap.icon_up);
                        } else {
                            item.setOpen(false);
                            show_more_user_type.setImageResource(R.mipmap.icon_down);
                            more__usertype.setVisibility(View.GONE);
                        }
                    }
                });
                // The mother block repeats the father pattern with its own group, panel, grid and
                // text box.
                RadioGroup rg_mother = (RadioGroup) helper.getView(R.id.rg_mother);
                LinearLayout ll_is_mother_show = (LinearLayout) helper.getView(R.id.ll_is_mother_show);
                if (healthInfoBean.getIsMotherDisease()!=null && healthInfoBean.getIsMotherDisease().equals("true")){
                    rg_mother.check(R.id.rb_mother_yes);
                    ll_is_mother_show.setVisibility(View.VISIBLE);
                }else  if (healthInfoBean.getIsMotherDisease()!=null && healthInfoBean.getIsMotherDisease().equals("false")){
                    rg_mother.check(R.id.rb_mother_no);
                    ll_is_mother_show.setVisibility(View.GONE);
                }
                rg_mother.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i){
                            case R.id.rb_mother_no:
                                healthInfoBean.setIsMotherDisease("false");
                                ll_is_mother_show.setVisibility(View.GONE);
                                break;
                            case R.id.rb_mother_yes:
                                healthInfoBean.setIsMotherDisease("true");
                                ll_is_mother_show.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                GridView gv_disease_mother = (GridView) helper.getView(R.id.gv_disease_mother);
                edt_mother_disease = (EditText) helper.getView(R.id.edt_mother_disease);
                final HealthChoiceAdapter adapter2=new HealthChoiceAdapter(healthInfoBean.getMotherDiseaseeList());
                gv_disease_mother.setAdapter(adapter2);
                // The mother list must be non-empty for this check.
                if (!healthInfoBean.getMotherDiseaseeList().get(healthInfoBean.getMotherDiseaseeList().size()-1).isSelected()){
                    edt_mother_disease.setVisibility(View.GONE);
                }else{
                    edt_mother_disease.setVisibility(View.VISIBLE);
                }
                gv_disease_mother.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (healthInfoBean.getMotherDiseaseeList().get(i).isSelected()){
                            healthInfoBean.getMotherDiseaseeList().get(i).setSelected(false);
                            if (i==healthInfoBean.getMotherDiseaseeList().size()-1){
                                edt_mother_disease.setVisibility(View.GONE);
                                // Emptying the mother box has no watcher to update the bean. The
                                // empty text is copied only when getHealthInfoBean runs.
                                edt_mother_disease.setText("");
                            }
                            adapter2.notifyDataSetChanged();
                        }else{
                            healthInfoBean.getMotherDiseaseeList().get(i).setSelected(true);
                            if (i==healthInfoBean.getMotherDiseaseeList().size()-1){
                                edt_mother_disease.setVisibility(View.VISIBLE);
                            }
                            adapter2.notifyDataSetChanged();
                        }
                    }
                });
                // The mother text is restored only when the bean holds a value.
                if (healthInfoBean.getOtherMotherDisease()!=null){
                    edt_mother_disease.setText(healthInfoBean.getOtherMotherDisease());
                }

                RadioGroup rg_brother = (RadioGroup) helper.getView(R.id.rg_brother);
                LinearLayout ll_is_brother_show = (LinearLayout)helper. getView(R.id.ll_is_brother_show);
                if (healthInfoBean.getIsBrotherDisease()!=null && healthInfoBean.getIsBrotherDisease().equals("true")){
                    rg_brother.check(R.id.rb_brother_yes);
                    ll_is_brother_show.setVisibility(View.VISIBLE);
                }else  if (healthInfoBean.getIsBrotherDisease()!=null && healthInfoBean.getIsBrotherDisease().equals("false")){
                    rg_brother.check(R.id.rb_brother_no);
                    ll_is_brother_show.setVisibility(View.GONE);
                }
                rg_brother.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i){
                            case R.id.rb_brother_no:
                                healthInfoBean.setIsBrotherDisease("false");
                                ll_is_brother_show.setVisibility(View.GONE);
                                break;
                            case R.id.rb_brother_yes:
                                healthInfoBean.setIsBrotherDisease("true");
                                ll_is_brother_show.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                // The sibling grid uses the same toggle pattern. Its "other" text is read back
                // only through getHealthInfoBean.
                GridView gv_disease_brother = (GridView) helper.getView(R.id.gv_disease_brother);
                final HealthChoiceAdapter adapter3=new HealthChoiceAdapter(healthInfoBean.getBrotherDiseaseeList());
                gv_disease_brother.setAdapter(adapter3);
                edt_brother_other_name = (EditText)helper.getView( R.id.edt_brother_other_name);
                if (!healthInfoBean.getBrotherDiseaseeList().get(healthInfoBean.getBrotherDiseaseeList().size()-1).isSelected()){
                    edt_brother_other_name.setVisibility(View.GONE);
                }else{
                    edt_brother_other_name.setVisibility(View.VISIBLE);
                }
                edt_brother_other_name.setText(healthInfoBean.getOtherBrotherDisease());
                gv_disease_brother.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (healthInfoBean.getBrotherDiseaseeList().get(i).isSelected()){
                            healthInfoBean.getBrotherDiseaseeList().get(i).setSelected(false);
                            if (i==healthInfoBean.getBrotherDiseaseeList().size()-1){
                                edt_brother_other_name.setVisibility(View.GONE);
                                edt_brother_other_name.setText("");
                            }
                            adapter3.notifyDataSetChanged();
                        }else{
                            healthInfoBean.getBrotherDiseaseeList().get(i).setSelected(true);
                            if (i==healthInfoBean.getBrotherDiseaseeList().size()-1){
                                edt_brother_other_name.setVisibility(View.VISIBLE);
                            }
                            adapter3.notifyDataSetChanged();
                        }
                    }
                });
                // The children group uses rl_son as its detail panel.
                LinearLayout rl_son = (LinearLayout) helper.getView(R.id.rl_son);
                RadioGroup rg_son = (RadioGroup) helper.getView(R.id.rg_son);
                if (healthInfoBean.getIsChildrenDisease()!=null && healthInfoBean.getIsChildrenDisease().equals("true")){
                    rg_son.check(R.id.rb_son_yes);
                    rl_son.setVisibility(View.VISIBLE);
                }else  if (healthInfoBean.getIsChildrenDisease()!=null && healthInfoBean.getIsChildrenDisease().equals("false")){
                    rg_son.check(R.id.rb_son_no);
                    rl_son.setVisibility(View.GONE);
                }
                rg_son.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i){
                            case R.id.rb_son_no:
                                healthInfoBean.setIsChildrenDisease("false");
                                rl_son.setVisibility(View.GONE);
                                break;
                            case R.id.rb_son_yes:
                                healthInfoBean.setIsChildrenDisease("true");
                                rl_son.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                GridView gv_disease_child = (GridView) helper.getView(R.id.gv_disease_child);
                edt_children_disease = (EditText) helper.getView(R.id.edt_children_disease);
                // The children text is restored before its watcher is attached. After that, every
                // change is copied live, and getHealthInfoBean reads it again as well.
                edt_children_disease.setText(healthInfoBean.getOtherChildrenDisease());
                final HealthChoiceAdapter adapter4=new HealthChoiceAdapter(healthInfoBean.getChildDiseaseeList());
                gv_disease_child.setAdapter(adapter4);
                // The child list must be non-empty, because its last element decides whether the
                // text box starts visible.
                if (!healthInfoBean.getChildDiseaseeList().get(healthInfoBean.getChildDiseaseeList().size()-1).isSelected()){
                    edt_children_disease.setVisibility(View.GONE);
                }else{
                    edt_children_disease.setVisibility(View.VISIBLE);
                }
                gv_disease_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (healthInfoBean.getChildDiseaseeList().get(i).isSelected()){
                            healthInfoBean.getChildDiseaseeList().get(i).setSelected(false);
                            if (i==healthInfoBean.getChildDiseaseeList().size()-1){
                                edt_children_disease.setVisibility(View.GONE);
                                edt_children_disease.setText("");
                            }
                            adapter4.notifyDataSetChanged();
                        }else{
                            healthInfoBean.getChildDiseaseeList().get(i).setSelected(true);
                            if (i==healthInfoBean.getChildDiseaseeList().size()-1){
                                edt_children_disease.setVisibility(View.VISIBLE);
                            }
                            adapter4.notifyDataSetChanged();
                        }
                    }
                });

                BaseTextWather.replace(edt_children_disease, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        healthInfoBean.setOtherChildrenDisease(charSequence.toString());
                    }
                });
                // Genetic-history group. Its detail text is read back only through
                // getHealthInfoBean.
                LinearLayout ll_genetic_disorders_show = (LinearLayout) helper.getView(R.id.ll_genetic_disorders_show);
                RadioGroup rg_genetic_disorders = (RadioGroup) helper.getView(R.id.rg_genetic_disorders);
                if (healthInfoBean.getIsHistoryDisease()!=null && healthInfoBean.getIsHistoryDisease().equals("true")){
                    rg_genetic_disorders.check(R.id.rb_genetic_disorders_yes);
                    ll_genetic_disorders_show.setVisibility(View.VISIBLE);
                }else  if (healthInfoBean.getIsHistoryDisease()!=null && healthInfoBean.getIsHistoryDisease().equals("false")){
                    rg_genetic_disorders.check(R.id.rb_genetic_disorders_no);
                    ll_genetic_disorders_show.setVisibility(View.GONE);
                 }
                edt_history_disease_name = (EditText) helper.getView(R.id.edt_history_disease_name);
                edt_history_disease_name.setText(healthInfoBean.getHistoryDisease());
                rg_genetic_disorders.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i){
                            case R.id.rb_genetic_disorders_no:
                                healthInfoBean.setIsHistoryDisease("false");
                                ll_genetic_disorders_show.setVisibility(View.GONE);
                                break;
                            case R.id.rb_genetic_disorders_yes:
                                healthInfoBean.setIsHistoryDisease("true");
                                ll_genetic_disorders_show.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                // Disability block with a yes/no group, a multi-select grid and an "other" text.
                // The watcher below copies changes to that text live.
                final RadioGroup rg_disability = (RadioGroup) helper.getView(R.id.rg_disability);
                final LinearLayout ll_disability = (LinearLayout) helper.getView(R.id.ll_disability);
                if (healthInfoBean.getIsDisability()!=null && healthInfoBean.getIsDisability().equals("true")){
                    rg_disability.check(R.id.rb_disability_yes);
                    ll_disability.setVisibility(View.VISIBLE);
                }else  if (healthInfoBean.getIsDisability()!=null && healthInfoBean.getIsDisability().equals("false")){
                    rg_disability.check(R.id.rb_disability_no);
                    ll_disability.setVisibility(View.GONE);
                }
                final EditText edt_other_disability = (EditText) helper.getView(R.id.edt_other_disability);
                edt_other_disability.setText(healthInfoBean.getOtherDisability());
                rg_disability.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i){
                            case R.id.rb_disability_no:
                                healthInfoBean.setIsDisability("false");
                                ll_disability.setVisibility(View.GONE);
                                break;
                            case R.id.rb_disability_yes:
                                healthInfoBean.setIsDisability("true");
                                ll_disability.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                GridView gv_disability = (GridView) helper.getView(R.id.gv_disability);
                final HealthChoiceAdapter adapter5=new HealthChoiceAdapter(healthInfoBean.getDisabilityList());
                gv_disability.setAdapter(adapter5);
                // The disability list must be non-empty. Its last entry shows the other-disability
                // box.
                if (!healthInfoBean.getDisabilityList().get(healthInfoBean.getDisabilityList().size()-1).isSelected()){
                    edt_other_disability.setVisibility(View.GONE);
                }else{
                    edt_other_disability.setVisibility(View.VISIBLE);
                }
                gv_disability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (healthInfoBean.getDisabilityList().get(i).isSelected()){
                            healthInfoBean.getDisabilityList().get(i).setSelected(false);
                            if (i==healthInfoBean.getDisabilityList().size()-1){
                                edt_other_disability.setVisibility(View.GONE);
                                // Clearing here fires the disability watcher, so the bean's
                                // OtherDisability becomes empty.
                                edt_other_disability.setText("");
                            }
                            adapter5.notifyDataSetChanged();
                        }else{
                            healthInfoBean.getDisabilityList().get(i).setSelected(true);
                            if (i==healthInfoBean.getDisabilityList().size()-1){
                                edt_other_disability.setVisibility(View.VISIBLE);
                            }
                            adapter5.notifyDataSetChanged();
                        }
                    }
                });
                BaseTextWather.replace(edt_other_disability, new BaseTextWather() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        healthInfoBean.setOtherDisability(charSequence.toString());
                    }
                });
                break;
        }
    }

    // 显示Dialog
     public void showDialog(final ArrayList<String> list, final OnItemSelectedListener listener, String select) {
        // Builds a wheel-picker dialog over list and reports the chosen index to listener when OK
        // is pressed. The fragment must be non-null with a Context, since both the inflate and the
        // builder use it. The dialog is shown before the items and the start position are set on
        // the wheel.
        View view = View.inflate(fragment.getContext(), R.layout.dialog_view, null);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_ocancel = (Button) view.findViewById(R.id.btn_ocancel);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getContext());
        dialogBuilder.setView(view);


        // The wheel belongs to the inflated view that the dialog displays, so it can still be
        // configured after show().
        final LoopView loopView = (LoopView) view.findViewById(R.id.loopView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // OK hands the wheel's item to the listener; cancel just closes the dialog.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK passes the wheel's selected index, and the callers use it as an index into
                // the same list. The list must therefore not change while the dialog is open.
                if (listener != null && list.size() > 0) {
                    listener.onItemSelected(loopView.getSelectedItem());
                }
                if (alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }
        });
        btn_ocancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }
        });
        // With an empty list, no items are set, so OK reports no choice.
        if (list.size() > 0) {
            loopView.setItems(list);
        }
        // Preselection compares select with every entry. With no match the wheel starts at 0; for
        // example, "未设置" matches nothing. A null or empty select skips positioning entirely.
        if (select != null && !select.equals("")) {
            int selectPosition = 0;
            // The loop keeps scanning after a match, so if entries were duplicated the last match
            // would win.
            for (int i = 0; i < list.size(); i++) {
                if (select.equals(list.get(i))) {
                    selectPosition = i;
                }
            }
            loopView.setCurrentPosition(selectPosition);
        }

    }

    /**
     * Clears every selection flag in place. The allergy grid uses this to make its choice
     * single-select.
     */
    public void recycleData(List<BaseInfoItemBean> list){
        for (BaseInfoItemBean bean:list) {
            bean.setSelected(false);
        }
    }

    /**
     * Opens a date picker that writes the picked date, formatted by TimeUtil.getFormatDatetime,
     * into the given label only. The bean picks it up later, when getHealthInfoBean copies that
     * label.
     */
    public void showTimeDayDialog(final TextView tv_birthday,final Context context){
        // The initial year, month and day are fixed strings parsed to ints. The picker therefore
        // opens on the same date every time, regardless of the label's current text.
        String year = "2018";
        String monthy = "02";
        String day = "23";
        int mYear = Integer.valueOf(year);
        int mMothy = Integer.valueOf(monthy);
        int mDay = Integer.valueOf(day);
        // The parsed month and the trailing argument are passed to MyDatePickerDialog unchanged,
        // and that class decides how to use them.
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The listener parameters shadow the local year and day strings. Only the values
                // the user picks are formatted.
                tv_birthday.setText(TimeUtil.getFormatDatetime(year,monthOfYear,dayOfMonth));
            }
        }, mYear, mMothy, mDay,990);
        // A new dialog is built on every tap, and nothing keeps a reference to it after show().
        datePickerDialog.show();
    }
}
