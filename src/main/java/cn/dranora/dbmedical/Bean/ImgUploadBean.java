/*
 * Holds three URL strings and an int Type, with fastjson key names pinned on each getter.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

import com.alibaba.fastjson.annotation.JSONField;

public class ImgUploadBean extends BaseBean {


    private String ImgUrl;
    private String ThumbnailUrl;
    private int Type;
    private String VideoUrl;


    @JSONField(name = "ImgUrl")
    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    @JSONField(name = "ThumbnailUrl")
    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }
    @JSONField(name = "Type")
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
    @JSONField(name = "VideoUrl")
    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }
}
