/*
 * Plain dictionary entry made of an ID and a name. It is not a BaseBean, so it is not
 * Serializable.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @desc : 字典项（Api/Public/DictList 的一项）：病种（ID=1）或职称（ID=2）
 */
public class BingZhong {

    private String ID;
    private String Name;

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
}
