/*
 * Wraps the new question's int PreferenceID and its TotalMoney string; with Gson, a missing Data
 * leaves getData() null, so check it before reading the id.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @desc : 提交问题（SavePreferenceDoctor）的回复，由 Gson 整体解析
 */
public class PreferenceProblem {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private int PreferenceID;
        private String TotalMoney;

        public int getPreferenceID() {
            return PreferenceID;
        }

        public String getTotalMoney() {
            return TotalMoney;
        }
    }
}
