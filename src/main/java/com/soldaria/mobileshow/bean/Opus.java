/*
 * Describes one work for list display: author info, ranking info, media files, counters and like
 * state. Identity is defined by id alone, so lists and hash-based collections treat two Opus
 * objects with the same id as the same work, even when their counters differ.
 */
package com.soldaria.mobileshow.bean;

import java.io.Serializable;

public class Opus implements Serializable {
    public String id; // 作品id
    public String head; // 头像
    public String nickname; // 昵称
    public String types; // 榜单信息
    public String typepics; // 榜单图片
    public String title; // 作品标题
    public String duration; // 作品时长
    public String picfilename; // 作品资源图片
    public int type; // 类型：0、普通用户，1、评审员，2、选手
    public int userType; // 用户类型：0、普通用户，1、评审员，2、选手
    public int apply; // 选秀申请状态：0、未申请或未通过，1、已申请，2、已通过
    public int hits; // 点击量
    public int praise; // 点赞数量
    public int praiseStatus; // 点赞状态：0、未点赞，1、已点赞
    public long createdate; // 创建时间
    public int commentCount; // 评论数
    public String videofilename; // 视频资源
    public boolean isVideoShow; // 视频是否显示，控制显示播放按钮

	@Override
	public boolean equals(Object o) {
		if (o instanceof Opus) {
			return id != null && id.equals(((Opus) o).id);
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
    
}
