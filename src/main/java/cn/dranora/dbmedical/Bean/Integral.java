/*
 * Holds one points record as public fields with getters; Type is a String, so test for a gain with
 * "1".equals(Type), since == compares references.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

/**
 * 积分明细 (PointsTask/PointsBillList): Type "1" is a gain, any other a deduction.
 */
public class Integral extends BaseBean {

    public String TaskName;
    public String CreatedTime;
    public String Type;
    public int Points;

    public String getTaskName() {
        return TaskName;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public String getType() {
        return Type;
    }

    public int getPoints() {
        return Points;
    }
}
