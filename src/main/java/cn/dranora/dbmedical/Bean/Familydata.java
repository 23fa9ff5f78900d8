/*
 * Wraps a list of family members, each DataBean carrying a relation code, linked account id, name,
 * avatar and sex.
 */
package cn.dranora.dbmedical.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * FamilyGroupList 的返回：家庭成员列表。
 */
public class Familydata {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Serializable, so a member can travel whole through Java serialization, and all its fields
     * are int or String. No serialVersionUID is declared, so Java derives one from the class
     * shape, and changing the fields changes it.
     */
    public static class DataBean implements Serializable {
        /**
         * FamilyRelation : 1 父亲，2 母亲，3 二父，4 二母，5 丈夫，6 妻子，7 子女
         * FamilyUserID : 关联的账号，0 表示没有账号
         * Sex : 1 男，2 女
         */
        private int ID;
        private int FamilyUserID;
        private int FamilyRelation;
        private String FamilyName;
        private String HeadSculpture;
        private int Sex;

        public int getID() {
            return ID;
        }

        public int getFamilyUserID() {
            return FamilyUserID;
        }

        public int getFamilyRelation() {
            return FamilyRelation;
        }

        public String getFamilyName() {
            return FamilyName;
        }

        public String getHeadSculpture() {
            return HeadSculpture;
        }

        public int getSex() {
            return Sex;
        }
    }
}
