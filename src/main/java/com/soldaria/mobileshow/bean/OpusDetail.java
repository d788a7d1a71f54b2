package com.soldaria.mobileshow.bean;

/**
 * Full record of one opus, delivered with barrages, author and comments in OpusDetailDao2.
 */
public class OpusDetail {
    public String id; // 作品id
    public String title; // 作品标题
    public String userid; // 用户id
    public String videofilename; // 视频资源
    public String picfilename; // 作品资源缩略图
    public String duration; // 作品时长
    public String uploadaddr; // 上传地址
    public int hits; // 点击量
    public int praise; // 点赞数量
    public int commentCount; // 评论数
    public int praiseStatus; // 点赞状态：0、未点赞，1、已点赞
    public long createdate; // 创建时间
    /**
     * Defaults to false when unset.
     */
    public boolean isPlayback; // 是否回放视频

}
