/*
 * Shows and edits one user's health file, for a user id passed in through the fragment arguments.
 * onCreateView builds three section headers and posts a fetch tagged 110055. onSuccessResult
 * parses the reply into a HealthInfoBean, marks each multi-select list from its stored
 * comma-separated id string and hands the result to HealthInfoAdapter. Submitting runs the other
 * way: each list's selected items are joined back into comma-separated ids and every field is
 * posted as a string under tag 11000000, whose reply message is shown as a toast. The blood type
 * dialog reports a choice only through the listener set with setBloodTypeLisenter, and failed
 * requests are logged and toasted.
 */
package cn.dranora.dbmedical.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.BaseInfoItemBean;
import cn.dranora.dbmedical.Bean.BaseInfoListBean;
import cn.dranora.dbmedical.Bean.HealthInfoBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.HealthInfoAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HealthInformationFragment extends BaseFragment {
    /**
     * Assigned in onCreateView; onSuccessResult later sets the adapter on it, so the view must be
     * created before a 110055 reply is handled.
     */
    RecyclerView rv;
    /**
     * Section headers, rebuilt by initData and passed to every new HealthInfoAdapter.
     */
    List<BaseInfoListBean> lists = new ArrayList<>();
    /**
     * Stays null until the first successful 110055 reply, and submit does nothing while it is
     * null.
     */
    HealthInfoAdapter healthInfoAdapter;
    /**
     * Key under which create stores the user id and onCreate reads it back.
     */
    static final String ID_TAG = "UID";
    String uid;
    onSelectBloodType bloodTypeLisenter;
    /**
     * Dialog positions map straight onto this array, so its order decides which string a tap
     * returns and which entry is preselected.
     */
    private String bloodTypeArr[] = {"O", "A", "B", "AB", "其他"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the instance to come from create; a fragment built without arguments gets null
        // from getArguments and this line throws.
        uid = getArguments().getString(ID_TAG);
    }

    /**
     * Puts the id in the fragment arguments instead of a field, because Android restores the
     * arguments when it recreates the fragment.
     */
    public static HealthInformationFragment create(String uid) {
        HealthInformationFragment fragment = new HealthInformationFragment();
        Bundle data = new Bundle();
        data.putString(ID_TAG, uid);
        fragment.setArguments(data);

        return fragment;
    }

    public HealthInformationFragment.onSelectBloodType getBloodTypeLisenter() {
        return bloodTypeLisenter;
    }

    public void setBloodTypeLisenter(HealthInformationFragment.onSelectBloodType bloodTypeLisenter) {
        this.bloodTypeLisenter = bloodTypeLisenter;
    }

    /**
     * Callback that receives the blood type string picked in showSelectBloodTypeDialog.
     */
    public interface onSelectBloodType {
        void onBoodTypeSelectLisener(String bloodType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_healthinfo, null);
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Headers are filled before the fetch, so the list passed to the adapter on the reply
        // already holds all three sections.
        initData();
        // The tag 110055 is echoed back to onSuccessResult and selects its first case.
        getData("4", 110055);
        return view;
    }

    /**
     * Works on the bean the adapter holds, so it sends whatever the user has edited. Each of the
     * six selection lists is turned into an id string and written back into that same bean before
     * submite sends it.
     */
    public void submit() {
        if (healthInfoAdapter != null) {
            HealthInfoBean healthInfoBean = healthInfoAdapter.getHealthInfoBean();
            List<BaseInfoItemBean> allergyList = healthInfoBean.getAllergyList();
            String s = getIds(allergyList);
            healthInfoBean.setAllergy(s);
            List<BaseInfoItemBean> fatherDiseaseeList = healthInfoBean.getFatherDiseaseeList();
            String fatherDiseaseeListIds = getIds(fatherDiseaseeList);
            healthInfoBean.setFatherDisease(fatherDiseaseeListIds);
            List<BaseInfoItemBean> motherDiseaseeList = healthInfoBean.getMotherDiseaseeList();
            String motherDiseaseeListIds = getIds(motherDiseaseeList);
            healthInfoBean.setMotherDisease(motherDiseaseeListIds);
            List<BaseInfoItemBean> brotherDiseaseeList = healthInfoBean.getBrotherDiseaseeList();
            String brotherDiseaseeListIds = getIds(brotherDiseaseeList);
            healthInfoBean.setBrotherDisease(brotherDiseaseeListIds);
            List<BaseInfoItemBean> childDiseaseeList = healthInfoBean.getChildDiseaseeList();
            String childDiseaseeListIds = getIds(childDiseaseeList);
            healthInfoBean.setChildrenDisease(childDiseaseeListIds);
            List<BaseInfoItemBean> disabilityList = healthInfoBean.getDisabilityList();
            String disabilityListIds = getIds(disabilityList);
            healthInfoBean.setDisability(disabilityListIds);

            submite(healthInfoBean);
        }
    }

    /**
     * Starts from the shared base parameter map and adds one entry per field. Every bean value
     * goes through returnString, so an unset field is sent as "" rather than "null".
     */
    public void submite(HealthInfoBean healthInfoBean) {
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        param.put("UserID", uid);                                //	用户ID
        param.put("Blood", "" + returnString(healthInfoBean.getBlood()));                                //	血型
        param.put("RH", "" + returnString(healthInfoBean.getRH()));                                //	是否RH阴性血
        param.put("Height", "" + returnString(healthInfoBean.getHeight()));                                //	身高
        param.put("Weight", "" + returnString(healthInfoBean.getWeight()));                                //	体重
        param.put("Waist", "" + returnString(healthInfoBean.getWaist()));                                //	腰围
        param.put("Hipline", "" + returnString(healthInfoBean.getHipline()));                                //	臀围
        // Both BMI2 and BMI1 are sent; BMI1 takes its value from getBMI.
        param.put("BMI2", "" + returnString(healthInfoBean.getBMI2()));
        param.put("BMI1", "" + returnString(healthInfoBean.getBMI()));                                //	BMI
        param.put("Allergy", "" + returnString(healthInfoBean.getAllergy()));                                //	过敏的ID用逗号隔开
        param.put("OtherAllergyDepict", "" + returnString(healthInfoBean.getOtherAllergyDepict()));                                //	其他过敏说明
        param.put("IsDisease", "" + returnString(healthInfoBean.getIsDisease()));                                //	是否传染病
        param.put("IsDiseaseName", "" + returnString(healthInfoBean.getIsDiseaseName()));                                //	传染病名称
        param.put("DiseaseTime", "" + returnString(healthInfoBean.getDiseaseTime()));                                //	发病时间
        param.put("IsOperation", "" + returnString(healthInfoBean.getIsOperation()));                                //	是否手术
        param.put("OperationName", "" + returnString(healthInfoBean.getOperationName()));                                //	手术名称
        param.put("OperationTime", "" + returnString(healthInfoBean.getOperationTime()));                                //	手术时间
        param.put("IsTrauma", "" + returnString(healthInfoBean.getIsTrauma()));                                //	是否外伤
        param.put("TraumaName", "" + returnString(healthInfoBean.getTraumaName()));                                //	外伤名称
        param.put("TraumaTime", "" + returnString(healthInfoBean.getTraumaTime()));                                //	外伤时间
        param.put("IsBlood", "" + returnString(healthInfoBean.getIsBlood()));                                //	是否输血
        param.put("BloodReads", "" + returnString(healthInfoBean.getBloodReads()));                                //	输血原因
        param.put("BloodTime", "" + returnString(healthInfoBean.getBloodTime()));                                //	输血时间
        param.put("IsFatherDisease", "" + returnString(healthInfoBean.getIsFatherDisease()));                                //	父亲是否患病
        param.put("FatherDisease", "" + returnString(healthInfoBean.getFatherDisease()));                                //	父亲患病的疾病ID用逗号隔开
        param.put("OtherFatherDisease", "" + returnString(healthInfoBean.getOtherFatherDisease()));                                //	父亲其他患病
        param.put("IsMotherDisease", "" + returnString(healthInfoBean.getIsMotherDisease()));                                //	母亲是否患病
        param.put("MotherDisease", "" + returnString(healthInfoBean.getMotherDisease()));                                //	母亲患病的疾病ID用逗号隔开
        param.put("OtherMotherDisease", "" + returnString(healthInfoBean.getOtherMotherDisease()));                                //	母亲其他患病
        param.put("IsBrotherDisease", "" + returnString(healthInfoBean.getIsBrotherDisease()));                                //	兄弟姐妹是否患病
        param.put("BrotherDisease", "" + returnString(healthInfoBean.getBrotherDisease()));                                //	兄弟姐妹患病的疾病ID用逗号隔开
        param.put("OtherBrotherDisease", "" + returnString(healthInfoBean.getOtherBrotherDisease()));                                //	兄弟姐妹其他患病
        param.put("IsChildrenDisease", "" + returnString(healthInfoBean.getIsChildrenDisease()));                                //	子女是否患病
        param.put("ChildrenDisease", "" + returnString(healthInfoBean.getChildrenDisease()));                                //	子女患病的疾病ID用逗号隔开
        param.put("OtherChildrenDisease", "" + returnString(healthInfoBean.getOtherChildrenDisease()));                                //	子女其他患病
        param.put("IsHistoryDisease", "" + returnString(healthInfoBean.getIsHistoryDisease()));                               //	是否有既往史
        param.put("HistoryDisease", "" + returnString(healthInfoBean.getHistoryDisease()));                                //	既往史
        param.put("IsDisability", "" + returnString(healthInfoBean.getIsDisability()));                                //	是否残疾
        param.put("Disability", "" + returnString(healthInfoBean.getDisability()));                                //	残疾的ID用逗号隔开
        param.put("OtherDisability", "" + returnString(healthInfoBean.getOtherDisability()));                               //	其他残疾备注
        // The tag 11000000 is echoed back to onSuccessResult, whose second case toasts the
        // server's message.
        HttpUtilsByString.getDataFromServerByPost(this, 11000000, false, "正在加载...", param, "https://api.medical-records.example/API/UserHealthFile/EditPersonalUser");
    }

    /**
     * Maps null to "" and returns any other value unchanged.
     */
    public String returnString(String param) {
        if (param == null)
            return "";
        else
            return param;
    }

    /**
     * Joins the ids of the selected items with commas. For example, items with ids 3, 7 and 9
     * where 3 and 9 are selected give "3,9", a single selection gives just its id, and no
     * selection gives "".
     */
    public String getIds(List<BaseInfoItemBean> param) {
        List<BaseInfoItemBean> tempList = new ArrayList<>();
        for (BaseInfoItemBean item : param) {
            if (item.isSelected()) {
                tempList.add(item);
            }
        }
        String result;
        if (tempList.size() == 0) {
            result = "";
        } else if (tempList.size() == 1) {
            result = tempList.get(0).getId();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // j holds the size, so the comma is added after every entry except the last and the
            // result has no trailing separator.
            for (int i = 0, j = tempList.size(); i < j; i++) {
                if (i != j - 1) {
                    stringBuilder.append(tempList.get(i).getId()).append(",");
                } else {
                    stringBuilder.append(tempList.get(i).getId());
                }
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    public void loadData() {

    }

    /**
     * The type is sent as "ID", and the flag becomes the request tag that picks the case in
     * onSuccessResult.
     */
    public void getData(String type, int flag) {
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        // getData is first called from onCreateView, before BaseFragment.onViewCreated sets
        // mUserInfo, so it is created here if it is still null.
        if (mUserInfo == null) {
            mUserInfo = new UserInfo(getActivity());
        }
        param.put("ID", type);
        param.put("UserID", uid);
        HttpUtilsByString.getDataFromServerByPost(this, flag, false, "正在加载...", param, "https://api.medical-records.example/API/UserHealthFile/UserHealthFileInfo");

    }

    @Override
    public void initData() {
        super.initData();
        // Clearing first means a repeated call rebuilds the three headers instead of adding a
        // second set.
        lists.clear();
        lists.add(new BaseInfoListBean("健康数据", false, 0, 3));
        lists.add(new BaseInfoListBean("我的疾病史", false, 1, 4));
        lists.add(new BaseInfoListBean("家族/个人病史", false, 2, 5));
    }

    public void showSelectBloodTypeDialog(String currentType) {
        // Defaults to index 1, so a null or unmatched current type preselects "A". The values in
        // the array differ from each other, so at most one index can match.
        int selectIndex = 1;
        if (currentType != null) {
            for (int i = 0; i < bloodTypeArr.length; i++) {
                if (currentType.equals(bloodTypeArr[i])) {
                    selectIndex = i;
                }
            }
        }
        new AlertDialog.Builder(getContext())
                .setTitle("选择血型")
                .setSingleChoiceItems(bloodTypeArr, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, tapping an item only closes the dialog.
                        if (bloodTypeLisenter != null) {
                            bloodTypeLisenter.onBoodTypeSelectLisener(bloodTypeArr[which]);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onSuccessResult(String result, int errorCode, int requestTag) {
        super.onSuccessResult(result, errorCode, requestTag);
        switch (requestTag) {
            case 110055:
                HealthInfoBean healthInfoBean = null;
                healthInfoBean = BaseResult.parseToT(result, HealthInfoBean.class);
                // The allergy list is rebuilt with its own stored ids marked before it is put back
                // into the bean.
                List<BaseInfoItemBean> allergyList = healthInfoBean.getAllergyList();
                allergyList = getList(allergyList, healthInfoBean.getAllergy());
                healthInfoBean.setAllergyList(allergyList);
                // The father, mother, sibling and children lists all start from the same
                // getDiseaseeList. getList copies every item, so ticking a disease for one
                // relative does not mark it for the others.
                List<BaseInfoItemBean> motherlists = healthInfoBean.getDiseaseeList();
                motherlists = getList(motherlists, healthInfoBean.getMotherDisease());
                List<BaseInfoItemBean> brothelists = healthInfoBean.getDiseaseeList();
                brothelists = getList(brothelists, healthInfoBean.getBrotherDisease());
                List<BaseInfoItemBean> childrenlists = healthInfoBean.getDiseaseeList();
                childrenlists = getList(childrenlists, healthInfoBean.getChildrenDisease());
                List<BaseInfoItemBean> fatherlists = healthInfoBean.getDiseaseeList();
                fatherlists = getList(fatherlists, healthInfoBean.getFatherDisease());
                List<BaseInfoItemBean> disabilityList = healthInfoBean.getDisabilityList();
                disabilityList = getList(disabilityList, healthInfoBean.getDisability());
                healthInfoBean.setFatherDiseaseeList(fatherlists);
                healthInfoBean.setMotherDiseaseeList(motherlists);
                healthInfoBean.setBrotherDiseaseeList(brothelists);
                healthInfoBean.setChildDiseaseeList(childrenlists);
                healthInfoBean.setDisabilityList(disabilityList);
                // A new adapter is built for each successful fetch and replaces the old one, and
                // submit reads its bean from this adapter.
                healthInfoAdapter = new HealthInfoAdapter(lists, healthInfoBean, this);
                rv.setAdapter(healthInfoAdapter);
                break;
            case 11000000:
                // Shows the "Msg" field of the reply. The context check skips the toast when the
                // reply arrives after the fragment has been detached.
                String msg = JSON.parseObject(result).getString("Msg");
                if (getContext() != null) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Returns new copies of the items, with selection flags set from the comma-separated ids in
     * values, and leaves the input list untouched. For "2,5", items 2 and 5 are selected and all
     * others keep their copied flag. For "2", item 2 is selected and every other item is cleared.
     * For null or "", the copies come back with their original flags.
     */
    public List<BaseInfoItemBean> getList(List<BaseInfoItemBean> lists, String values) {
        List<BaseInfoItemBean> lists2 = new ArrayList<>();
        for (BaseInfoItemBean bean : lists) {
            BaseInfoItemBean tmpObj = new BaseInfoItemBean();
            tmpObj.setId(bean.getId());
            tmpObj.setText(bean.getText());
            tmpObj.setSelected(bean.isSelected());
            lists2.add(tmpObj);
        }
        if (values != null && values.length() > 0) {
            if (values.contains(",")) {
                // Ids are compared with equals after splitting on the comma, so "2, 5" would fail
                // to match id 5 because of its leading space.
                String[] split = values.split(",");
                for (int i = 0; i < lists2.size(); i++) {
                    for (String item : split) {
                        if (lists2.get(i).getId().equals(item)) {
                            lists2.get(i).setSelected(true);
                        }
                    }
                }
            } else {
                for (int i = 0; i < lists2.size(); i++) {
                    if (lists2.get(i).getId().equals(values)) {
                        lists2.get(i).setSelected(true);
                    } else {
                        lists2.get(i).setSelected(false);
                    }
                }
            }
        }
        return lists2;
    }

    @Override
    public void onFaileResult(String result, int errorCode, int requestTag) {
        super.onFaileResult(result, errorCode, requestTag);
        // The raw failure text is logged under "devlog" and also shown to the user as a toast.
        LogUtils.showLog("devlog", result);
        if (getContext() != null) {
            Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
        }
    }


}
