/*
 * Describes one checkup package offered by a hospital as mutable fields behind getters and
 * setters, with no logic beyond storing and returning values. The block comment below lists the
 * expected keys, and the field names keep that capitalised form. Renaming a field would therefore
 * break any binding that matches by name.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

public class TiJian extends BaseBean {

    /**
     * "ID"://id
     * "HospitalName"://医院名称
     * "HospitalAddress"://地址
     * "HospitalPhone"://医院电话
     * "IsRecommend"://是否推荐到首页
     * "Items"://检查项目
     * "Name"://名称
     * "SexText"://性别
     * "Notice"://体检须知
     * "ThumbImgUrl"://图片路径
     * "Price"://价格
     * "CreateTime"://创建时间
     */

    private String ID;
    private String HospitalName;
    private String HospitalAddress;
    private String HospitalPhone;
    /**
     * An integer flag rather than a boolean. The block comment describes it as whether the package
     * is recommended to the home page, and no setter restricts it to particular values.
     */
    private int IsRecommend;
    /**
     * All check items arrive as one String; nothing here splits them into separate items.
     */
    private String Items;
    private String Name;
    private String SexText;
    private String Notice;
    private String ThumbImgUrl;
    private String CreateTime;
    /**
     * Stored as a double, so a price such as 0.1 is a binary approximation; display code should
     * round rather than print the raw value.
     */
    private double Price;
    /**
     * Tags is not in the block comment above, but it is kept and exposed like the other fields.
     */
    private String Tags;


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String hospitalName) {
        HospitalName = hospitalName;
    }

    public String getHospitalAddress() {
        return HospitalAddress;
    }

    public void setHospitalAddress(String hospitalAddress) {
        HospitalAddress = hospitalAddress;
    }

    public String getHospitalPhone() {
        return HospitalPhone;
    }

    public void setHospitalPhone(String hospitalPhone) {
        HospitalPhone = hospitalPhone;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        IsRecommend = isRecommend;
    }

    public String getItems() {
        return Items;
    }

    public void setItems(String items) {
        Items = items;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSexText() {
        return SexText;
    }

    public void setSexText(String sexText) {
        SexText = sexText;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    public String getThumbImgUrl() {
        return ThumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        ThumbImgUrl = thumbImgUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }
}
