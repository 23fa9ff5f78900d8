/*
 * Plain bean for one banner: title, image address and link address, with getters and setters.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @desc : 轮播图（Api/Advert/GetAdvertContent 的一项）
 */
public class BannerBean {

    /**
     * Does not extend BaseBean, so unlike Address it is not Serializable.
     */
    private String Title;
    private String ImgUrl;
    private String LinkUrl;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }
}
