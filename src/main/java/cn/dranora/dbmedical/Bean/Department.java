/*
 * Plain bean for one department: ID, name, remark and thumbnail address, with getters and setters.
 * It does not extend BaseBean, so it is not Serializable.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @desc : 医院的科室（Api/Public/DepartmentList 的一项）
 */
public class Department {

    private String DepartmentID;
    private String Name;
    private String Remark;
    /**
     * The image address is kept as text; nothing in this class loads or checks it.
     */
    private String ThumbImgUrl;

    public String getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(String departmentID) {
        DepartmentID = departmentID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getThumbImgUrl() {
        return ThumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        ThumbImgUrl = thumbImgUrl;
    }
}
