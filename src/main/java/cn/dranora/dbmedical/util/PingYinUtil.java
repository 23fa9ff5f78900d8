/*
 * Turns a string into lowercase toneless pinyin by mapping each character through pinyin4j,
 * keeping any character without a reading unchanged.
 */
package cn.dranora.dbmedical.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、无声调），其他字符原样保留；用于城市按拼音排序
 */
public class PingYinUtil {

    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With WITH_V, ü is written as v, e.g. "女" gives "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder output = new StringBuilder();
        try {
            // Only leading and trailing whitespace is trimmed; a null input throws
            // NullPointerException.
            for (char c : inputString.trim().toCharArray()) {
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // For a character with several readings the first one is taken; other characters
                // get no reading and are copied as they are, so "北京A" gives "beijingA".
                output.append(temp != null && temp.length > 0 ? temp[0] : String.valueOf(c));
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return output.toString();
    }
}
