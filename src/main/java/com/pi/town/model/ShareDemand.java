/*
 * Serializable data holder whose fields are read and written directly through getters and setters,
 * with no checks. avatar, nickname, title, typename, money and userid repeat fields found on
 * Demand as separate copies, so changing a Demand object does not update them. demandId is a Long,
 * the same type as Demand's id.
 */
package com.pi.town.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShareDemand implements Serializable {

	private String avatar;

	private Long ctime;

	private Long demandId;

	private Long id;
	/**
	 * money is a BigDecimal whose equals compares scale, so 5.0 and 5.00 differ there, while
	 * compareTo treats them as equal.
	 */
	private BigDecimal money;
	private String nickname;
	/**
	 * shareStatus and shareResult are independent fields, so setting one never updates the other.
	 */
	private String shareResult;
	private Integer shareStatus;

	private String title;

	private String typename;

	private Long userid;

	public String getAvatar() {
		return avatar;
	}

	public Long getCtime() {
		return ctime;
	}

	public Long getDemandId() {
		return demandId;
	}

	public Long getId() {
		return id;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public String getNickname() {
		return nickname;
	}

	public String getShareResult() {
		return shareResult;
	}

	public Integer getShareStatus() {
		return shareStatus;
	}

	public String getTitle() {
		return title;
	}

	public String getTypename() {
		return typename;
	}

	public Long getUserid() {
		return userid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCtime(Long ctime) {
		this.ctime = ctime;
	}

	public void setDemandId(Long demandId) {
		this.demandId = demandId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setShareResult(String shareResult) {
		this.shareResult = shareResult;
	}

	public void setShareStatus(Integer shareStatus) {
		this.shareStatus = shareStatus;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

}
