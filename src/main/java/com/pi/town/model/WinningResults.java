/*
 * Serializable data holder filled all at once by its constructor, which takes the four values in
 * field order; setters can replace any of them later.
 */
package com.pi.town.model;

import java.io.Serializable;

public class WinningResults implements Serializable {
	private String prizeName;
	private String nickName;
	private String demandTitle;
	private Long hotValue;

	/**
	 * Declaring this constructor removes the default no-argument one, so every instance needs all
	 * four values up front, though any of them may be null.
	 */
	public WinningResults(String prizeName, String nickName, String demandTitle, Long hotValue) {
		this.prizeName = prizeName;
		this.nickName = nickName;
		this.demandTitle = demandTitle;
		this.hotValue = hotValue;
	}

	public String getDemandTitle() {
		return demandTitle;
	}

	public Long getHotValue() {
		return hotValue;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setDemandTitle(String demandTitle) {
		this.demandTitle = demandTitle;
	}

	public void setHotValue(Long hotValue) {
		this.hotValue = hotValue;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

}
