/*
 * Holds one person's lifestyle answers as String fields, plus eight lists of BaseInfoItemBean, all
 * reached through getter and setter pairs that store and return values unchanged. Many answers
 * come as a value field and a matching *Text field with a related list beside them, but no method
 * links the three. Setting a value neither fills its text nor looks anything up in the list. Every
 * field starts as null, so each getter can return null until its setter runs.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class LivingHabitsBean {
    /**
     * IsSmoke and the other Is* flags are strings, not booleans, so any check has to compare text.
     * Setting a flag to a negative answer does not clear the detail fields that follow it.
     */
    private String IsSmoke;
    /**
     * SmokingVolume and SmokingVolumeText are independent slots. A caller that changes one must
     * change the other itself if they are meant to agree.
     */
    private String SmokingVolume;
    private String SmokingVolumeText;
    /**
     * SmokeTime has no text twin or list; it is stored as free text.
     */
    private String SmokeTime;
    private String IsDrink;
    private String DrinkType;
    private String DrinkTypeText;
    private String DrinkWine;
    private String DrinkWineText;
    /**
     * DrinkFrequency has no *Text counterpart, unlike DrinkType and DrinkWine. Its list is named
     * DrinkingFrequencyList, so a search on the field name alone will not find it.
     */
    private String DrinkFrequency;
    private String IsPhysicalExercise;
    private String PhysicalExerciseCondition;
    private String PhysicalExerciseConditionText;
    private String PhysicalExerciseTime;
    private String PhysicalExerciseTimeText;
    /**
     * PhysicalExerciseType stands alone, with neither a text field nor a list.
     */
    private String PhysicalExerciseType;
    private String EatingHabits;
    private String EatingHabitsText;
    private String OtherEatingHabits;  //否的话输入值
    /**
     * The sleep fields repeat the eating-habit shape: a value, its text and an Other* free-text
     * slot, plus SleepConditionList.
     */
    private String SleepCondition;
    private String SleepConditionText;
    private String OtherSleepCondition;
    /**
     * IsOtherHabits and OtherHabitsCondition have no list behind them; the condition is stored as
     * given text.
     */
    private String IsOtherHabits;
    private String OtherHabitsCondition; //其他习惯

    /* 数据  */
    List<BaseInfoItemBean> SmokingVolumeList;
    /**
     * The option lists have no access modifier, so classes in the same package can read or replace
     * them without the accessors.
     */
    List<BaseInfoItemBean> DrinkTypeList;
    List<BaseInfoItemBean> DrinkWineList;  //饮酒量
    List<BaseInfoItemBean> DrinkingFrequencyList; //饮酒频率
    List<BaseInfoItemBean> PhysicalExerciseConditionList; //运动情况
    List<BaseInfoItemBean> PhysicalExerciseTimeList; //每周运动次数
    List<BaseInfoItemBean> EatingHabitsList; //饮食习惯
    List<BaseInfoItemBean> SleepConditionList; //睡眠情况

    /**
     * Returns the stored list itself, so edits made through it change this bean's list. It is null
     * until set.
     */
    public List<BaseInfoItemBean> getDrinkingFrequencyList() {
        return DrinkingFrequencyList;
    }

    /**
     * Keeps the caller's list by reference rather than copying it. Passing null clears the field.
     */
    public void setDrinkingFrequencyList(List<BaseInfoItemBean> drinkingFrequencyList) {
        DrinkingFrequencyList = drinkingFrequencyList;
    }

    public String getIsSmoke() {
        return IsSmoke;
    }

    /**
     * Every setter here assigns without this. because the lowercase parameter differs from the
     * capitalized field, e.g. isSmoke versus IsSmoke. Renaming a parameter to match its field
     * would make the assignment a no-op.
     */
    public void setIsSmoke(String isSmoke) {
        IsSmoke = isSmoke;
    }

    public String getSmokingVolume() {
        return SmokingVolume;
    }

    public void setSmokingVolume(String smokingVolume) {
        SmokingVolume = smokingVolume;
    }

    public String getSmokingVolumeText() {
        return SmokingVolumeText;
    }

    public void setSmokingVolumeText(String smokingVolumeText) {
        SmokingVolumeText = smokingVolumeText;
    }

    public String getSmokeTime() {
        return SmokeTime;
    }

    public void setSmokeTime(String smokeTime) {
        SmokeTime = smokeTime;
    }

    public String getIsDrink() {
        return IsDrink;
    }

    public void setIsDrink(String isDrink) {
        IsDrink = isDrink;
    }

    public String getDrinkType() {
        return DrinkType;
    }

    public void setDrinkType(String drinkType) {
        DrinkType = drinkType;
    }

    public String getDrinkTypeText() {
        return DrinkTypeText;
    }

    public void setDrinkTypeText(String drinkTypeText) {
        DrinkTypeText = drinkTypeText;
    }

    public String getDrinkWine() {
        return DrinkWine;
    }

    public void setDrinkWine(String drinkWine) {
        DrinkWine = drinkWine;
    }

    public String getDrinkWineText() {
        return DrinkWineText;
    }

    public void setDrinkWineText(String drinkWineText) {
        DrinkWineText = drinkWineText;
    }

    public String getDrinkFrequency() {
        return DrinkFrequency;
    }

    public void setDrinkFrequency(String drinkFrequency) {
        DrinkFrequency = drinkFrequency;
    }

    public String getIsPhysicalExercise() {
        return IsPhysicalExercise;
    }

    public void setIsPhysicalExercise(String isPhysicalExercise) {
        IsPhysicalExercise = isPhysicalExercise;
    }

    public String getPhysicalExerciseCondition() {
        return PhysicalExerciseCondition;
    }

    public void setPhysicalExerciseCondition(String physicalExerciseCondition) {
        PhysicalExerciseCondition = physicalExerciseCondition;
    }

    public String getPhysicalExerciseConditionText() {
        return PhysicalExerciseConditionText;
    }

    public void setPhysicalExerciseConditionText(String physicalExerciseConditionText) {
        PhysicalExerciseConditionText = physicalExerciseConditionText;
    }

    public String getPhysicalExerciseTime() {
        return PhysicalExerciseTime;
    }

    public void setPhysicalExerciseTime(String physicalExerciseTime) {
        PhysicalExerciseTime = physicalExerciseTime;
    }

    public String getPhysicalExerciseTimeText() {
        return PhysicalExerciseTimeText;
    }

    public void setPhysicalExerciseTimeText(String physicalExerciseTimeText) {
        PhysicalExerciseTimeText = physicalExerciseTimeText;
    }

    public String getPhysicalExerciseType() {
        return PhysicalExerciseType;
    }

    public void setPhysicalExerciseType(String physicalExerciseType) {
        PhysicalExerciseType = physicalExerciseType;
    }

    public String getEatingHabits() {
        return EatingHabits;
    }

    public void setEatingHabits(String eatingHabits) {
        EatingHabits = eatingHabits;
    }

    public String getEatingHabitsText() {
        return EatingHabitsText;
    }

    public void setEatingHabitsText(String eatingHabitsText) {
        EatingHabitsText = eatingHabitsText;
    }

    public String getOtherEatingHabits() {
        return OtherEatingHabits;
    }

    public void setOtherEatingHabits(String otherEatingHabits) {
        OtherEatingHabits = otherEatingHabits;
    }

    public String getSleepCondition() {
        return SleepCondition;
    }

    public void setSleepCondition(String sleepCondition) {
        SleepCondition = sleepCondition;
    }

    public String getSleepConditionText() {
        return SleepConditionText;
    }

    public void setSleepConditionText(String sleepConditionText) {
        SleepConditionText = sleepConditionText;
    }

    public String getOtherSleepCondition() {
        return OtherSleepCondition;
    }

    public void setOtherSleepCondition(String otherSleepCondition) {
        OtherSleepCondition = otherSleepCondition;
    }

    public String getIsOtherHabits() {
        return IsOtherHabits;
    }

    public void setIsOtherHabits(String isOtherHabits) {
        IsOtherHabits = isOtherHabits;
    }

    public String getOtherHabitsCondition() {
        return OtherHabitsCondition;
    }

    public void setOtherHabitsCondition(String otherHabitsCondition) {
        OtherHabitsCondition = otherHabitsCondition;
    }

    /**
     * The list getters from here down return live references, as getDrinkingFrequencyList does,
     * and may return null.
     */
    public List<BaseInfoItemBean> getSmokingVolumeList() {
        return SmokingVolumeList;
    }

    public void setSmokingVolumeList(List<BaseInfoItemBean> smokingVolumeList) {
        SmokingVolumeList = smokingVolumeList;
    }

    public List<BaseInfoItemBean> getDrinkTypeList() {
        return DrinkTypeList;
    }

    public void setDrinkTypeList(List<BaseInfoItemBean> drinkTypeList) {
        DrinkTypeList = drinkTypeList;
    }

    public List<BaseInfoItemBean> getDrinkWineList() {
        return DrinkWineList;
    }

    public void setDrinkWineList(List<BaseInfoItemBean> drinkWineList) {
        DrinkWineList = drinkWineList;
    }

    public List<BaseInfoItemBean> getPhysicalExerciseConditionList() {
        return PhysicalExerciseConditionList;
    }

    public void setPhysicalExerciseConditionList(List<BaseInfoItemBean> physicalExerciseConditionList) {
        PhysicalExerciseConditionList = physicalExerciseConditionList;
    }

    public List<BaseInfoItemBean> getPhysicalExerciseTimeList() {
        return PhysicalExerciseTimeList;
    }

    public void setPhysicalExerciseTimeList(List<BaseInfoItemBean> physicalExerciseTimeList) {
        PhysicalExerciseTimeList = physicalExerciseTimeList;
    }

    public List<BaseInfoItemBean> getEatingHabitsList() {
        return EatingHabitsList;
    }

    public void setEatingHabitsList(List<BaseInfoItemBean> eatingHabitsList) {
        EatingHabitsList = eatingHabitsList;
    }

    public List<BaseInfoItemBean> getSleepConditionList() {
        return SleepConditionList;
    }

    /**
     * Sleep options are stored by reference like every list here. Nothing checks that
     * SleepCondition matches an entry in them.
     */
    public void setSleepConditionList(List<BaseInfoItemBean> sleepConditionList) {
        SleepConditionList = sleepConditionList;
    }
}
