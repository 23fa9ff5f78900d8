/*
 * Holds one published article: its identity, text, author display data and engagement counts, each
 * in a private field with a getter and setter. Values are stored exactly as set. Counts default to
 * 0 and strings to null until they are filled.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

/**
 * 描述：  我发布的资讯bean
 */

public class MyPublishNews extends BaseBean {


    /**
     * 摘要
     */
    private String Abstract;
    /**
     * 资讯id
     */
    private int ArticleID;
    /**
     * 点击量
     */
    private int ClickNumber;
    /**
     * 收藏数
     */
    private int CollectNumber;
    /**
     * 评论数
     */
    private int CommentNumber;
    /**
     * 创建时间
     */
    private String CreateTime;
    /**
     * 创建人头像
     */
    private String CreateUserAvatar;
    /**
     * 创建人名称
     */
    private String CreateUserName;
    /**
     * 封面图片
     */
    private String ImgUrl;
    /**
     * 点赞数
     */
    private int LikeNumber;
    /**
     * 文章标签
     */
    private String Tags;
    /**
     * 文章标题
     */
    private String Title;

    /**
     * All getters come first and all setters follow; each getter and setter pair reads and writes
     * the same capitalized field.
     */
    public String getAbstract() {
        return Abstract;
    }

    public int getArticleID() {
        return ArticleID;
    }

    public int getClickNumber() {
        return ClickNumber;
    }

    public int getCollectNumber() {
        return CollectNumber;
    }

    public int getCommentNumber() {
        return CommentNumber;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreateUserAvatar() {
        return CreateUserAvatar;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getLikeNumber() {
        return LikeNumber;
    }

    public String getTags() {
        return Tags;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The parameter is named aAbstract because abstract is a reserved word in Java and cannot be
     * used as a parameter name.
     */
    public void setAbstract(String aAbstract) {
        Abstract = aAbstract;
    }

    public void setArticleID(int articleID) {
        ArticleID = articleID;
    }

    public void setClickNumber(int clickNumber) {
        ClickNumber = clickNumber;
    }

    public void setCollectNumber(int collectNumber) {
        CollectNumber = collectNumber;
    }

    public void setCommentNumber(int commentNumber) {
        CommentNumber = commentNumber;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCreateUserAvatar(String createUserAvatar) {
        CreateUserAvatar = createUserAvatar;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setLikeNumber(int likeNumber) {
        LikeNumber = likeNumber;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
