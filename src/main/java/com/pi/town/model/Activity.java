/*
 * Plain data holder in which each field's getter and setter read or write it directly, with no
 * checks. It also carries a list of ActivityPrize and a list of UserActivityPrize, so one object
 * holds the record and its children.
 */
package com.pi.town.model;

import java.io.Serializable;
import java.util.List;

public class Activity implements Serializable {
	/**
	 * Both list fields have no access modifier, so code in this package can read or replace them
	 * directly without going through the setters.
	 */
	List<ActivityPrize> activityPrizes;
	/**
	 * The time fields are boxed Long values with no default, so each stays null until set, and
	 * unboxing an unset one to long throws NullPointerException.
	 */
	private Long ctime;
	
	private Long etime;
	private Integer id;
	private String picture;
	private Long publishtime;
	private Long stime;
	private Integer typeId;
	List<UserActivityPrize> userActivity;
	private Long utime;
	private String wapUrl;
	public List<ActivityPrize> getActivityPrizes() {
		return activityPrizes;
	}
	public Long getCtime() {
		return ctime;
	}
	public Long getEtime() {
		return etime;
	}
	public Integer getId() {
		return id;
	}
	public String getPicture() {
		return picture;
	}
	public Long getPublishtime() {
		return publishtime;
	}
	public Long getStime() {
		return stime;
	}
	public Integer getTypeId() {
		return typeId;
	}
	public List<UserActivityPrize> getUserActivity() {
		return userActivity;
	}
	public Long getUtime() {
		return utime;
	}
	public String getWapUrl() {
		return wapUrl;
	}
	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getActivityPrizes.
	 */
	public void setActivityPrizes(List<ActivityPrize> activityPrizes) {
		this.activityPrizes = activityPrizes;
	}
	public void setCtime(Long ctime) {
		this.ctime = ctime;
	}
	public void setEtime(Long etime) {
		this.etime = etime;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setPublishtime(Long publishtime) {
		this.publishtime = publishtime;
	}
	public void setStime(Long stime) {
		this.stime = stime;
	}
	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
	public void setUserActivity(List<UserActivityPrize> userActivity) {
		this.userActivity = userActivity;
	}
	public void setUtime(Long utime) {
		this.utime = utime;
	}
	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}
	
}
