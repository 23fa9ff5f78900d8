/*
 * Shows a health-profile screen for either a family member passed in the intent or the signed-in
 * user, with four fragment pages in a ViewPager tied to a TabLayout and a row of icons. onCreate
 * fills the header from the intent's Familydata.DataBean when it belongs to someone other than the
 * stored user, and otherwise from UserInfo. Either way it sets id, which initPager hands to every
 * fragment, so the header branch must run before initPager. The page listener keeps pageSelected
 * current, and the submit button uses it to pick a fragment. Deleting a member goes through a
 * confirm dialog, then a POST whose reply arrives in onSuccessResult under flag 110109.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.DateUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.commonlibrary.view.EaseImageView;
import cn.dranora.dbmedical.Bean.AgeBean;
import cn.dranora.dbmedical.Bean.DelBean;
import cn.dranora.dbmedical.Bean.Familydata;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.TabPagerAdapter;
import cn.dranora.dbmedical.fragment.BaseInfoFragment;
import cn.dranora.dbmedical.fragment.HealthInformationFragment;
import cn.dranora.dbmedical.fragment.LivingHabitsFragment;
import cn.dranora.dbmedical.fragment.OtherInformationFragment;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.view.SelfDialog;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseActivity for mUserInfo, setActionBar and the network callback onSuccessResult.
 */
public class MyHomePageActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout = null;
    @BindView(R.id.viewpager)
    ViewPager mViewPager = null;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_age)
    TextView mAge;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.guanxi)
    TextView guanxi;

    @BindView(R.id.iv_baseinfo)
    ImageView iv_baseinfo;
    @BindView(R.id.iv_healthinfo)
    ImageView iv_healthinfo;
    @BindView(R.id.iv_livehobite_info)
    ImageView iv_livehobite_info;
    @BindView(R.id.iv_otherinfo)
    ImageView iv_otherinfo;
    @BindView(R.id.back)
    TextView back;


    @BindView(R.id.img_head_icon)
    EaseImageView img_head_icon;

    /**
     * Order is fixed: index 0 to 3 matches the tab positions and the casts in the submit listener
     * and onPageSelected, so reordering breaks those casts.
     */
    ArrayList<Fragment> FRAGMENTS;
    Unbinder unbinder;
    /**
     * Starts at 0 to match the pager's first page; only onPageSelected changes it.
     */
    int pageSelected = 0;
    @BindView(R.id.right)
    TextView right;

    private SelfDialog selfDialog;
    /**
     * User id whose records the four fragments load; set in either onCreate branch before
     * initPager reads it.
     */
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_page);
        // Registration lets onEventAge receive AgeBean posts; onDestroy undoes it.
        EventBus.getDefault().register(this);

        // mUserInfo comes from BaseActivity; it is created here if still null because both
        // branches below read it.
        if (mUserInfo == null) {
            mUserInfo = new UserInfo(this);
        }
        // Binding must follow setContentView, since the @BindView fields resolve against the
        // inflated layout and stay null until this call.
        unbinder = ButterKnife.bind(this);

        final Familydata.DataBean bean = (Familydata.DataBean) getIntent().getSerializableExtra("DataBean");

        // The member branch runs only if a bean arrived and its FamilyUserID, as text, differs
        // from the stored "user_id"; a bean whose id equals the stored one falls to the
        // own-profile branch.
        if (bean != null && !String.valueOf(bean.getFamilyUserID()).equals(mUserInfo.read("user_id"))) {
            if (bean.getHeadSculpture() != null) {
                GlideUtils.loader(MyHomePageActivity.this, bean.getHeadSculpture(), img_head_icon);
            }
            if (bean.getSex() == 2) {
                tv_sex.setText("女");
            } else {
                tv_sex.setText("男");
            }
           // No submit listener is attached in this branch, and the button is hidden while still
           // taking up its space.
           btn_submit.setVisibility(View.INVISIBLE);
            id=String.valueOf(bean.getFamilyUserID());
            setActionBar("健康档案");
            right.setVisibility(View.VISIBLE);
            right.setText("删除成员");
            mName.setText(bean.getFamilyName());
            // Relation codes 1 to 7 each set a label; any other code leaves guanxi with its layout
            // text.
            if(bean.getFamilyRelation()==1){
                guanxi.setText("父母");
            }
            if(bean.getFamilyRelation()==2){
                guanxi.setText("父母");
            }
            if(bean.getFamilyRelation()==3){
                guanxi.setText("父母");
            }
            if(bean.getFamilyRelation()==4){
                guanxi.setText("父母");
            }
            if(bean.getFamilyRelation()==5){
                if(mUserInfo.read("user_id").equals(id)){
                    guanxi.setText("本人");
                }else {
                    guanxi.setText("丈夫");
                }
            }
            if(bean.getFamilyRelation()==6){
                if(mUserInfo.read("user_id").equals(id)){
                    guanxi.setText("本人");
                }else {
                    guanxi.setText("妻子");
                }
            }
            if(bean.getFamilyRelation()==7){
                guanxi.setText("子女");
            }

        } else {
            if (mUserInfo == null) {
                mUserInfo = new UserInfo(this);
            }
            // Only the stored value "2" shows "女"; any other value shows "男".
            String sex = mUserInfo.read("SEX");
            String imgurl = mUserInfo.read("AvatarURL");
            GlideUtils.loader(MyHomePageActivity.this, imgurl, img_head_icon);
            if (sex.equals("2")) {
                tv_sex.setText("女");
            } else {
                tv_sex.setText("男");
            }

            id=String.valueOf(mUserInfo.read("user_id"));
            setActionBar("家庭档案");
            String birthDay = mUserInfo.read("BirthDate");
            if(birthDay!=null){
                // Age counts whole years only: it subtracts the first four characters of the birth
                // date from those of the current date. A current year of Y and a birth year of B
                // show Y−B regardless of month. A BirthDate not starting with four digits uses the
                // current year and so shows 0.
                String currentYear = DateUtils.getCurrentDate().substring(0, 4);
                String birthYear = birthDay.matches("\\d{4}.*") ? birthDay.substring(0, 4) : currentYear;
                int age = Integer.valueOf(currentYear) - Integer.valueOf(birthYear);
                mAge.setText(age + " 岁");
                // The name is set and the right-hand action hidden only when BirthDate exists;
                // otherwise both keep their layout state.
                String TrueName = mUserInfo.read("name");
                mName.setText(TrueName);
                right.setVisibility(View.GONE);
            }

            // Sends the submit to the fragment of the visible page; the casts assume the FRAGMENTS
            // order from initPager.
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageSelected == 0) {
                        BaseInfoFragment baseInfoFragment = (BaseInfoFragment) FRAGMENTS.get(pageSelected);
                        baseInfoFragment.submit();
                    } else if (pageSelected == 1) {
                        HealthInformationFragment healthInformationFragment = (HealthInformationFragment) FRAGMENTS.get(pageSelected);
                        healthInformationFragment.submit();
                    } else if (pageSelected == 2) {
                        LivingHabitsFragment livingHabitsFragment = (LivingHabitsFragment) FRAGMENTS.get(2);
                        livingHabitsFragment.submit(20000000);

                    } else if (pageSelected == 3) {
                        OtherInformationFragment otherInformationFragment = (OtherInformationFragment) FRAGMENTS.get(3);
                        otherInformationFragment.submit();


                    }

                }
            });
        }
        // All icons are reset, then the first is highlighted, because the pager opens on page 0
        // and onPageSelected does not fire for that first page.
        recycleIcon();
        iv_baseinfo.setImageResource(R.mipmap.icon_baseinfo_select);
        setImageOnClick();
        // Passes the bean's record ID, not its FamilyUserID, to the delete dialog. The listener
        // reads the final bean captured above.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tanchuan(String.valueOf(bean.getID()));
            }
        });

        // initPager comes last because it needs id from the branch above.
        initTabLayout();
        initPager();
    }

    /**
     * Delivered on the main thread, so the label can be changed directly; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAge(AgeBean bean) {
        if (bean != null) {
            mAge.setText(bean.getAge()+"岁");
        }
    }



    /**
     * 删除成员的确认弹框
     */
    private void tanchuan(final String memberId) {

        selfDialog = new SelfDialog(this);
        selfDialog.setTitle("是否确认删除成员");
        selfDialog.setMessage(" ");
        // The listener named "yes" carries the "取消" label and only closes the dialog.
        selfDialog.setYesOnclickListener("取消", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
            }
        });
        // The listener named "no" carries the "确认" label and is the one that starts the delete
        // request, before closing the dialog.
        selfDialog.setNoOnclickListener("确认", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {

                FamilyGroupDelete(memberId);
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    /**
     * Builds the request from AppUtils' base parameter map plus the member's "ID". Flag 110109 is
     * what onSuccessResult matches to recognise this reply.
     */
    public void FamilyGroupDelete(String id) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ID", id);
        HttpUtilsByString.getDataFromServerByPost(
                this,
                110109,
                false,
                "正在加载...",
                param,
                "http://api.medical.example/Api/FamilyGroup/FamilyGroupDelete");
    }


    /**
     * super runs first so the base class can do its handling. Here only flag 110109 is handled:
     * the reply's "Msg" field is toasted, and DelBean is posted so subscribers can react to the
     * removal. The activity then opens FamilyMemberActivity and closes itself. Other flags do
     * nothing in this override.
     */
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110109:
                String msg = JSON.parseObject(data).getString("Msg");
                Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new DelBean());
                Intent in=new Intent(this,FamilyMemberActivity.class);
                startActivity(in);
                finish();
                break;
        }

    }


    /**
     * Icon taps only move the pager with smooth scrolling; the icon highlight changes later in
     * onPageSelected.
     */
    private void setImageOnClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_baseinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(0, true);
            }
        });
        iv_healthinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(1, true);
            }
        });
        iv_livehobite_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(2, true);
            }
        });
        iv_otherinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(3, true);
            }
        });


    }

    /**
     * Sets all four icons to their unselected images, so callers need only set the selected one
     * afterwards.
     */
    public void recycleIcon() {

        iv_baseinfo.setImageResource(R.mipmap.icon_baseinfo_unselect);
        iv_healthinfo.setImageResource(R.mipmap.icon_healthifo_unselect);
        iv_livehobite_info.setImageResource(R.mipmap.icon_livehobite_unselect);
        iv_otherinfo.setImageResource(R.mipmap.icon_otherinfo_unselect);

    }

    /**
     * Styles the tabs and links them to mViewPager.
     */
    private void initTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#03A9F3"));
        mTabLayout.setTabTextColors(ColorStateList.valueOf(Color.parseColor("#03A9F3")));
        mTabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#03A9F3"));
        mTabLayout.setBackgroundColor(Color.WHITE);
        mTabLayout.setupWithViewPager(mViewPager);

        // Deferred with post so setIndicator runs after the TabLayout has been laid out with its
        // tab views in place.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 16, 16);
            }
        });
    }

    /**
     * Each fragment gets the same id, so all four pages show one person's data.
     */
    private void initPager() {

        FRAGMENTS = new ArrayList<>();
        FRAGMENTS.add(BaseInfoFragment.create(id));
        FRAGMENTS.add(HealthInformationFragment.create(id));
        FRAGMENTS.add(LivingHabitsFragment.create(id));
        FRAGMENTS.add(OtherInformationFragment.create(id));

        PagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), FRAGMENTS);
        // A limit of 3 with four pages keeps every page created, so the FRAGMENTS entries remain
        // the instances the pager shows.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Updated before the switch so the submit button targets the page now visible.
                pageSelected = position;
                switch (position) {
                    case 0:
                        recycleIcon();
                        iv_baseinfo.setImageResource(R.mipmap.icon_baseinfo_select);
                        break;
                    case 1:

                        recycleIcon();
                        // Page 1 highlights with icon_healthinfo, unlike the other pages' *_select
                        // images.
                        iv_healthinfo.setImageResource(R.mipmap.icon_healthinfo);
                        break;
                    case 2:
                        recycleIcon();
                        iv_livehobite_info.setImageResource(R.mipmap.icon_livehobite_select);
                        // Reloads the living-habits data each time page 2 is selected, not just
                        // once.
                        LivingHabitsFragment livingHabitsFragment = (LivingHabitsFragment) FRAGMENTS.get(2);
                        livingHabitsFragment.loadData();
                        break;
                    case 3:
                        recycleIcon();
                        iv_otherinfo.setImageResource(R.mipmap.icon_otherinfo_select);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Undoes the EventBus registration and the ButterKnife binding made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * 反射修改tabLayout之间的间隙
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The dip values become pixels through the system display metrics, and the cast truncates:
        // 16dp at density 1.5 gives 24px, and at 1.75 gives 28px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


}
