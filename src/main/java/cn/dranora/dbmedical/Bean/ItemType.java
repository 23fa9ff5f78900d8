/*
 * Nine distinct int codes, 0 through 8, with no gaps. A new entry needs an unused number so code
 * comparing these values keeps telling them apart.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @desc : Item类型
 */
public class ItemType {
    public static final int USER_INFO = 0; //联系人基本信息
    public static final int OTHER_INFO = 1;
    public static final int USER_TYPE = 2;
    public static final int HEALTH_DATA = 3; //健康数据
    public static final int MY_MEDICAL_HISTORY = 4; //我的病史
    public static final int FAMILY_OR_PERSONA_HISTORY =5; //家族史/个人史
    public static final int MY_LIFESTYLE = 6;//我的生活方式
    public static final int OTHER_LIFE_HABITS = 7; //其他生活习惯
    public static final int OTHER_INFOMATION = 8; //其他信息
}
