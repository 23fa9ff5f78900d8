/*
 * Provides a public static array of four default labels that any class can read or overwrite.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @desc : 两级选择页面左列的默认文字
 */
public class Model {

    public static String[] LISTVIEWTXT = new String[]{"内科", "外科", "妇产科", "儿科"};
}
