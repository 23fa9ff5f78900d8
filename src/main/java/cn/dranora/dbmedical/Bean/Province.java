package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

/**
 * One area of Api/SysAreas/GetList: a province, city or county, by ParentID.
 */
public class Province extends BaseBean {

    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        this.ID = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }
}
