/*
 * Serializable bean of user profile details and account flags, with a constant KEY of "user"
 * exposed both as a field and through a static getter. The status values are nullable Integers,
 * while the bind and set flags are primitive booleans.
 */
package com.pi.town.api.response;

import java.io.Serializable;
import java.util.Date;

public class LoginResponse implements Serializable
{
	/**
	 * Static accessor for KEY, placed above the field. Java allows this because a static method
	 * can read a static field regardless of declaration order.
	 */
	public static String getKEY()
	{
		return KEY;
	}

	/**
	 * As a static field, KEY belongs to the class and is not written out when an instance is
	 * serialized.
	 */
	public final static String KEY = "user";

	private String avatar;

	/**
	 * These primitive booleans, like havaSetPass and havaSetPayPass, read false when never set.
	 * The Integer status fields read null instead.
	 */
	private boolean bindWeixin;

	private boolean bindWeixinAccount;

	/**
	 * The setter and getter pass the same mutable Date reference through, so later changes a
	 * caller makes to that Date show up in this object.
	 */
	private Date ctime;

	private Integer emailStatus;

	/**
	 * Because the getter uses the is prefix and keeps the field's spelling, bean-based serializers
	 * expose this property as havaSetPass.
	 */
	private boolean havaSetPass;

	private boolean havaSetPayPass;

	private String mobile;

	private String nickname;

	/**
	 * Phone, email, prize and release statuses are raw Integers with no range checked here.
	 */
	private Integer phoneStatus;

	private Integer prizeStatus;

	private Integer releaseStatus;

	private String sign;

	private Long userId;

	private String wechatNickname;

	public String getAvatar()
	{
		return avatar;
	}

	public Date getCtime()
	{
		return ctime;
	}

	public Integer getEmailStatus()
	{
		return emailStatus;
	}

	public String getMobile()
	{
		return mobile;
	}

	public String getNickname()
	{
		return nickname;
	}

	public Integer getPhoneStatus()
	{
		return phoneStatus;
	}

	public Integer getPrizeStatus()
	{
		return prizeStatus;
	}

	public Integer getReleaseStatus()
	{
		return releaseStatus;
	}

	public String getSign()
	{
		return sign;
	}

	public Long getUserId()
	{
		return userId;
	}

	public String getWechatNickname()
	{
		return wechatNickname;
	}

	public boolean isBindWeixin()
	{
		return bindWeixin;
	}

	public boolean isBindWeixinAccount()
	{
		return bindWeixinAccount;
	}

	public boolean isHavaSetPass()
	{
		return havaSetPass;
	}

	public boolean isHavaSetPayPass()
	{
		return havaSetPayPass;
	}

	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}

	public void setBindWeixin(boolean bindWeixin)
	{
		this.bindWeixin = bindWeixin;
	}

	public void setBindWeixinAccount(boolean bindWeixinAccount)
	{
		this.bindWeixinAccount = bindWeixinAccount;
	}

	public void setCtime(Date ctime)
	{
		this.ctime = ctime;
	}

	public void setEmailStatus(Integer emailStatus)
	{
		this.emailStatus = emailStatus;
	}

	public void setHavaSetPass(boolean havaSetPass)
	{
		this.havaSetPass = havaSetPass;
	}

	public void setHavaSetPayPass(boolean havaSetPayPass)
	{
		this.havaSetPayPass = havaSetPayPass;
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setPhoneStatus(Integer phoneStatus)
	{
		this.phoneStatus = phoneStatus;
	}

	public void setPrizeStatus(Integer prizeStatus)
	{
		this.prizeStatus = prizeStatus;
	}

	public void setReleaseStatus(Integer releaseStatus)
	{
		this.releaseStatus = releaseStatus;
	}

	public void setSign(String sign)
	{
		this.sign = sign;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	public void setWechatNickname(String wechatNickname)
	{
		this.wechatNickname = wechatNickname;
	}
}
