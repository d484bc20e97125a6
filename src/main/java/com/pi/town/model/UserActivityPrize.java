/*
 * Serializable data holder with ids named for an activity, a prize, a user and a demand, plus the
 * display fields nickname, prizeName and title. Each field is read and written directly through
 * its getter and setter.
 */
package com.pi.town.model;

import java.io.Serializable;

public class UserActivityPrize implements Serializable {

	private Integer activityId;// '活动ID',
	private Long ctime;// '创建时间',
	private Long demandId;// '贡献热度值的需求id',
	/**
	 * hot is an Integer while WinningResults keeps hotValue as a Long, so copying it there needs a
	 * widening such as Long.valueOf(hot), and a null hot must be checked before unboxing.
	 */
	private Integer hot;// '贡献热度值',
	private Integer id;// '唯一ID',
	private String nickname;
	private Integer prizeId;// '获得的奖品ID',
	/**
	 * prizeName sits beside prizeId with nothing keeping the two consistent; each setter changes
	 * only its own field.
	 */
	private String prizeName;
	private String title;
	private Long userid;// '获奖的用户ID',

	public Integer getActivityId() {
		return activityId;
	}

	public Long getCtime() {
		return ctime;
	}

	public Long getDemandId() {
		return demandId;
	}

	public Integer getHot() {
		return hot;
	}

	public Integer getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public Integer getPrizeId() {
		return prizeId;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public String getTitle() {
		return title;
	}

	public Long getUserid() {
		return userid;
	}

	public void setActivityId(Integer activityId) {
		this.activityId = activityId;
	}

	public void setCtime(Long ctime) {
		this.ctime = ctime;
	}

	public void setDemandId(Long demandId) {
		this.demandId = demandId;
	}

	public void setHot(Integer hot) {
		this.hot = hot;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPrizeId(Integer prizeId) {
		this.prizeId = prizeId;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

}
