package com.umeng.analytics.social;

/**
 * Stand-in for the Umeng social statistics record: holds what the app sets on it.
 */
public class UMPlatformData {
	public enum UMedia {
		SINA_WEIBO, TENCENT_QQ, TENCENT_QZONE, WEIXIN_FRIENDS, WEIXIN_CIRCLE
	}

	public enum GENDER {
		MALE, FEMALE
	}

	public final UMedia media;
	public final String userId;
	public String name;
	public GENDER gender;

	public UMPlatformData(UMedia media, String userId) {
		this.media = media;
		this.userId = userId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGender(GENDER gender) {
		this.gender = gender;
	}
}
