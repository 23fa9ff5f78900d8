/*
 * Holds one category's id, title and image URL as Strings, each with a getter and setter.
 */
package cn.dranora.dbmedical.Bean;

/**
 * A category of ArticleCategory/GetList (news, videos or shop, by channel).
 */
public class ZiXunCategory {

    /**
     * CategoryID is a String, so compare ids with equals; an int id from elsewhere needs
     * String.valueOf before matching.
     */
    private String CategoryID;
    private String CategoryTitle;
    private String ImgUrl;

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getCategoryTitle() {
        return CategoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        CategoryTitle = categoryTitle;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }
}
