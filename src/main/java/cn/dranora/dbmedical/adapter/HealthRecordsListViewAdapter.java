/*
 * Single-choice list for living habits that uses HealthChoiceAdapter's rows without changes.
 */
package cn.dranora.dbmedical.adapter;

import cn.dranora.dbmedical.Bean.BaseInfoItemBean;

import java.util.List;

/**
 * 生活习惯中的单选列表，行的显示与 HealthChoiceAdapter 相同。
 */
public class HealthRecordsListViewAdapter extends HealthChoiceAdapter {

    public HealthRecordsListViewAdapter(List<BaseInfoItemBean> list) {
        super(list);
    }
}
