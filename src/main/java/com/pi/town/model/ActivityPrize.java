/*
 * Plain data holder for one prize line, with a getter and setter per field; values are stored as
 * given, with no checks.
 */
package com.pi.town.model;

import java.io.Serializable;
import java.util.Date;

public class ActivityPrize implements Serializable{
	
	private Integer activityId;
	/**
	 * Activity keeps its times as Long, but this field is a java.util.Date. Date is mutable and
	 * the getter returns the stored instance, so changing the returned object changes this record.
	 */
	private Date ctime;
	private String goodsName;
	private Integer id;
	private Integer num;
	private Integer prizeId;
	private String prizeName;
	
	public Integer getActivityId() {
		return activityId;
	}
	public Date getCtime() {
		return ctime;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public Integer getId() {
		return id;
	}
	public Integer getNum() {
		return num;
	}
	public Integer getPrizeId() {
		return prizeId;
	}
	public String getPrizeName() {
		return prizeName;
	}
	public void setActivityId(Integer activityId) {
		this.activityId = activityId;
	}
	public void setCtime(Date ctime) {
		this.ctime = ctime;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setNum(Integer num) {
		this.num = num;
	}
	public void setPrizeId(Integer prizeId) {
		this.prizeId = prizeId;
	}
	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}
	
	
}
