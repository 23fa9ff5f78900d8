/*
 * Wraps a single DataBean holding one family member's profile: name, address, avatar, ID card,
 * birth date, sex and region. Each region level appears twice, as a code string and as a name
 * string. All fields are private with getters only, and nothing here assigns them.
 */
package cn.dranora.dbmedical.Bean;

/**
 * FamilyGroupInfo 的返回：没有账号的家庭成员的资料。Province / City / Area 为地区编号。
 */
public class FamilyBaseInfo {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String FamilyName;
        private String Address;
        /**
         * The three *Name fields pair with Province, City and Area below; here the codes are
         * Strings, while User keeps the same three levels as int, so convert when copying between
         * them.
         */
        private String ProvinceName;
        private String CityName;
        private String AreaName;
        private String HeadSculpture;
        private String CardID;
        private String DateOfBirth;
        private String Province;
        private String City;
        private String Area;
        /**
         * Sex is an int and reads 0 when unset.
         */
        private int Sex;

        public String getFamilyName() {
            return FamilyName;
        }

        public String getAddress() {
            return Address;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public String getAreaName() {
            return AreaName;
        }

        public String getHeadSculpture() {
            return HeadSculpture;
        }

        public String getCardID() {
            return CardID;
        }

        public String getDateOfBirth() {
            return DateOfBirth;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public String getArea() {
            return Area;
        }

        public int getSex() {
            return Sex;
        }
    }
}
