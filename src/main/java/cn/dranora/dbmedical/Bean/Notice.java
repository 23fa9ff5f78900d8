/*
 * Holds one message's title, abstract, creation time and H5Url, each a String with a getter and
 * setter.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @desc : 系统消息（Api/Notification/GetList 的一项），点开看 H5Url
 */
public class Notice {

    private String Title;
    private String Abstract;
    private String CreateTime;
    private String H5Url;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAbstract() {
        return Abstract;
    }

    /**
     * The parameter is named anAbstract because abstract is a Java keyword; the field Abstract is
     * allowed because identifiers are case-sensitive.
     */
    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getH5Url() {
        return H5Url;
    }

    public void setH5Url(String h5Url) {
        H5Url = h5Url;
    }
}
