/*
 * Shows and edits one user's living-habit answers (smoking, drinking, exercise, eating, sleep and
 * other habits) in a RecyclerView list. The user id comes through the arguments set by create and
 * is read in onCreate. onCreateView fills the two section entries and then posts a load request.
 * Its reply, matched by flag 110000000, marks the saved options on the parsed bean and builds the
 * LivingHabitsAdapter around it. The submit button reads the bean back from that adapter, turns it
 * into form fields and posts it with flag 20000000, whose reply message is shown as a toast. Until
 * a load reply arrives there is no adapter, so submit does nothing.
 */
package cn.dranora.dbmedical.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.dbmedical.Bean.BaseInfoItemBean;
import cn.dranora.dbmedical.Bean.BaseInfoListBean;
import cn.dranora.dbmedical.Bean.LivingHabitsBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.LivingHabitsAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LivingHabitsFragment extends BaseFragment {
    RecyclerView rv;
    /**
     * Section entries handed to the adapter; initData fills them before the load reply builds the
     * adapter from them.
     */
    List<BaseInfoListBean> lists=new ArrayList<>();
    /**
     * Stays null until the first successful load reply, and both the button and submit check it,
     * so nothing is sent before data exists.
     */
    LivingHabitsAdapter habitsAdapter;
    /**
     * The user id from the arguments, sent as UserID on both the load request and the save
     * request.
     */
    String uid;
    static final String ID_TAG="UID";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built through create; with no arguments
        // getArguments() returns null and this line throws.
        uid=getArguments().getString(ID_TAG);
    }

    /**
     * Factory that stores the id under ID_TAG, so onCreate can read it back, including when the
     * fragment is re-created.
     */
    public static LivingHabitsFragment create(String id){
        LivingHabitsFragment fragment=new LivingHabitsFragment();
        Bundle bundle=new Bundle();
        bundle.putString(ID_TAG,id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_livinghabits,null);
        rv=(RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // initData must run before the load request, so the section list is ready when the reply
        // builds the adapter.
        initData();
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(habitsAdapter!=null)
                   submit(20000000);
            }
        });
        // The flag value is matched by case 110000000 in onSuccessResult, the branch that builds
        // the adapter.
        getData("3",110000000);
        return view;
    }
    /**
     * Single-choice fields go through emptyIfNull. The three drink fields are instead rebuilt from
     * the selected options with getIds, so several selected options are sent as one comma-joined
     * id string.
     */
    public  void  submit(int flag){
        if (habitsAdapter == null) {
            return;
        }
       // The adapter was built in onSuccessResult with the parsed bean, and submit sends whatever
       // bean it returns now.
       LivingHabitsBean bean=habitsAdapter.getBean();
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        param.put("UserID",uid);
        param.put("IsSmoke",emptyIfNull(bean.getIsSmoke()));
        param.put("SmokingVolume",emptyIfNull(bean.getSmokingVolume()));
        param.put("SmokeTime",emptyIfNull(bean.getSmokeTime()));
        param.put("IsDrink",emptyIfNull(bean.getIsDrink()));
        // For example, drink types with ids 1 and 3 selected give "1,3", and none selected gives
        // an empty string.
        param.put("DrinkType",getIds(bean.getDrinkTypeList())+"");
        param.put("DrinkWine",getIds(bean.getDrinkWineList())+"");
        param.put("DrinkFrequency",getIds(bean.getDrinkingFrequencyList())+"");
        param.put("IsPhysicalExercise",emptyIfNull(bean.getIsPhysicalExercise()));
        param.put("PhysicalExerciseCondition",emptyIfNull(bean.getPhysicalExerciseCondition()));
        param.put("PhysicalExerciseTime",emptyIfNull(bean.getPhysicalExerciseTime()));
        param.put("PhysicalExerciseType",emptyIfNull(bean.getPhysicalExerciseType()));
        param.put("EatingHabits",emptyIfNull(bean.getEatingHabits()));
        param.put("OtherEatingHabits",emptyIfNull(bean.getOtherEatingHabits()));
        param.put("SleepCondition",emptyIfNull(bean.getSleepCondition()));
        param.put("OtherSleepCondition",emptyIfNull(bean.getOtherSleepCondition()));
        param.put("IsOtherHabits",emptyIfNull(bean.getIsOtherHabits()));
        param.put("OtherHabitsCondition",emptyIfNull(bean.getOtherHabitsCondition()));

        HttpUtilsByString.getDataFromServerByPost(this, flag, false, "正在加载...", param, "http://api.medapp.example/API/UserHealthFile/EditHabitsUser");

    }

    public void loadData() {

    }

    /**
     * Loads the stored record: the ID passed in ("3" from onCreateView) and UserID go in the form
     * body, and flag picks the reply branch.
     */
    public  void  getData(String id,int flag){
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        param.put("ID",id);
        param.put("UserID",uid);
        HttpUtilsByString.getDataFromServerByPost(this, flag, false, "正在加载...", param, "http://api.medapp.example/API/UserHealthFile/UserHealthFileInfo");
    }


    @Override
    public void initData() {
        super.initData();
        // Clearing first keeps the two sections from doubling when the view is created again on
        // the same fragment instance.
        lists.clear();
        lists.add(new BaseInfoListBean("我的生活习惯",false,0,6));
        lists.add(new BaseInfoListBean("其他生活习惯",false,1,7));

    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag){
            case 110000000:
                LogUtils.showLog("livinghob",data);
                LivingHabitsBean livingHabitsBean= BaseResult.parseToT(data,LivingHabitsBean.class);
                // The drinking-frequency options are not taken from the reply but replaced by this
                // fixed list of three unselected entries, so initBean can then mark the saved one.
                List<BaseInfoItemBean> DrinkingFrequencyList=new ArrayList<>();
                DrinkingFrequencyList.add(new BaseInfoItemBean("1","偶尔（每年<3-4次）",false));
                DrinkingFrequencyList.add(new BaseInfoItemBean("2","少量（每年<3次）",false));
                DrinkingFrequencyList.add(new BaseInfoItemBean("3","经常（每天喝)",false));
                livingHabitsBean.setDrinkingFrequencyList(DrinkingFrequencyList);


                // Must run before the adapter is built, so the adapter starts with the saved
                // choices already selected.
                initBean(livingHabitsBean);
                // Every load reply creates a new adapter, replacing any earlier one that submit
                // would have read.
                habitsAdapter=new LivingHabitsAdapter(lists,livingHabitsBean);
                rv.setAdapter(habitsAdapter);
                break;
            case 20000000:
                // The save reply is read only for its Msg field, which becomes the toast text.
                String msg=JSON.parseObject(data).getString("Msg");
                // The reply can arrive after the fragment is detached; getContext() is then null
                // and no toast is made.
                if (getContext() != null) {
                    Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        if (getContext() != null) {
            Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
        }
    }

    /*
     *
     * * 设置各项里面的已经选过的选项*/
    private    void initBean(LivingHabitsBean  livingHabitsBean){
        // Each block below runs only when the saved value is non-null. It marks the option whose
        // id equals that value exactly; if no id matches, every option in that list stays
        // unselected.
        if(livingHabitsBean.getSmokingVolume()!=null){
            List<BaseInfoItemBean>  smokingVolumeList=livingHabitsBean.getSmokingVolumeList();
            for(BaseInfoItemBean bean:smokingVolumeList){
                if(livingHabitsBean.getSmokingVolume().equals(bean.getId()))
                    bean.setSelected(true);
            }
        }
        if(livingHabitsBean.getDrinkType()!=null){
            List<BaseInfoItemBean> drinkTypeList=livingHabitsBean.getDrinkTypeList();
            for(BaseInfoItemBean bean:drinkTypeList){
                if(livingHabitsBean.getDrinkType().equals(bean.getId()))
                    bean.setSelected(true);
            }
        }
        if(livingHabitsBean.getDrinkWine()!=null){
            List<BaseInfoItemBean> drinkWineList=livingHabitsBean.getDrinkWineList();
            for(BaseInfoItemBean bean:drinkWineList){
                if(livingHabitsBean.getDrinkWine().equals(bean.getId()))
                    bean.setSelected(true);
            }
        }
        if(livingHabitsBean.getDrinkFrequency()!=null){
            // Uses the fixed frequency list set in onSuccessResult, so the saved value is marked
            // only when it is "1", "2" or "3".
            List<BaseInfoItemBean> drinkWineList=livingHabitsBean.getDrinkingFrequencyList();
            for(BaseInfoItemBean bean:drinkWineList){
                if(livingHabitsBean.getDrinkFrequency().equals(bean.getId()))
                    bean.setSelected(true);
            }
        }
        if(livingHabitsBean.getPhysicalExerciseCondition()!=null){
            List<BaseInfoItemBean> List=livingHabitsBean.getPhysicalExerciseConditionList();
            for(BaseInfoItemBean bean:List){
                if(livingHabitsBean.getPhysicalExerciseCondition().equals(bean.getId()))
                    bean.setSelected(true);
            }
        }
        if(livingHabitsBean.getPhysicalExerciseTime()!=null){
            List<BaseInfoItemBean> List=livingHabitsBean.getPhysicalExerciseTimeList();
            for(BaseInfoItemBean bean:List){
                if(livingHabitsBean.getPhysicalExerciseTime().equals(bean.getId()))
                    bean.setSelected(true);
            }
        }
        if(livingHabitsBean.getEatingHabits()!=null){
            List<BaseInfoItemBean> List=livingHabitsBean.getEatingHabitsList();
            for(BaseInfoItemBean bean:List){
                if(livingHabitsBean.getEatingHabits().equals(bean.getId()))
                    bean.setSelected(true);
            }
        }
        if(livingHabitsBean.getSleepCondition()!=null){
            List<BaseInfoItemBean> List=livingHabitsBean.getSleepConditionList();
            for(BaseInfoItemBean bean:List){
                if(livingHabitsBean.getSleepCondition().equals(bean.getId()))
                    bean.setSelected(true);
            }
        }

    }
    /**
     * Joins the ids of the selected items with commas, in list order. With ids 1, 2 and 3 and
     * items 1 and 3 selected the result is "1,3"; one selected item gives just its id, and none
     * gives "".
     */
    public String  getIds(List<BaseInfoItemBean> list){
        List<BaseInfoItemBean> tempList=new ArrayList<>();
        for(BaseInfoItemBean item:list){
            if(item.isSelected())
                tempList.add(item);
        }
        if(tempList.size()==0)
            return "";
        else if(tempList.size()==1)
            return tempList.get(0).getId();
        else{
            StringBuilder builder=new StringBuilder();
            int size=tempList.size();
            // The last id is appended without a trailing comma, so commas separate the ids but do
            // not end the string.
            for(int i=0;i<size;i++){
                if(i!=size-1)
                    builder.append(tempList.get(i).getId()).append(",");
                else
                    builder.append(tempList.get(i).getId());
            }
            return  builder.toString();
        }
    }
}
