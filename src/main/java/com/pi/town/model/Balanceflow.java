/*
 * Serializable data holder for one entry with an amount, a type code and several ids, each field
 * exposed directly through a getter and setter.
 */
package com.pi.town.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class Balanceflow implements Serializable {
	private Long ctime;
	/**
	 * flowId and withdrawId are Strings while id, userId and shareId are Long, so matching them
	 * against numeric ids needs a conversion.
	 */
	private String flowId;
	private Long id;
	private String memo;
	/**
	 * BigDecimal keeps the amount exact, but its equals also compares scale, so 1.0 and 1.00 are
	 * not equal, while compareTo returns 0 for them.
	 */
	private BigDecimal money;
	private Long shareId;
	private Integer type;
	private Long userId;
	private String withdrawId;

	public Long getCtime() {
		return ctime;
	}

	public String getFlowId() {
		return flowId;
	}

	public Long getId() {
		return id;
	}

	public String getMemo() {
		return memo;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public Long getShareId() {
		return shareId;
	}

	public Integer getType() {
		return type;
	}

	public Long getUserId() {
		return userId;
	}

	public String getWithdrawId() {
		return withdrawId;
	}

	public void setCtime(Long ctime) {
		this.ctime = ctime;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public void setShareId(Long shareId) {
		this.shareId = shareId;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setWithdrawId(String withdrawId) {
		this.withdrawId = withdrawId;
	}

}
