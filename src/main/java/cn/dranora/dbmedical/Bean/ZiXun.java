/*
 * Models one article entry: its counters, the viewer's like and collect state, its links and its
 * author details. All of these are private fields behind plain getters and setters. The type
 * inherits from BaseBean, and toString renders every field on one line.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

public class ZiXun extends BaseBean {


    /**
     * CollectionID is kept apart from ArticleID and nothing here ties them, so an entry can carry
     * an article id with a null collection id.
     */
    private String CollectionID;

    private String ArticleID;
    private String Title;
    private String Abstract;
    /**
     * The click, comment, like and collect counts are ints changed only through setters. Nothing
     * here increments them or keeps them non-negative.
     */
    private int ClickNumber;
    /**
     * H5ContentUrl, H5Url and LinkUrl are three separate String links, and no rule here chooses
     * between them.
     */
    private String H5ContentUrl;
    private String H5Url;
    private int CommentNumber;
    private int LikeNumber;
    private int CollectNumber;
    /**
     * IsCollection and IsLike are int flags, not booleans, so any value can be stored and callers
     * decide what counts as set.
     */
    private int IsCollection;
    private int IsLike;
    private String ImgUrl;

    private String CreateUserName;//作者

    private String Tags; //标签
    private String CreateTime;

    private String CreateUserAvatar;


    private String LinkUrl;

    public String getArticleID() {
        return ArticleID;
    }

    public void setArticleID(String articleID) {
        ArticleID = articleID;
    }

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
     * The parameter is named anAbstract because abstract is a reserved word in Java.
     */
    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public int getClickNumber() {
        return ClickNumber;
    }

    public void setClickNumber(int clickNumber) {
        ClickNumber = clickNumber;
    }

    public int getCommentNumber() {
        return CommentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        CommentNumber = commentNumber;
    }

    public int getLikeNumber() {
        return LikeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        LikeNumber = likeNumber;
    }

    public int getCollectNumber() {
        return CollectNumber;
    }

    public void setCollectNumber(int collectNumber) {
        CollectNumber = collectNumber;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getH5ContentUrl() {
        return H5ContentUrl;
    }

    public void setH5ContentUrl(String h5ContentUrl) {
        H5ContentUrl = h5ContentUrl;
    }

    public int getIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(int isCollection) {
        IsCollection = isCollection;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public int getIsLike() {
        return IsLike;
    }

    public void setIsLike(int isLike) {
        IsLike = isLike;
    }

    public String getCreateUserAvatar() {
        return CreateUserAvatar;
    }

    public void setCreateUserAvatar(String createUserAvatar) {
        CreateUserAvatar = createUserAvatar;
    }

    public String getCollectionID() {
        return CollectionID;
    }

    public void setCollectionID(String collectionID) {
        CollectionID = collectionID;
    }

    public String getH5Url() {
        return H5Url;
    }

    public void setH5Url(String h5Url) {
        H5Url = h5Url;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are printed bare, and a null String prints
        // as null inside the quotes. For example, a null Title and a ClickNumber of 3 give
        // Title='null' and ClickNumber=3. All eighteen fields appear, in an order that differs
        // from their declaration, so a new field must be added here by hand.
        return "ZiXun{" +
                "CollectionID='" + CollectionID + '\'' +
                ", ArticleID='" + ArticleID + '\'' +
                ", Title='" + Title + '\'' +
                ", Abstract='" + Abstract + '\'' +
                ", ClickNumber=" + ClickNumber +
                ", CommentNumber=" + CommentNumber +
                ", LikeNumber=" + LikeNumber +
                ", CollectNumber=" + CollectNumber +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Tags='" + Tags + '\'' +
                ", CreateUserName='" + CreateUserName + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", CreateUserAvatar='" + CreateUserAvatar + '\'' +
                ", H5ContentUrl='" + H5ContentUrl + '\'' +
                ", H5Url='" + H5Url + '\'' +
                ", IsCollection=" + IsCollection +
                ", IsLike=" + IsLike +
                ", LinkUrl='" + LinkUrl + '\'' +
                '}';
    }
}
