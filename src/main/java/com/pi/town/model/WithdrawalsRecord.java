/*
 * Serializable data holder for one record with an amount, a status code, a channel code, account
 * fields and five Date fields. Each is read and written directly through a getter and setter, with
 * no checks or state transitions.
 */
package com.pi.town.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class WithdrawalsRecord implements Serializable {

	/**
	 * KEY is a compile-time constant, so "record" is copied into each class that uses it at
	 * compile time, and those classes must be rebuilt if it changes.
	 */
	public static final String KEY = "record";

	private String alipayAccount;
	/**
	 * The Date fields are mutable and returned by reference, so calling setTime on a returned Date
	 * changes this record; each stays null until set.
	 */
	private Date cancelTime;
	private Integer channel;
	private String closeReason;
	private Date closeTime;
	private Date completeTime;
	private Date ctime;
	private Long id;
	private BigDecimal money;
	/**
	 * status and channel are plain Integer codes with no checks, so any int or null is accepted.
	 */
	private Integer status;
	private Long userid;
	private String wechatNickname;
	private String withdrawId;

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public Date getCancelTime() {
		return cancelTime;
	}

	public Integer getChannel() {
		return channel;
	}

	public String getCloseReason() {
		return closeReason;
	}

	public Date getCloseTime() {
		return closeTime;
	}

	public Date getCompleteTime() {
		return completeTime;
	}

	public Date getCtime() {
		return ctime;
	}

	public Long getId() {
		return id;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public Integer getStatus() {
		return status;
	}

	public Long getUserid() {
		return userid;
	}

	public String getWechatNickname() {
		return wechatNickname;
	}

	public String getWithdrawId() {
		return withdrawId;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}

	public void setCloseReason(String closeReason) {
		this.closeReason = closeReason;
	}

	public void setCloseTime(Date closeTime) {
		this.closeTime = closeTime;
	}

	public void setCompleteTime(Date completeTime) {
		this.completeTime = completeTime;
	}

	public void setCtime(Date ctime) {
		this.ctime = ctime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public void setWechatNickname(String wechatNickname) {
		this.wechatNickname = wechatNickname;
	}

	public void setWithdrawId(String withdrawId) {
		this.withdrawId = withdrawId;
	}

}
