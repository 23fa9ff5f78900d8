/*
 * Holds one album entry of the kind Product keeps in its list: a thumbnail image URL, an original
 * image URL and a remark. Each value is stored and returned unchanged through getters and setters,
 * on top of BaseBean.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

/**
 * 商品专辑
 */
public class ProductAlbum extends BaseBean {

    private String ThumbImgUrl;
    private String OriginalImgUrl;
    private String Remark;

    public String getThumbImgUrl() {
        return ThumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        ThumbImgUrl = thumbImgUrl;
    }

    public String getOriginalImgUrl() {
        return OriginalImgUrl;
    }

    public void setOriginalImgUrl(String originalImgUrl) {
        OriginalImgUrl = originalImgUrl;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
