/*
 * Holds a list of test results, each with a time string, a suggestion and a list of DataBean items
 * that pair a result string with an int status.
 */
package cn.dranora.dbmedical.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 尿常规数据服务 niaodaifu/api/history 的返回：每次检测的 14 项结果、建议与时间。
 */
public class ResponDoRUEModel {

    /**
     * Starts as an empty list, unlike the nested data list, which stays null until filled.
     */
    private List<ResultsBean> results = new ArrayList<>();

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String ctime;
        private String suggestion;
        private List<DataBean> data;

        public String getCtime() {
            return ctime;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public List<DataBean> getData() {
            return data;
        }
    }

    public static class DataBean {
        /**
         * status : 0 正常，其他 异常
         */
        private String result;
        private int status;

        public String getResult() {
            return result;
        }

        public int getStatus() {
            return status;
        }
    }
}
