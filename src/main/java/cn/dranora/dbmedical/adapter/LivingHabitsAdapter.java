/*
 * Binds a lifestyle questionnaire to a two-row RecyclerView list and copies every answer into one
 * shared LivingHabitsBean. Row type 6 covers smoking, drinking and exercise; row type 7 covers
 * diet, sleep and other habits. Radio groups and single-choice grids write their choice into the
 * bean when tapped, and each shows or hides its dependent panel. Free-text answers and the smoking
 * start time stay in the views until getBean() copies them into the bean. Callers should therefore
 * read results through getBean() rather than the bean they passed in.
 */
package cn.dranora.dbmedical.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.BaseInfoItemBean;
import cn.dranora.dbmedical.Bean.BaseInfoListBean;
import cn.dranora.dbmedical.Bean.LivingHabitsBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.dialog.MyDatePickerDialog;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;

/**
 * Multi-type adapter whose rows are bound by the view type each BaseInfoListBean reports, 6 or 7;
 * any other type gets no binding in convert().
 */
public class LivingHabitsAdapter extends BaseMultiItemQuickAdapter<BaseInfoListBean, BaseViewHolder> {
    /**
     * The one answer model that every row reads from and writes into, so each listener below
     * changes the caller's object directly.
     */
    LivingHabitsBean livingHabitsBean;
    /**
     * Text views captured during the most recent bind of row type 7 (row type 6 for tv_time), so
     * getBean() can read what the user typed. Each stays null until a row of its type has been
     * bound.
     */
    EditText edt_other_eating_habits;
    EditText edt_other_sleep_habits;
    EditText edt_other_habits;
    TextView tv_time;

    /**
     * Registers layouts for view types 6 and 7 only; items reporting another type have no layout
     * registered here.
     */
    public LivingHabitsAdapter(List<BaseInfoListBean> data, LivingHabitsBean livingHabitsBean) {
        super(data);
        addItemType(6, R.layout.my_lifestayle_rv_item);
        addItemType(7, R.layout.other_lefe_habits_rv_item);
        this.livingHabitsBean = livingHabitsBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseInfoListBean item) {
        // The view type decides which half of the questionnaire this row shows.
        switch (helper.getItemViewType()) {
            case 6:
                //添加标题
                helper.setText(R.id.tv_name, item.getName());
                ImageView show_more = (ImageView) helper.getView(R.id.iv_show_more);
                RelativeLayout rl_item = helper.getView(R.id.rl_item);
                //抽烟
                GridView gv_smoking = helper.getView(R.id.gv_smoking);
                // The smoking-amount grid draws straight from the bean's list, so changing the
                // selected flags in that list and calling notifyDataSetChanged() is all a grid
                // needs to redraw.
                final HealthChoiceAdapter adapter = new HealthChoiceAdapter(livingHabitsBean.getSmokingVolumeList());
                gv_smoking.setAdapter(adapter);
                final RadioGroup rg_smoking = helper.getView(R.id.rg_smoking);
                // The smoking answer is stored as a string code: "1" smokes, "2" does not, "3" has
                // quit. A null or unknown code leaves the radio group unchecked and the panel at
                // its layout default.
                final String isSmoke = livingHabitsBean.getIsSmoke();
                final LinearLayout ll_isshow_smoking = helper.getView(R.id.ll_isshow_smoking);
                if (isSmoke != null && isSmoke.equals("1")) {
                    //抽烟
                    rg_smoking.check(R.id.rb_smoking_yes);
                    ll_isshow_smoking.setVisibility(View.VISIBLE);
                } else if (isSmoke != null && isSmoke.equals("2")) {
                    //不抽烟
                    rg_smoking.check(R.id.rb_smoking_no);
                    ll_isshow_smoking.setVisibility(View.GONE);
                } else if (isSmoke != null && isSmoke.equals("3")) {
                    //戒了
                    rg_smoking.check(R.id.rb_had_to_quit);
                    ll_isshow_smoking.setVisibility(View.GONE);
                }
                // This listener is attached after the saved answer is restored, so the restoring
                // check() above does not run it and does not clear anything.
                rg_smoking.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i) {
                            // Quitting clears the smoking amount in two places: every selected
                            // flag in the list and the stored id. A later "yes" therefore starts
                            // with no amount picked.
                            case R.id.rb_had_to_quit:
                                //戒烟
                                livingHabitsBean.setIsSmoke("3");
                                recycleData(livingHabitsBean.getSmokingVolumeList());
                                livingHabitsBean.setSmokingVolume("");
                                adapter.notifyDataSetChanged();
                                ll_isshow_smoking.setVisibility(View.GONE);
                                break;
                            case R.id.rb_smoking_no:
                                //不抽烟
                                livingHabitsBean.setIsSmoke("2");
                                ll_isshow_smoking.setVisibility(View.GONE);
                                recycleData(livingHabitsBean.getSmokingVolumeList());
                                livingHabitsBean.setSmokingVolume("");
                                adapter.notifyDataSetChanged();

                                break;
                            // Choosing "yes" only reveals the amount panel; no earlier selection
                            // is brought back, because "no" and "quit" have already cleared it.
                            case R.id.rb_smoking_yes:
                                //抽烟
                                livingHabitsBean.setIsSmoke("1");
                                ll_isshow_smoking.setVisibility(View.VISIBLE);
                                break;
                        }

                    }
                });

                // Single choice: clear every flag, then mark the tapped entry and store its id.
                // For example, in a four-entry list, tapping index 2 leaves only entry 2 selected
                // and puts its id into smokingVolume.
                gv_smoking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        recycleData(livingHabitsBean.getSmokingVolumeList());
                        livingHabitsBean.getSmokingVolumeList().get(i).setSelected(true);
                        livingHabitsBean.setSmokingVolume(livingHabitsBean.getSmokingVolumeList().get(i).getId());
                        adapter.notifyDataSetChanged();

                    }
                });


                //开始时间
                RelativeLayout rl_start_time = (RelativeLayout) helper.getView(R.id.rl_start_time);
                // Kept as a field so that both the click handler and getBean() use the label from
                // the latest bind.
                tv_time = (TextView) helper.getView(R.id.tv_time);
                if (livingHabitsBean.getSmokeTime() != null) {
                    tv_time.setText(livingHabitsBean.getSmokeTime());
                }

                // The dialog writes the picked date only into the label; the bean's smokeTime is
                // updated later, by getBean().
                rl_start_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTimeDialog(tv_time, view.getContext(), livingHabitsBean.getSmokeTime());
                    }
                });


                //喝酒，饮酒
                final RadioGroup rg_v_drinking = helper.getView(R.id.rg_v_drinking);
                ListView lv_drinking = (ListView) helper.getView(R.id.lv_drinking);
                LinearLayout ll_is_drinking = (LinearLayout) helper.getView(R.id.ll_is_drinking);
                // The drink-type, amount and frequency lists are each shown through their own
                // adapter over the bean's list, so they share the flag-then-refresh pattern.
                final HealthRecordsListViewAdapter adapter1 = new HealthRecordsListViewAdapter(livingHabitsBean.getDrinkTypeList());
                lv_drinking.setAdapter(adapter1);
                // Drinking uses the same "1"/"2"/"3" codes as smoking: yes, no, quit. Only "1"
                // shows the drinking details.
                if (livingHabitsBean.getIsDrink() != null && livingHabitsBean.getIsDrink().equals("1")) {
                    //是
                    rg_v_drinking.check(R.id.rb_drinking_yes);
                    ll_is_drinking.setVisibility(View.VISIBLE);
                } else if (livingHabitsBean.getIsDrink() != null && livingHabitsBean.getIsDrink().equals("2")) {
                    //否
                    rg_v_drinking.check(R.id.rb_drinking_no);
                    ll_is_drinking.setVisibility(View.GONE);
                } else if (livingHabitsBean.getIsDrink() != null && livingHabitsBean.getIsDrink().equals("3")) {
                    //戒酒
                    rg_v_drinking.check(R.id.rb_drinking_had_to_quit);
                    ll_is_drinking.setVisibility(View.GONE);
                }
                rg_v_drinking.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i) {
                            // "Quit" and "no" clear only the drink-type selection. Selections in
                            // the amount and frequency lists stay as they were and are only
                            // hidden.
                            case R.id.rb_drinking_had_to_quit:
                                //戒酒了
                                recycleData(livingHabitsBean.getDrinkTypeList());
                                adapter1.notifyDataSetChanged();
                                ll_is_drinking.setVisibility(View.GONE);
                                livingHabitsBean.setIsDrink("3");
                                break;
                            case R.id.rb_drinking_no:
                                recycleData(livingHabitsBean.getDrinkTypeList());
                                adapter1.notifyDataSetChanged();
                                ll_is_drinking.setVisibility(View.GONE);
                                livingHabitsBean.setIsDrink("2");
                                break;
                            // "Yes" sets the code and reveals the details panel; it resets
                            // nothing.
                            case R.id.rb_drinking_yes:
                                ll_is_drinking.setVisibility(View.VISIBLE);
                                livingHabitsBean.setIsDrink("1");
                                break;
                        }

                    }
                });
                // Unlike the smoking grid, the choice here is kept only as the selected flag on
                // the list entry; no id is copied into a scalar field of the bean.
                lv_drinking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        recycleData(livingHabitsBean.getDrinkTypeList());
                        livingHabitsBean.getDrinkTypeList().get(i).setSelected(true);
                        adapter1.notifyDataSetChanged();
                    }
                });

                // Drinking amount: single choice recorded only through the entry's selected flag.
                ListView lv_capacity_for_liquor = helper.getView(R.id.lv_capacity_for_liquor);
                final HealthRecordsListViewAdapter adapter2 = new HealthRecordsListViewAdapter(livingHabitsBean.getDrinkWineList());
                lv_capacity_for_liquor.setAdapter(adapter2);
                lv_capacity_for_liquor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        recycleData(livingHabitsBean.getDrinkWineList());
                        livingHabitsBean.getDrinkWineList().get(i).setSelected(true);
                        adapter2.notifyDataSetChanged();
                    }
                });

                // Drinking frequency: same flag-only single choice as the amount list.
                ListView lv_capacity_for_frequency = helper.getView(R.id.lv_capacity_for_frequency);
                final HealthRecordsListViewAdapter adapter3 = new HealthRecordsListViewAdapter(livingHabitsBean.getDrinkingFrequencyList());
                lv_capacity_for_frequency.setAdapter(adapter3);
                lv_capacity_for_frequency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        recycleData(livingHabitsBean.getDrinkingFrequencyList());
                        livingHabitsBean.getDrinkingFrequencyList().get(i).setSelected(true);
                        adapter3.notifyDataSetChanged();
                    }
                });


                //体育锻炼
                RadioGroup rg_exercise = helper.getView(R.id.rg_exercise);
                final LinearLayout ll_is_duanlian = (LinearLayout) helper.getView(R.id.ll_is_duanlian);
                // Exercise codes: "1" yes, "2" no, "3" irregular. Only "1" reveals the exercise
                // details panel.
                if (livingHabitsBean.getIsPhysicalExercise() != null && livingHabitsBean.getIsPhysicalExercise().equals("1")) {
                    //是
                    rg_exercise.check(R.id.rb_exercise_yes);
                    ll_is_duanlian.setVisibility(View.VISIBLE);
                } else if (livingHabitsBean.getIsPhysicalExercise() != null && livingHabitsBean.getIsPhysicalExercise().equals("2")) {
                    //否
                    rg_exercise.check(R.id.rb_exercise_no);
                    ll_is_duanlian.setVisibility(View.GONE);
                } else if (livingHabitsBean.getIsPhysicalExercise() != null && livingHabitsBean.getIsPhysicalExercise().equals("3")) {
                    //不规律
                    rg_exercise.check(R.id.rb_exercise_irregular);
                    ll_is_duanlian.setVisibility(View.GONE);
                }
                ListView lv_exercise_situation = (ListView) helper.getView(R.id.lv_exercise_situation);
                final HealthRecordsListViewAdapter adapter5 = new HealthRecordsListViewAdapter(livingHabitsBean.getPhysicalExerciseConditionList());
                lv_exercise_situation.setAdapter(adapter5);
                // The chosen exercise condition is recorded twice, as the entry's selected flag
                // and as its id in physicalExerciseCondition.
                lv_exercise_situation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        recycleData(livingHabitsBean.getPhysicalExerciseConditionList());
                        livingHabitsBean.setPhysicalExerciseCondition(livingHabitsBean.getPhysicalExerciseConditionList().get(i).getId());
                        livingHabitsBean.getPhysicalExerciseConditionList().get(i).setSelected(true);
                        adapter5.notifyDataSetChanged();
                    }
                });
                final ListView lv_exercise_time = (ListView) helper.getView(R.id.lv_exercise_time);
                final HealthRecordsListViewAdapter adapter4 = new HealthRecordsListViewAdapter(livingHabitsBean.getPhysicalExerciseTimeList());
                lv_exercise_time.setAdapter(adapter4);

                // The exercise-time list is also shown or hidden on its own, besides its parent
                // panel. That keeps it in step whenever the answer changes.
                rg_exercise.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i) {
                            // "Irregular" and "no" clear the exercise-time choice, both its flags
                            // and the stored id, and refresh that list. The exercise-condition
                            // choice is left as it was.
                            case R.id.rb_exercise_irregular:
                                //不规律
                                livingHabitsBean.setIsPhysicalExercise("3");
                                recycleData(livingHabitsBean.getPhysicalExerciseTimeList());
                                livingHabitsBean.setPhysicalExerciseTime("");
                                adapter4.notifyDataSetChanged();
                                ll_is_duanlian.setVisibility(View.GONE);
                                lv_exercise_time.setVisibility(View.GONE);

                                break;
                            case R.id.rb_exercise_no:
                                //否
                                livingHabitsBean.setIsPhysicalExercise("2");
                                recycleData(livingHabitsBean.getPhysicalExerciseTimeList());
                                livingHabitsBean.setPhysicalExerciseTime("");
                                adapter4.notifyDataSetChanged();
                                ll_is_duanlian.setVisibility(View.GONE);
                                lv_exercise_time.setVisibility(View.GONE);
                                break;
                            // "Yes" makes both the panel and the time list visible; nothing is
                            // restored.
                            case R.id.rb_exercise_yes:
                                //是
                                livingHabitsBean.setIsPhysicalExercise("1");
                                lv_exercise_time.setVisibility(View.VISIBLE);
                                ll_is_duanlian.setVisibility(View.VISIBLE);
                                break;
                        }

                    }
                });


                // Single choice for exercise time: clear the flags, store the tapped entry's id,
                // then mark that entry.
                lv_exercise_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        recycleData(livingHabitsBean.getPhysicalExerciseTimeList());
                        livingHabitsBean.setPhysicalExerciseTime(livingHabitsBean.getPhysicalExerciseTimeList().get(i).getId());
                        livingHabitsBean.getPhysicalExerciseTimeList().get(i).setSelected(true);
                        adapter4.notifyDataSetChanged();
                    }
                });


                //运动类型
                RadioGroup rg_exercise_types = helper.getView(R.id.rg_exercise_types);
                // Exercise type codes: "1" aerobic, "2" anaerobic. A null or other value leaves
                // both buttons unchecked.
                String exerciseType = livingHabitsBean.getPhysicalExerciseType();
                if (exerciseType != null && exerciseType.equals("1")) {
                    rg_exercise_types.check(R.id.rb_aerobic_exercise);
                } else if (exerciseType != null && exerciseType.equals("2")) {
                    rg_exercise_types.check(R.id.rb_anaerobic_exercise);
                }

                // Writes the type code as soon as a button is checked; there is no path that sets
                // it back to empty.
                rg_exercise_types.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i) {
                            case R.id.rb_aerobic_exercise:
                                //有氧运动
                                livingHabitsBean.setPhysicalExerciseType("1");
                                break;
                            case R.id.rb_anaerobic_exercise:
                                //无氧运动
                                livingHabitsBean.setPhysicalExerciseType("2");
                                break;
                        }

                    }
                });

                //获取展开内容的LinearLayout
                final LinearLayout more__userinfo = (LinearLayout) helper.getView(R.id.ll_more_container);
                //设置RelativeLayout的点击事件
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The open state lives on the list item, not in the view, and each tap
                        // flips it. The arrow icon and the container's visibility follow the new
                        // state.
                        if (!item.isOpen()) {
                            //未展开状态
                            item.setOpen(true);
                            show_more.setImageResource(R.mipmap.icon_up);
                            more__userinfo.setVisibility(View.VISIBLE);
                        } else {
                            //展开状态
                            item.setOpen(false);
                            show_more.setImageResource(R.mipmap.icon_down);
                            more__userinfo.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            // Row type 7 reassigns the three EditText fields, so getBean() always reads the views
            // of the most recently bound row of this type.
            case 7:
                edt_other_eating_habits = helper.getView(R.id.edt_other_eating_habits);
                //饮食习惯
                GridView gv_dietary_pattern = (GridView) helper.getView(R.id.gv_dietary_pattern);
                final HealthChoiceAdapter adapter6 = new HealthChoiceAdapter(livingHabitsBean.getEatingHabitsList());
                gv_dietary_pattern.setAdapter(adapter6);
                // Single choice over eating habits; the tapped entry's id is stored in
                // eatingHabits after the flags are reset.
                gv_dietary_pattern.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        recycleData(livingHabitsBean.getEatingHabitsList());
                        livingHabitsBean.getEatingHabitsList().get(i).setSelected(true);
                        // The last entry in the list acts as the "other" choice that reveals the
                        // free-text box. For example, with five entries, tapping index 4 shows the
                        // box and tapping index 0 hides it.
                        if (i == livingHabitsBean.getEatingHabitsList().size() - 1) {
                            edt_other_eating_habits.setVisibility(View.VISIBLE);
                        } else {
                            edt_other_eating_habits.setVisibility(View.GONE);
                        }

                        livingHabitsBean.setEatingHabits(livingHabitsBean.getEatingHabitsList().get(i).getId());
                        adapter6.notifyDataSetChanged();
                    }
                });
                // Restores the free-text box from the saved flags. This reads get(size - 1), so
                // the eating-habits list must hold at least one entry.
                if (livingHabitsBean.getEatingHabitsList().get(livingHabitsBean.getEatingHabitsList().size() - 1).isSelected()) {
                    edt_other_eating_habits.setVisibility(View.VISIBLE);
                } else {
                    edt_other_eating_habits.setVisibility(View.GONE);
                }
                // Saved free text is only filled in when present; a null value leaves whatever the
                // view already holds.
                if (livingHabitsBean.getOtherEatingHabits() != null) {
                    edt_other_eating_habits.setText(livingHabitsBean.getOtherEatingHabits());
                }


                // Sleep quality repeats the eating-habits pattern: single choice, stored id, and
                // the last entry opening the free-text box.
                edt_other_sleep_habits = helper.getView(R.id.edt_other_sleep_habits);
                //睡眠质量
                GridView gv_sleep_quality = (GridView) helper.getView(R.id.gv_sleep_quality);
                final HealthChoiceAdapter adapter7 = new HealthChoiceAdapter(livingHabitsBean.getSleepConditionList());
                gv_sleep_quality.setAdapter(adapter7);

                // As with eating habits, the sleep-condition list must not be empty, because its
                // last entry is read here.
                if (livingHabitsBean.getSleepConditionList().get(livingHabitsBean.getSleepConditionList().size() - 1).isSelected()) {
                    edt_other_sleep_habits.setVisibility(View.VISIBLE);
                } else {
                    edt_other_sleep_habits.setVisibility(View.GONE);
                }
                gv_sleep_quality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        recycleData(livingHabitsBean.getSleepConditionList());
                        livingHabitsBean.getSleepConditionList().get(i).setSelected(true);
                        livingHabitsBean.setSleepCondition(livingHabitsBean.getSleepConditionList().get(i).getId());
                        // Same last-index rule as the diet grid: only tapping the final entry
                        // shows the other-sleep text box.
                        if (livingHabitsBean.getSleepConditionList().size() - 1 == i) {
                            edt_other_sleep_habits.setVisibility(View.VISIBLE);
                        } else {
                            edt_other_sleep_habits.setVisibility(View.GONE);
                        }
                        adapter7.notifyDataSetChanged();
                    }
                });

                if (livingHabitsBean.getOtherSleepCondition() != null) {
                    edt_other_sleep_habits.setText(livingHabitsBean.getOtherSleepCondition());
                }


                //其他习惯
                RadioGroup rg_other_habits = helper.getView(R.id.rg_other_habits);
                // Other habits use an ordinary radio pair whose answer is stored as the strings
                // "true" and "false" rather than a numeric code.
                edt_other_habits = (EditText) helper.getView(R.id.edt_other_habits);
                // A null or other value leaves both buttons unchecked and the text box at its
                // layout default.
                if (livingHabitsBean.getIsOtherHabits() != null && livingHabitsBean.getIsOtherHabits().equals("true")) {
                    rg_other_habits.check(R.id.rb_other_habits_yes);
                    edt_other_habits.setVisibility(View.VISIBLE);
                } else if (livingHabitsBean.getIsOtherHabits() != null && livingHabitsBean.getIsOtherHabits().equals("false")) {
                    rg_other_habits.check(R.id.rb_other_habits_no);
                    edt_other_habits.setVisibility(View.GONE);
                }
                // Writes the string flag and shows or hides the text box, but does not clear text
                // that was already typed.
                rg_other_habits.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i) {
                            case R.id.rb_other_habits_no:
                                livingHabitsBean.setIsOtherHabits("false");
                                edt_other_habits.setVisibility(View.GONE);
                                break;
                            case R.id.rb_other_habits_yes:
                                livingHabitsBean.setIsOtherHabits("true");
                                edt_other_habits.setVisibility(View.VISIBLE);
                                break;
                        }

                    }
                });

                if (livingHabitsBean.getOtherHabitsCondition() != null) {
                    edt_other_habits.setText(livingHabitsBean.getOtherHabitsCondition());
                }

                //添加标题
                helper.setText(R.id.tv_name, item.getName());
                // Same expand and collapse mechanism as row type 6, driven by the item's open
                // flag.
                final ImageView show_more_ohterinfo = (ImageView) helper.getView(R.id.iv_show_more);
                //获取展开内容的LinearLayout
                final LinearLayout more__otherinfo = (LinearLayout) helper.getView(R.id.ll_more_container);
                RelativeLayout rl_item1 = helper.getView(R.id.rl_item);
                //设置RelativeLayout的点击事件
                rl_item1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the item's open flag and shows or hides the container to match,
                        // swapping the arrow icon.
                        if (!item.isOpen()) {
                            //未展开状态
                            item.setOpen(true);
                            show_more_ohterinfo.setImageResource(R.mipmap.icon_up);
                            more__otherinfo.setVisibility(View.VISIBLE);
                        } else {
                            //展开状态
                            item.setOpen(false);
                            more__otherinfo.setVisibility(View.GONE);
                            show_more_ohterinfo.setImageResource(R.mipmap.icon_down);
                        }
                    }
                });
                break;
        }
    }


    /**
     * Resets every entry's selected flag. Each single-choice handler calls it before marking one
     * entry, which keeps at most one entry selected per list. An empty list is left unchanged.
     */
    public void recycleData(List<BaseInfoItemBean> list) {
        for (BaseInfoItemBean baseInfoItemBean : list) {
            baseInfoItemBean.setSelected(false);
        }

    }


    /**
     * Copies the typed free text and the smoking-time label into the bean, then returns it. The
     * choices have already been written by the listeners. A field that is still null, because its
     * row was never bound, leaves the matching bean value unchanged.
     */
    public LivingHabitsBean getBean() {
        // Each copy reads the view as it is now, so calling this before the user finishes only
        // captures partial text.
        if (edt_other_eating_habits != null) {
            if (edt_other_eating_habits.getText().toString() == null) {
                livingHabitsBean.setOtherEatingHabits("");
            } else {
                livingHabitsBean.setOtherEatingHabits(edt_other_eating_habits.getText().toString());
            }
        }

        if (edt_other_sleep_habits != null) {
            if (edt_other_sleep_habits.getText().toString() == null) {
                livingHabitsBean.setOtherSleepCondition("");
            } else {
                livingHabitsBean.setOtherSleepCondition(edt_other_sleep_habits.getText().toString());
            }
        }

        if (edt_other_habits != null) {
            if (edt_other_habits.getText().toString() == null) {
                livingHabitsBean.setOtherHabitsCondition("");
            } else {
                livingHabitsBean.setOtherHabitsCondition(edt_other_habits.getText().toString());
            }
        }
        // The smoking time is taken from the label's displayed text, which holds the date last
        // formatted by the date dialog.
        if (tv_time != null) {
            if (tv_time.getText().toString() != null) {
                livingHabitsBean.setSmokeTime(tv_time.getText().toString());
            } else {
                livingHabitsBean.setSmokeTime("");
            }
        }
        return livingHabitsBean;
    }

    /**
     * Opens the date picker used for the smoking start time. The chosen date is formatted into the
     * given label, and the bean is only updated through getBean().
     */
    private void showTimeDialog(final TextView tv, Context context, String time) {
        //对话框默认显示的日期
        String  year =  "2018" ;
        String monthy=  "02" ;
        String day =  "23" ;
        // The dialog's initial year, month and day come from fixed strings parsed into ints; they
        // do not depend on a saved value.
        int mYear = Integer.valueOf(year);
        int mMothy = Integer.valueOf(monthy);
        int mDay = Integer.valueOf(day);
        final MyDatePickerDialog datePickerDialog;
        // Receives the picked date and formats it with TimeUtil.getFormatDatetime before showing
        // it in the label.
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                tv.setText(TimeUtil.getFormatDatetime(year, month, dayOfMonth));

            }
        };
        // MyDatePickerDialog gets the context, the listener, the initial date and one more integer
        // argument, then it is shown at once.
        datePickerDialog = new  MyDatePickerDialog (context, onDateSetListener, mYear, mMothy, mDay,990);
        datePickerDialog.show();
    }

}
