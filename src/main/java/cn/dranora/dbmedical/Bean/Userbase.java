/*
 * Wraps one looked-up user: an int UserID, name, an int Age, an int Sex and a StatusText string,
 * each read through a getter.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @desc : 按手机号查到的用户（User/UserInfoByPhone）的回复，由 Gson 整体解析
 */
public class Userbase {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        /**
         * Gson leaves UserID at 0, and getData() returns null when Data is missing, so check both
         * before acting on the result.
         */
        private int UserID;
        private String TrueName;
        private int Age;
        /**
         * 2 为女
         */
        private int Sex;
        private String StatusText;

        public int getUserID() {
            return UserID;
        }

        public String getTrueName() {
            return TrueName;
        }

        public int getAge() {
            return Age;
        }

        public int getSex() {
            return Sex;
        }

        public String getStatusText() {
            return StatusText;
        }
    }
}
