/*
 * Holds one product review as public fields with getters: an int Star, body text, reviewer name
 * and avatar, and creation time.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

/**
 * 商品评价 (OrderItemComment/GetList).
 */
public class ProductComment extends BaseBean {

    /**
     * Star reads 0 when unset, and no range is enforced here.
     */
    public int Star;
    public String BodyContent;
    public String UserName;
    public String UserAvatar;
    public String CreateTime;

    public int getStar() {
        return Star;
    }

    public String getBodyContent() {
        return BodyContent;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
