package cn.dranora.dbmedical.Bean;

/**
 * @desc : 问题悬赏的价格档位（Api/Public/DictList ID=8 的一项）
 */
public class ProblemPrice {

    private String ID;
    private String Name;
    private String Value;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
