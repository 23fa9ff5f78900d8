/*
 * Shows the signed-in user's family group as fixed slots: two pairs of parents, a husband, a wife
 * and up to two children. Every onResume posts the list request tagged 110100. onSuccessResult
 * parses the reply with Gson into familydata, and updateui then fills names and avatars by
 * relation code. A tap on a slot looks up its member in familydata: a member with a linked account
 * opens one page, one without opens another, and an empty slot opens the link-or-create dialog.
 * When the screen is launched with a nonzero Ispush extra, a dialog offers to accept or refuse a
 * join request, and either answer re-fetches the list.
 */
package cn.dranora.dbmedical.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.commonlibrary.view.EaseImageView;
import cn.dranora.dbmedical.Bean.DelBean;
import cn.dranora.dbmedical.Bean.EventBean;
import cn.dranora.dbmedical.Bean.Familydata;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.fragment.SelfDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyMemberActivity extends BaseActivity {


    /**
     * Read in updateui for the stored "user_id", which marks the husband or wife slot that belongs
     * to the current user.
     */
    public UserInfo mUserInfo;
    @BindView(R.id.guanxi1)
    TextView guanxi1;
    @BindView(R.id.guanxi2)
    TextView guanxi2;
    @BindView(R.id.iv_father_img1)
    EaseImageView IvFatherImg1;
    @BindView(R.id.iv_mother_img1)
    EaseImageView IvMotherImg1;
    @BindView(R.id.iv_father_img2)
    EaseImageView IvFatherImg2;
    @BindView(R.id.iv_mother_img2)
    EaseImageView IvMotherImg2;
    @BindView(R.id.iv_husband_img)
    EaseImageView IvHusbandImg;
    @BindView(R.id.iv_wife_img)
    EaseImageView IvWifeImg;
    @BindView(R.id.iv_children_img1)
    EaseImageView IvChildrenImg1;
    @BindView(R.id.iv_children_img2)
    EaseImageView IvChildrenImg2;

    @BindView(R.id.tv_father_name1)
    TextView TvFatherName1;
    @BindView(R.id.tv_mother_name1)
    TextView TvMotherName1;
    @BindView(R.id.tv_father_name2)
    TextView TvFatherName2;
    @BindView(R.id.tv_mother_name2)
    TextView TvMotherName2;
    @BindView(R.id.tv_husband_name)
    TextView TvHusbandName;
    @BindView(R.id.tv_wife_name)
    TextView TvWifeName;
    @BindView(R.id.tv_children_name1)
    TextView TvchildrenName1;
    @BindView(R.id.tv_children_name2)
    TextView TvchildrenName2;
    @BindView(R.id.tv_remind)
    TextView TvRemind;
    /**
     * Last parsed list reply. It stays null until the first 110100 success, so getid and both
     * child tap branches guard against null.
     */
    Familydata familydata;
    /**
     * Relation code of the slot tapped last. The dialog buttons built in tanchuan read it when
     * pressed, so each onClick branch sets it before calling tanchuan.
     */
    int relationship;
    int familyid;
    /**
     * Relation-7 entries from the last updateui, kept in reply order and rebuilt on every call.
     */
    List<Familydata.DataBean> familydata112;
    Familydata.DataBean bean;
    /**
     * Raw JSON from the "data" extra. It is only set when Ispush is nonzero.
     */
    String data;
    int Ispush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member);
        ButterKnife.bind(this);
        setActionBar("家庭成员");
        mUserInfo = new UserInfo(this);
        // Registered here and unregistered in onDestroy. Both delePage and onEnvnet close the
        // screen when their event type is posted.
        EventBus.getDefault().register(this);
        Ispush = getIntent().getIntExtra("Ispush", 0);

        // The push payload must hold TrueName, UserID, FamilyRelation and FamilyID. getString
        // throws JSONException if any of them is missing; the trace is then printed and no dialog
        // is shown.
        if (Ispush != 0) {
            data = getIntent().getStringExtra("data");
            try {
                JSONObject json = new JSONObject(data);
                tanchuan2(json.getString("TrueName"), json.getString("UserID"), json.getString("FamilyRelation"), json.getString("FamilyID"));

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Closes this screen whenever a DelBean is posted on the default bus; it is delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delePage(DelBean bean) {
        finish();
    }


    /**
     * Sends only the base parameter map. Flag 110100 routes the reply to the Gson parse in
     * onSuccessResult.
     */
    private void getListdata() {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 110100, false, "正在加载...", param, "https://api.healthcloud.example/API/FamilyGroup/FamilyGroupList");
    }

    /**
     * For relation codes 1 to 6, the first reply entry with the matching code decides what
     * happens. A FamilyUserID above zero means a linked account and passes the whole bean to
     * toMyHomePageActivity; otherwise the entry's ID and the code go to toFamilyHomePageActivity.
     * No entry opens the dialog.
     */
    @Override
    @OnClick({R.id.iv_father_img1, R.id.iv_mother_img1, R.id.iv_father_img2, R.id.iv_mother_img2, R.id.iv_husband_img, R.id.iv_wife_img, R.id.iv_children_img1, R.id.iv_children_img2, R.id.tv_father_name1, R.id.tv_mother_name1, R.id.tv_father_name2, R.id.tv_mother_name2, R.id.tv_husband_name, R.id.tv_wife_name, R.id.tv_children_name1, R.id.tv_children_name2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_father_img1:
                // Example: a reply entry with FamilyRelation 1 and FamilyUserID 0 leads to the
                // family home page with that entry's ID and relationship 1.
                relationship = 1;
                bean = getid(relationship);
                if (bean != null) {
                    if (bean.getFamilyUserID() > 0) {
                        ChangeToUtil.toMyHomePageActivity(this, bean);
                    } else {
                        ChangeToUtil.toFamilyHomePageActivity(this, bean.getID(), relationship);
                    }
                } else {
                    tanchuan();
                }

                break;
            case R.id.iv_mother_img1:
                relationship = 2;
                bean = getid(relationship);
                if (bean != null) {
                    if (bean.getFamilyUserID() > 0) {
                        ChangeToUtil.toMyHomePageActivity(this, bean);
                    } else {
                        ChangeToUtil.toFamilyHomePageActivity(this, bean.getID(), relationship);
                    }
                } else {
                    tanchuan();
                }

                break;
            case R.id.iv_father_img2:
                relationship = 3;
                bean = getid(relationship);
                if (bean != null) {
                    if (bean.getFamilyUserID() > 0) {
                        ChangeToUtil.toMyHomePageActivity(this, bean);
                    } else {
                        ChangeToUtil.toFamilyHomePageActivity(this, bean.getID(), relationship);
                    }
                } else {
                    tanchuan();
                }

                break;
            case R.id.iv_mother_img2:
                relationship = 4;
                bean = getid(relationship);
                if (bean != null) {
                    if (bean.getFamilyUserID() > 0) {
                        ChangeToUtil.toMyHomePageActivity(this, bean);
                    } else {
                        ChangeToUtil.toFamilyHomePageActivity(this, bean.getID(), relationship);
                    }
                } else {
                    tanchuan();
                }

                break;
            case R.id.iv_husband_img:
                relationship = 5;
                bean = getid(relationship);
                if (bean != null) {
                    if (bean.getFamilyUserID() > 0) {
                        ChangeToUtil.toMyHomePageActivity(this, bean);
                    } else {
                        ChangeToUtil.toFamilyHomePageActivity(this, bean.getID(), relationship);
                    }
                } else {
                    tanchuan();
                }

                break;
            case R.id.iv_wife_img:
                relationship = 6;
                bean = getid(relationship);
                if (bean != null) {
                    if (bean.getFamilyUserID() > 0) {
                        ChangeToUtil.toMyHomePageActivity(this, bean);
                    } else {
                        ChangeToUtil.toFamilyHomePageActivity(this, bean.getID(), relationship);
                    }
                } else {
                    tanchuan();
                }

                break;
            // Both child slots share code 7, so the reply is filtered here instead of calling
            // getid, which would only ever return the first child. This image uses index 0 of the
            // filtered list.
            case R.id.iv_children_img1:
                relationship = 7;
                List<Familydata.DataBean> familydata111 = new ArrayList<>();
                // Before any reply, an empty list is used, so the tap falls through to the dialog.
                List<Familydata.DataBean> data = familydata == null ? new ArrayList<Familydata.DataBean>() : familydata.getData();
                for (Familydata.DataBean bean : data) {
                    if (relationship == bean.getFamilyRelation()) {
                        familydata111.add(bean);
                    }
                }

                if (familydata111.size() > 0) {
                    if (familydata111.get(0).getFamilyUserID() > 0) {
                        ChangeToUtil.toMyHomePageActivity(this, familydata111.get(0));
                    } else {
                        ChangeToUtil.toFamilyHomePageActivity(this, familydata112.get(0).getID(), relationship);
                    }
                } else {
                    tanchuan();
                }

                break;
            case R.id.iv_children_img2:
                relationship = 7;

                List<Familydata.DataBean> familydata222 = new ArrayList<>();
                List<Familydata.DataBean> data1 = familydata == null ? new ArrayList<Familydata.DataBean>() : familydata.getData();
                for (Familydata.DataBean bean : data1) {
                    if (relationship == bean.getFamilyRelation()) {
                        familydata222.add(bean);
                    }
                }
                // The second child image needs at least two relation-7 entries. With one child the
                // size is 1, so the dialog opens to add another.
                if (familydata222.size() > 1) {
                    if (familydata222.get(1).getFamilyUserID() > 0) {
                        ChangeToUtil.toMyHomePageActivity(this, familydata222.get(1));
                    } else {
                        ChangeToUtil.toFamilyHomePageActivity(this, familydata222.get(1).getID(), relationship);
                    }
                } else {
                    tanchuan();
                }

                break;

            // Name-label taps skip the lookup and always open the dialog with the slot's code.
            case R.id.tv_father_name1:
                relationship = 1;
                tanchuan();
                break;
            case R.id.tv_mother_name1:
                relationship = 2;
                tanchuan();
                break;
            case R.id.tv_father_name2:
                relationship = 3;
                tanchuan();
                break;
            case R.id.tv_mother_name2:
                relationship = 4;
                tanchuan();
                break;
            case R.id.tv_husband_name:
                relationship = 5;
                tanchuan();
                break;
            case R.id.tv_wife_name:
                relationship = 6;
                tanchuan();
                break;
            case R.id.tv_children_name1:
                relationship = 7;
                tanchuan();
                break;
            case R.id.tv_children_name2:
                relationship = 7;
                tanchuan();
                break;
            default:
                break;
        }
    }

    /**
     * Fetching on each resume means returning from the add, search or home page screens shows
     * current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getListdata();

    }

    /**
     * Same as delePage, but triggered by an EventBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnvnet(EventBean bean) {
        finish();
    }

    /**
     * 110100 parses the reply and redraws. 110107 and 110106 are the accept and refuse replies;
     * both only re-fetch the list so the outcome appears.
     */
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110100:
                Log.d(TAG, "onSuccessResult: " + data);
                Gson gson = new Gson();
                // Replaces the whole previous reply. updateui and getid iterate getData() without
                // a null check.
                familydata = gson.fromJson(data, Familydata.class);
                updateui();
                break;
            case 110107:
                getListdata();
                break;
            case 110106:
                getListdata();
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan that returns the first entry whose FamilyRelation equals id. It returns null
     * when no reply has arrived yet or nothing matches. For code 7 it would only ever give the
     * first child.
     */
    public Familydata.DataBean getid(int id) {
        if (familydata != null) {

            List<Familydata.DataBean> data = familydata.getData();
            for (Familydata.DataBean bean : data) {
                //1,父亲，2，母亲，3，二父，4，二母， 5丈夫，6妻子，7子女
                if (id == bean.getFamilyRelation()) {
                    return bean;
                }

            }
        }
        return null;
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Shows the server's failure message for any flag; no retry is made.
        ToastUtils.showErrorToast(mContext, msg);
    }

    /**
     * Walks the reply once and writes each single-slot relation into its views. Relation-7 entries
     * are collected in order, the first two fill the child slots, and any further ones are not
     * shown. A slot with no entry keeps its previous text and image. Example: three children give
     * size 3, so slots 1 and 2 show entries 0 and 1.
     */
    public void updateui() {
        familydata112 = new ArrayList<>();
        for (int i = 0; i < familydata.getData().size(); i++) {
            //1,父亲，2，母亲，3，二父，4，二母， 5丈夫，6妻子，7子女
            switch (familydata.getData().get(i).getFamilyRelation()) {
                case 1:
                    TvFatherName1.setText(familydata.getData().get(i).getFamilyName());
                    modifyname(TvFatherName1);
                    // Taken only from the relation-1 entry's ID.
                    familyid = familydata.getData().get(i).getID();
                    GlideUtils.loaderUser(this, familydata.getData().get(i).getHeadSculpture(), IvFatherImg1);
                    break;
                case 2:
                    TvMotherName1.setText(familydata.getData().get(i).getFamilyName());
                    modifyname(TvMotherName1);
                    GlideUtils.loaderUser(this, familydata.getData().get(i).getHeadSculpture(), IvMotherImg1);
                    break;
                case 3:
                    TvFatherName2.setText(familydata.getData().get(i).getFamilyName());
                    modifyname(TvFatherName2);
                    GlideUtils.loaderUser(this, familydata.getData().get(i).getHeadSculpture(), IvFatherImg2);
                    break;
                case 4:
                    TvMotherName2.setText(familydata.getData().get(i).getFamilyName());
                    modifyname(TvMotherName2);
                    GlideUtils.loaderUser(this, familydata.getData().get(i).getHeadSculpture(), IvMotherImg2);
                    break;
                case 5:
                    TvHusbandName.setText(familydata.getData().get(i).getFamilyName());
                    modifyname(TvHusbandName);
                    GlideUtils.loaderUser(this, familydata.getData().get(i).getHeadSculpture(), IvHusbandImg);
                    // Compares the stored user_id string with FamilyUserID turned into text; for
                    // example, "123" equals 123 + "". When they match, the husband's relation
                    // label is replaced with the self label.
                    if (mUserInfo.read("user_id").equals(familydata.getData().get(i).getFamilyUserID() + "")) {
                        guanxi1.setText("本人");
                    }
                    break;
                case 6:
                    TvWifeName.setText(familydata.getData().get(i).getFamilyName());
                    modifyname(TvWifeName);
                    GlideUtils.loaderUser(this, familydata.getData().get(i).getHeadSculpture(), IvWifeImg);
                    if (mUserInfo.read("user_id").equals(familydata.getData().get(i).getFamilyUserID() + "")) {
                        guanxi2.setText("本人");
                    }
                    break;
                case 7:
                    familydata112.add(familydata.getData().get(i));
                    break;
            }
        }
        // One child fills only the first child slot; two or more also fill the second.
        if (familydata112.size() == 1) {
            TvchildrenName1.setText(familydata112.get(0).getFamilyName());
            modifyname(TvchildrenName1);
            GlideUtils.loaderUser(this, familydata112.get(0).getHeadSculpture(), IvChildrenImg1);
        } else if (familydata112.size() > 1) {
            TvchildrenName1.setText(familydata112.get(0).getFamilyName());
            modifyname(TvchildrenName1);
            GlideUtils.loaderUser(this, familydata112.get(0).getHeadSculpture(), IvChildrenImg1);
            TvchildrenName2.setText(familydata112.get(1).getFamilyName());
            modifyname(TvchildrenName2);
            GlideUtils.loaderUser(this, familydata112.get(1).getHeadSculpture(), IvChildrenImg2);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @SuppressLint("ResourceAsColor")
    public void modifyname(TextView v) {
        v.setClickable(false);
        v.setBackgroundResource(R.color.white);
        v.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Shared by both dialogs. Each call replaces it, and the button listeners dismiss through this
     * field.
     */
    private SelfDialog selfDialog;

    /**
     * Asks whether the relative already has an account. Yes opens account search and no opens the
     * family base-info form; both pass the current relationship and 0.
     */
    private void tanchuan() {
        selfDialog = new SelfDialog(this);
        selfDialog.setTitle("您的家人是否有康途医生账号");
        selfDialog.setMessage(" ");
        selfDialog.setYesOnclickListener("有（关联账号）", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                ChangeToUtil.toAccountSearchActivity(FamilyMemberActivity.this, relationship, 0);
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("无（创建账号）", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {

                ChangeToUtil.toPersonalBaseInfoFamily(FamilyMemberActivity.this, relationship, 0,0);
                selfDialog.dismiss();
            }
        });
        // Only this dialog can be dismissed by touching outside it; tanchuan2 leaves the dialog's
        // default.
        selfDialog.setCanceledOnTouchOutside(true);
        selfDialog.show();
    }

    /**
     * Accept calls tureadd with the payload's UserID, FamilyRelation and FamilyID; refuse calls
     * falseadd with the UserID only.
     */
    private void tanchuan2(String turename, String userid, String familyRelation, String familyid) {
        selfDialog = new SelfDialog(this);
        selfDialog.setTitle("用户" + turename + "申请添加您为家庭成员");
        selfDialog.setMessage(" ");
        selfDialog.setYesOnclickListener("确认通过", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                tureadd(userid, familyRelation, familyid);
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("拒绝添加", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                falseadd(userid);
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    /**
     * Tagged 110107, so a success re-fetches the list.
     */
    private void tureadd(String id, String FamilyRelation, String familyid) {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("ID", id);
        param.put("FamilyRelation", FamilyRelation);
        param.put("FamilyID", familyid);
        HttpUtilsByString.getDataFromServerByPost(this, 110107, false, "正在加载...", param, "https://api.healthcloud.example/Api/FamilyGroup/FamilyGroupConfirm");
    }

    /**
     * Tagged 110106, so a success re-fetches the list.
     */
    private void falseadd(String id) {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("ID", id);
        HttpUtilsByString.getDataFromServerByPost(this, 110106, false, "正在加载...", param, "https://api.healthcloud.example/Api/FamilyGroup/FamilyGroupRefuse");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach the finished activity.
        EventBus.getDefault().unregister(this);
    }

}
