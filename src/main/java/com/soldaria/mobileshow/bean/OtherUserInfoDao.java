/*
 * Wraps a status string and a nested result that holds another user's User record and four int
 * counts.
 */
package com.soldaria.mobileshow.bean;

public class OtherUserInfoDao {
	public String status;
	public OtherUserInfoDao2 result;
	public static class OtherUserInfoDao2 {
		public User user;
		public int opusTotal; // 个人作品数
        public int photoTotal; // 照片墙数
        public int fansTotal; // 粉丝数
        public int followTotal; // 关注数
	}

}
