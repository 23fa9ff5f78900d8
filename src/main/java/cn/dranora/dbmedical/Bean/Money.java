package cn.dranora.dbmedical.Bean;

/**
 * 医生余额 (User/UserBalanceInfo), read with Gson from the whole reply. The balances are kept as
 * text, as they are shown.
 */
public class Money {

    public DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        /** 可用余额 */
        public String AvailableBalance;
        /** 冻结余额 */
        public String BlockedBalances;
        /** 总余额 */
        public String Balances;

        public String getAvailableBalance() {
            return AvailableBalance;
        }

        public String getBlockedBalances() {
            return BlockedBalances;
        }

        public String getBalances() {
            return Balances;
        }
    }
}
