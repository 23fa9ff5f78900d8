/*
 * Holds a department's int ID and its Name, with getters and setters; ID reads 0 until set.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @desc : 平台科室（Api/Public/GetPlatformDepartmentByParentID 的一项），一级或二级
 */
public class KeShi {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
