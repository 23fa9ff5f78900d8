/*
 * Holds one comment's text, the commenter's nickname and avatar, and the creation time, all as
 * Strings with getters and setters.
 */
package cn.dranora.dbmedical.Bean;

/**
 * A comment of ArticleComment/GetList.
 */
public class ZiXunComment {

    private String CommentContent;
    private String NickName;
    private String UserAvatar;
    /**
     * CreateTime is kept as the text received, and nothing here parses or formats it; all four
     * fields read null until set.
     */
    private String CreateTime;

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
