/*
 * Holds a count and a list of measurements, each with a status code, a glucose value as text, a
 * time string and a numeric test time.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

/**
 * 血糖仪数据服务 bg/api/history 的返回：条数与每次测量。
 */
public class Xuetang {

    /**
     * count is stored separately and is never checked against the size of results.
     */
    private int count;
    private List<ResultsBean> results;

    public int getCount() {
        return count;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        /**
         * status : 1 餐前，其他 餐后
         * bgvalue : 血糖值 mmol/L
         * ctime : yyyy-MM-dd HH:mm:ss
         * testTime : 测量时间（秒）
         */
        private int status;
        private String bgvalue;
        private String ctime;
        /**
         * A long in seconds; multiply by 1000 before passing it to new Date(...), e.g. 1500000000
         * becomes 1500000000000 ms.
         */
        private long testTime;

        public int getStatus() {
            return status;
        }

        public String getBgvalue() {
            return bgvalue;
        }

        public String getCtime() {
            return ctime;
        }

        public long getTestTime() {
            return testTime;
        }
    }
}
