/*
 * Carries one category record as nine plain fields, each with a getter and a setter that store and
 * return the value unchanged.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @desc : 首页的分类
 */
public class HomeCategory {

    private int GroupID;
    private int ID;
    private String IconUrl;
    private String ImgUrl;
    /**
     * IsDeleted and Sort are int, so an unset record reads 0 for both, which cannot be told apart
     * from an explicit 0.
     */
    private int IsDeleted;
    private String Name;
    private String Remark;
    private int Sort;
    private String Value;

    public int getGroupID() {
        return GroupID;
    }

    public int getID() {
        return ID;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public String getName() {
        return Name;
    }

    public String getRemark() {
        return Remark;
    }

    public int getSort() {
        return Sort;
    }

    public String getValue() {
        return Value;
    }

    /**
     * Every setter here needs this. because its parameter has exactly the field's name. Dropping
     * it would leave the field unchanged.
     */
    public void setGroupID(int GroupID) {
        this.GroupID = GroupID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public void setIsDeleted(int IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
