package com.soldaria.mobileshow.bean;

public class OpusGift {
	public String id; // 主键id
	public String head; // 用户头像
	public String types; // 榜单信息
	public String typepics; // 榜单图片信息
	public String userid; // 用户id
	public String goodsname; // 礼物名称
	public String goodspic; // 礼物图片
	public String sender; // 送礼者
	public String receiver; // 接收者
	public int amount; // 数量
	public int coin; // 虚拟币
	public int status; // 状态
	public int praise; // （点赞数或投票数或项目点赞数）
	public int type; // 类型：0、普通用户，1、评审员，2、选手
    public int apply; // 选秀申请状态：0、未申请或未通过，1、已申请，2、已通过
    /**
     * isSelect starts false on every new gift and is changed only from outside this class.
     */
    public boolean isSelect = false;



}
