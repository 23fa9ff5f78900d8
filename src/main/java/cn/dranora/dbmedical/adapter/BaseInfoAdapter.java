/*
 * Binds a list of collapsible sections to one shared BaseInfoBean, which both fills the views and
 * collects the user's edits. The constructor maps view types 0, 1 and 2 to three layouts. convert
 * fills whichever section a holder shows and wires each header row to flip the item's open flag.
 * Picker fields write to the bean as soon as a choice is made, either through the wheel dialog
 * from showDialog or through callbacks from the owning BaseInfoFragment. Free-text fields are kept
 * as EditText references and copied into the bean only when getBaseInfoBean is called, which also
 * uses getIds to turn the selected type items into comma-separated id strings.
 */
package cn.dranora.dbmedical.adapter;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.BaseInfoBean;
import cn.dranora.dbmedical.Bean.BaseInfoItemBean;
import cn.dranora.dbmedical.Bean.BaseInfoListBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.fragment.BaseInfoFragment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class BaseInfoAdapter extends BaseMultiItemQuickAdapter<BaseInfoListBean, BaseViewHolder> {
    /**
     * Marital status labels. A label's position in this list is the code stored in the bean's
     * marital status, so index 0 is the unset entry and reordering the list would change what
     * stored codes mean.
     */
    final ArrayList<String> maritalsStatus = new ArrayList<>();
    /**
     * Supplies the Context for the wheel dialog and handles address selection and the list
     * requests behind the nation, education, occupation and type pickers.
     */
    BaseInfoFragment fragment;
    /**
     * Shared with the caller and changed in place by the click handlers and by getBaseInfoBean, so
     * the caller sees every edit through the same instance.
     */
    BaseInfoBean baseInfoBean;
    /**
     * This view and the EditTexts below are captured while sections 1 and 2 are bound, so
     * showSelectAddr and getBaseInfoBean can reach them later. They stay null until their section
     * is bound, and a later bind of the same type replaces them with the newest holder's views.
     */
    TextView tv_residentaddress;
    EditText edt_workuni;
    EditText edt_detailed_address;
    EditText edt_designated_medical_unit;
    EditText edt_otherspecialtype;
    EditText edt_nationality;
    EditText edt_nativeplace;
    EditText edt_othermedicalcosttype;

    public BaseInfoAdapter(List<BaseInfoListBean> data, BaseInfoFragment fragment, BaseInfoBean baseInfoBean) {
        super(data);
        this.fragment = fragment;
        // These numbers are the view types that convert switches on, so each list item's type must
        // be 0, 1 or 2 to get a layout and content.
        addItemType(0, R.layout.userinfo_rv_item);
        addItemType(1, R.layout.otherinfo_rv_item);
        addItemType(2, R.layout.user_type_rv_item);
        this.baseInfoBean = baseInfoBean;
        maritalsStatus.clear();
        maritalsStatus.add("未设置");
        maritalsStatus.add("未婚");
        maritalsStatus.add("已婚");
        maritalsStatus.add("离婚");
        maritalsStatus.add("丧偶");

    }

    /**
     * Puts an already formatted address string into the resident address view from the section 1
     * bind. It does nothing while that section has never been bound and the field is still null.
     */
    public void showSelectAddr(String addr) {
        if(tv_residentaddress!=null){
            tv_residentaddress.setText(addr);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, final BaseInfoListBean item) {

        // Each case looks up its views in the holder and fills them from baseInfoBean. A null bean
        // value leaves that view's text unchanged.
        switch (helper.getItemViewType()) {
            case 0: {
                helper.setText(R.id.tv_name, item.getName());
                final ImageView show_more = helper.getView(R.id.iv_show_more);
                TextView edt_username = helper.getView(R.id.edt_username);
                if (baseInfoBean.getTrueName() != null) {
                    edt_username.setText(baseInfoBean.getTrueName());
                }
                TextView tv_sex = helper.getView(R.id.tv_sex);
                if (baseInfoBean.getSex() != null) {
                    String sex = baseInfoBean.getSex();
                    // Sex codes "1" and "2" map to the two display labels. Any other code leaves
                    // the view's text as it was.
                    if (sex.equals("1")) {
                        tv_sex.setText("男");
                    }
                    if (sex.equals("2")) {
                        tv_sex.setText("女");
                    }
                }
                TextView tv_idcard = helper.getView(R.id.tv_idcard);
                if (baseInfoBean.getIdentityCard() != null) {
                    tv_idcard.setText(baseInfoBean.getIdentityCard());
                }
                TextView tv_birthday = helper.getView(R.id.tv_birthday);
                if (baseInfoBean.getBirthDate() != null) {
                    // Only the first 10 characters are shown. A 19 character value is cut to
                    // characters 0 to 9, and shorter values are shown in full.
                    if (baseInfoBean.getBirthDate().length()>10) {
                        tv_birthday.setText(baseInfoBean.getBirthDate().substring(0, 10));
                    }else{
                        tv_birthday.setText(baseInfoBean.getBirthDate());
                    }
                }

                TextView tv_phone = helper.getView(R.id.tv_phone);
                if (baseInfoBean.getPhone() != null) {
                    tv_phone.setText(baseInfoBean.getPhone());
                }
                final LinearLayout more__userinfo = helper.getView(R.id.ll_more_container);
                RelativeLayout rl_item = helper.getView(R.id.rl_item);
                // The open state lives on the list item, not the view. Each tap flips it and sets
                // the arrow icon and the details container to match.
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            }
            case 1:
                helper.setText(R.id.tv_name, item.getName());
                RelativeLayout other_info_item = helper.getView(R.id.rl_item);
                final ImageView show_more_ohterinfo = helper.getView(R.id.iv_show_more);
                final LinearLayout more__otherinfo = helper.getView(R.id.ll_more_container);
                RelativeLayout national = helper.getView(R.id.rl_national);
                RelativeLayout rl_level_of_education = helper.getView(R.id.rl_level_of_education);
                RelativeLayout rl_professional = helper.getView(R.id.rl_professional);
                edt_nationality = helper.getView(R.id.edt_nationality);
                if (baseInfoBean.getNationality() != null) {
                    edt_nationality.setText(baseInfoBean.getNationality());
                }
                edt_nativeplace = helper.getView(R.id.edt_nativeplace);
                if (baseInfoBean.getNativePlace() != null) {
                    edt_nativeplace.setText(baseInfoBean.getNativePlace());
                }
                final TextView tv_maritalstatus = helper.getView(R.id.tv_maritalstatus);
                // The stored status is the label index as text. For example, "2" shows
                // maritalsStatus.get(2), the third label, while "0" or a negative value such as
                // "-1" shows the unset label at index 0.
                if (!TextUtils.isEmpty(baseInfoBean.getMaritalStatus())) {
                    int index = Integer.valueOf(baseInfoBean.getMaritalStatus());
                    if (index > 0) {
                        tv_maritalstatus.setText(maritalsStatus.get(index));
                    } else {
                        tv_maritalstatus.setText(maritalsStatus.get(0));
                    }

                }
                RelativeLayout rl_marital_status = helper.getView(R.id.rl_marital_status);
                rl_marital_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the wheel on the label now shown. Picking position 3 shows label 3
                        // and stores "3" in the bean, the same form that the bind above reads
                        // back.
                        showDialog(maritalsStatus, new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {

                                tv_maritalstatus.setText(maritalsStatus.get(index));
                                baseInfoBean.setMaritalStatus(index + "");
                            }
                        },tv_maritalstatus.getText().toString());
                    }
                });

                // Stored in a field so that showSelectAddr can update this view after the
                // fragment's address picker is used.
                tv_residentaddress = helper.getView(R.id.tv_residentaddress);
                // Shown only when province, city and area are all non-null, joined with slashes:
                // "P", "C" and "A" give "P/C/A".
                if (baseInfoBean.getProvinceName() != null && baseInfoBean.getCityName() != null && baseInfoBean.getAreaName() != null) {
                    tv_residentaddress.setText(baseInfoBean.getProvinceName() + "/" + baseInfoBean.getCityName() + "/" + baseInfoBean.getAreaName());
                }
                RelativeLayout rl_addr = helper.getView(R.id.rl_addr);
                rl_addr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Address selection is passed to the fragment. With no fragment, the tap
                        // does nothing.
                        if (fragment != null) {
                            fragment.showSelectAddr();
                        }
                    }
                });

                edt_detailed_address = helper.getView(R.id.edt_detailed_address);
                if (baseInfoBean.getResidentAddress() != null) {
                    edt_detailed_address.setText(baseInfoBean.getResidentAddress());
                }

                final TextView tv_select_professional = helper.getView(R.id.tv_select_professional);
                if (baseInfoBean.getOccupationText() != null) {
                    tv_select_professional.setText(baseInfoBean.getOccupationText());
                }
                edt_workuni = helper.getView(R.id.edt_workuni);
                // The literal text "NULL" is treated like a missing value, and the field is
                // cleared so a reused view keeps no old text.
                if (baseInfoBean.getWorkUnit() != null&&!baseInfoBean.getWorkUnit().equals("NULL")) {
                    edt_workuni.setText(baseInfoBean.getWorkUnit());
                }else{
                    edt_workuni.setText("");
                }
                edt_designated_medical_unit = helper.getView(R.id.edt_designated_medical_unit);
                if (baseInfoBean.getMedicalUnit() != null) {
                    edt_designated_medical_unit.setText(baseInfoBean.getMedicalUnit());
                }
                final TextView tv_select_national_name = helper.getView(R.id.tv_select_national_name);
                if (baseInfoBean.getNationText() != null) {
                    tv_select_national_name.setText(baseInfoBean.getNationText());
                }
                // Each picker row calls the fragment with its own string code, its own number and
                // the text currently shown in the row. The chosen value comes back through the
                // listener set below.
                national.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.UserHealthFileEnum("1", 500000, tv_select_national_name.getText().toString());
                    }
                });
                final TextView tv_select_level_of_education = helper.getView(R.id.tv_select_level_of_education);
                if (baseInfoBean.getDegreeOfEducationText() != null) {
                    tv_select_level_of_education.setText(baseInfoBean.getDegreeOfEducationText());
                }
                rl_level_of_education.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.UserHealthFileEnum("2", 500001, tv_select_level_of_education.getText().toString());
                    }
                });
                rl_professional.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.UserHealthFileEnum("3", 500002, tv_select_professional.getText().toString());
                    }
                });
                // Receives the choice made in the fragment's picker for nation, education or occupation
                fragment.setLisenter(new BaseInfoFragment.onItemSelect() {
                    @Override
                    public void onItemSelectLisenter(int flag, BaseInfoItemBean bean) {
                        // Flags 0, 1 and 2 match the nation, education and occupation rows. The
                        // view shows the chosen item's text and the bean stores its id. Other
                        // flags are ignored.
                        switch (flag) {
                            case 0:
                                tv_select_national_name.setText(bean.getText());
                                baseInfoBean.setNation(bean.getId());
                                break;
                            case 1:
                                tv_select_level_of_education.setText(bean.getText());
                                baseInfoBean.setDegreeOfEducation(bean.getId());
                                break;
                            case 2:
                                tv_select_professional.setText(bean.getText());
                                baseInfoBean.setOccupation(bean.getId());
                                break;
                            default:
                                break;
                        }
                    }
                });

                // Same expand and collapse toggle as the first section, driven by this item's open
                // flag.
                other_info_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            case 2:
                helper.setText(R.id.tv_name, item.getName());
                RelativeLayout user_type_item = helper.getView(R.id.rl_item);
                final LinearLayout more__usertype = helper.getView(R.id.ll_more_container);
                final ImageView show_more_user_type = helper.getView(R.id.iv_show_more);
                final GridView gv_types_of_medical = helper.getView(R.id.gv_types_of_medical);
                // Like the other EditText fields, stored so that getBaseInfoBean can read the
                // typed text later.
                edt_othermedicalcosttype = helper.getView(R.id.edt_othermedicalcosttype);
                if (baseInfoBean.getOtherMedicalCostType() != null) {
                    edt_othermedicalcosttype.setText(baseInfoBean.getOtherMedicalCostType());
                }
                // The last entry of each type list acts as the "other" choice, and its free-text
                // box is shown only while it is selected. With 6 entries, index 5 controls the
                // box.
                final int medicalCostTypeListSize = baseInfoBean.getMedicalCostTypeList().size();
                if (baseInfoBean.getMedicalCostTypeList().get(medicalCostTypeListSize - 1).isSelected()) {
                    edt_othermedicalcosttype.setVisibility(View.VISIBLE);
                } else {
                    edt_othermedicalcosttype.setVisibility(View.GONE);
                }
                // Both grid adapters are built on the bean's own lists, so the selection flags
                // toggled below are the same flags that getIds later reads.
                final HealthChoiceAdapter adapter = new HealthChoiceAdapter(baseInfoBean.getMedicalCostTypeList());
                gv_types_of_medical.setAdapter(adapter);
                GridView gv_special_population = helper.getView(R.id.gv_special_population);
                final HealthChoiceAdapter adapter1 = new HealthChoiceAdapter(baseInfoBean.getSpecialTypeList());
                gv_special_population.setAdapter(adapter1);
                // A tap flips the tapped entry's selected flag and redraws the grid. Turning off
                // the last entry also hides and clears its text box, so getBaseInfoBean then saves
                // an empty value for it.
                gv_types_of_medical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!baseInfoBean.getMedicalCostTypeList().get(position).isSelected()) {
                            baseInfoBean.getMedicalCostTypeList().get(position).setSelected(true);
                            adapter.notifyDataSetChanged();
                            if (position == (medicalCostTypeListSize - 1)) {
                                edt_othermedicalcosttype.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (position == (medicalCostTypeListSize - 1)) {
                                edt_othermedicalcosttype.setVisibility(View.GONE);
                                edt_othermedicalcosttype.setText("");
                            }
                            baseInfoBean.getMedicalCostTypeList().get(position).setSelected(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                edt_otherspecialtype = helper.getView(R.id.edt_otherspecialtype);
                if (baseInfoBean.getOtherSpecialType() != null) {
                    edt_otherspecialtype.setText(baseInfoBean.getOtherSpecialType());
                }
                // The special population grid follows the same rule: its last entry shows or hides
                // edt_otherspecialtype.
                final int specialTypeListSize = baseInfoBean.getSpecialTypeList().size();
                if (baseInfoBean.getSpecialTypeList().get(specialTypeListSize - 1).isSelected()) {
                    edt_otherspecialtype.setVisibility(View.VISIBLE);
                } else {
                    edt_otherspecialtype.setVisibility(View.GONE);
                }

                // Mirrors the medical cost grid. Deselecting the last entry clears and hides the
                // other-special-type box.
                gv_special_population.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!baseInfoBean.getSpecialTypeList().get(position).isSelected()) {
                            baseInfoBean.getSpecialTypeList().get(position).setSelected(true);
                            if (position == (specialTypeListSize - 1)) {
                                edt_otherspecialtype.setVisibility(View.VISIBLE);
                            }
                            adapter1.notifyDataSetChanged();
                        } else {
                            baseInfoBean.getSpecialTypeList().get(position).setSelected(false);
                            if(position == (specialTypeListSize - 1)){
                                edt_otherspecialtype.setText("");
                                edt_otherspecialtype.setVisibility(View.GONE);
                            }
                            adapter1.notifyDataSetChanged();
                        }

                    }
                });
                // Each time this section opens, it asks the fragment for both lists with codes "4"
                // and "5", passing empty current text. Closing the section sends no request.
                user_type_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.isOpen()) {
                            item.setOpen(true);
                            fragment.UserHealthFileEnum("4", 500003,"");
                            fragment.UserHealthFileEnum("5",500004,"");
                            more__usertype.setVisibility(View.VISIBLE);
                            show_more_user_type.setImageResource(R.mipmap.icon_up);
                        } else {
                            item.setOpen(false);
                            show_more_user_type.setImageResource(R.mipmap.icon_down);
                            more__usertype.setVisibility(View.GONE);

                        }
                    }
                });

                break;
        }
    }

    /**
     * Preselects the position whose label equals itemName. The loop runs to the end, so with
     * duplicate labels the last match wins. A null or unmatched name falls back to position 0. For
     * example, a name equal to the third label gives position 2.
     */
    public void showDialog(final ArrayList<String> list, final OnItemSelectedListener listener,String itemName) {
        int selectPosition=0;
        if(itemName!=null){
            for(int i=0;i<list.size();i++){
                if(list.get(i).equals(itemName)){
                    selectPosition = i;
                }
            }
        }

        // The dialog's layout and builder both use the fragment's Context, so the fragment must be
        // attached when this runs.
        View view = View.inflate(fragment.getContext(), R.layout.dialog_view, null);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_ocancel = view.findViewById(R.id.btn_ocancel);
        AlertDialog.Builder dialogBuilder = new
                AlertDialog.Builder(fragment.getContext());
        dialogBuilder.setView(view);
        final LoopView loopView = view.findViewById(R.id.loopView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // OK hands the wheel's item to the listener; Cancel just dismisses the dialog.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the wheel's selected index, not its label, and only when the list has
                // entries. The dialog is then closed either way.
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
            public void onClick(View v) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        // An empty list leaves the wheel without items, though the position is still set to 0.
        if (list.size() > 0) {
            loopView.setItems(list);
        }
        // The starting position is applied after the items, so the wheel opens on the entry found
        // by the loop above.
        loopView.setCurrentPosition(selectPosition);
    }

    /**
     * Copies the current text of each captured EditText into the shared bean and returns that same
     * bean. A field whose section has never been bound is still null and is skipped, so the bean
     * keeps its earlier value for it.
     */
    public BaseInfoBean getBaseInfoBean() {
        if(edt_designated_medical_unit!=null){
                if (edt_designated_medical_unit.getText().toString() != null) {
                    baseInfoBean.setMedicalUnit(edt_designated_medical_unit.getText().toString());
                }else {
                    baseInfoBean.setMedicalUnit("");
                }
        }
        if(edt_workuni !=null){
            if (edt_workuni.getText().toString() != null) {
                baseInfoBean.setWorkUnit(edt_workuni.getText().toString());
            }else{
                baseInfoBean.setWorkUnit("");
            }
        }
       if(edt_otherspecialtype !=null){
                if (edt_otherspecialtype.getText().toString() != null) {
                    baseInfoBean.setOtherSpecialType(edt_otherspecialtype.getText().toString());
                }else{
                    baseInfoBean.setOtherSpecialType("");
                }
        }
       if(edt_detailed_address !=null){
               if (edt_detailed_address.getText().toString() != null) {
                       baseInfoBean.setResidentAddress(edt_detailed_address.getText().toString());
               }else{
                   baseInfoBean.setResidentAddress("");
               }
       }
        if(edt_othermedicalcosttype !=null) {
            if (edt_othermedicalcosttype.getText().toString() != null) {
                baseInfoBean.setOtherMedicalCostType(edt_othermedicalcosttype.getText().toString());
            }else{
                baseInfoBean.setOtherMedicalCostType("");
            }
        }
        // The two type id strings are rebuilt from the selection flags on every call, whether or
        // not section 2 was ever bound. With nothing selected, each is set to "".
        String medicalCostTypeids = getIds(baseInfoBean.getMedicalCostTypeList());
        baseInfoBean.setMedicalCostType(medicalCostTypeids);
        String specialTypeids = getIds(baseInfoBean.getSpecialTypeList());
        baseInfoBean.setSpecialType(specialTypeids);
        if(edt_nationality !=null) {
            if (edt_nationality.getText().toString() != null) {
                baseInfoBean.setNationality(edt_nationality.getText().toString());
            }else{
                baseInfoBean.setNationality("");
            }
        }
       if(edt_nativeplace !=null) {
           if (edt_nativeplace.getText().toString() != null) {
               baseInfoBean.setNativePlace(edt_nativeplace.getText().toString());
           }else{
               baseInfoBean.setNativePlace("");
           }
       }

        return baseInfoBean;
    }

    /**
     * Collects the selected items in list order, then returns their ids joined by commas. With
     * none selected it returns "". With one selected, for example id "3", it returns "3". With ids
     * "3" and "7" selected it returns "3,7".
     */
    public String getIds(List<BaseInfoItemBean> list) {
        List<BaseInfoItemBean> temList = new ArrayList<>();
        for (BaseInfoItemBean item : list) {
            if (item.isSelected()) {
                temList.add(item);
            }
        }
        if(temList.size()==0){
            return "";
        }else if(temList.size()==1){
            return  temList.get(0).getId();
        }else{
            StringBuilder builder = new StringBuilder();
            int size = temList.size();
            for (int i = 0; i < size; i++) {
               // Every id except the last is followed by a comma, so the result has no trailing
               // separator.
               if(i!=(size-1)){
                   builder.append(temList.get(i).getId()).append(",");
               }else{
                   builder.append(temList.get(i).getId());
               }
            }
            return builder.toString();
        }

    }
}
