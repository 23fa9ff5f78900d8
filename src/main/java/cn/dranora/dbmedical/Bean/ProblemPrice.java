/*
 * Adds a String Value to BingZhong, read and written through its own getter and setter.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @desc : 问题悬赏的价格档位（Api/Public/DictList ID=8 的一项）：字典项加上金额 Value
 */
public class ProblemPrice extends BingZhong {

    private String Value;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
