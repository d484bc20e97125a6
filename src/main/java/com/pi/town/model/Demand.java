/*
 * Serializable data holder that combines text fields, user fields (avatar, nickname, phone,
 * userid), a location, an amount and a list of Attachment pictures. Each field is read and written
 * directly through its getter and setter, with no checks or derived values.
 */
package com.pi.town.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Demand implements Serializable {

	/**
	 * KEY is a compile-time constant, so classes that use it get "demand" copied in when they are
	 * compiled and must be rebuilt if this value changes.
	 */
	public static final String KEY = "demand";

	private String area;
	private String avatar;
	private String content;
	private Integer hotvalue;
	private Long id;
	/**
	 * latitude and longitude are kept as Strings, so code needing numbers must parse them;
	 * Double.parseDouble("31.2") gives 31.2, while a null or non-numeric value makes that call
	 * throw.
	 */
	private String latitude;
	private String locationName;
	private String longitude;
	private BigDecimal money;
	private String nickname;
	private String phone;
	/**
	 * The list is stored and returned by reference, so adding to the list returned by getPictures
	 * changes this object's pictures.
	 */
	private List<Attachment> pictures;
	/**
	 * 发布状态
	 */
	private Integer releaseStatus;
	private Integer shareType;
	private Long time;

	private String title;

	private Integer type;

	private String typename;

	/**
	 * The getter is getUserid, so the bean property is userid, while Attachment exposes userId;
	 * mapping by property name treats them as different names.
	 */
	private Long userid;
	private String versionCode;
	private String wapUrl;

	public String getArea() {
		return area;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getContent() {
		return content;
	}

	public Integer getHotvalue() {
		return hotvalue;
	}

	public Long getId() {
		return id;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getLongitude() {
		return longitude;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public List<Attachment> getPictures() {
		return pictures;
	}

	public Integer getReleaseStatus() {
		return releaseStatus;
	}

	public Integer getShareType() {
		return shareType;
	}

	public Long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public Integer getType() {
		return type;
	}

	public String getTypename() {
		return typename;
	}

	public Long getUserid() {
		return userid;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHotvalue(Integer hotvalue) {
		this.hotvalue = hotvalue;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPictures(List<Attachment> pictures) {
		this.pictures = pictures;
	}

	public void setReleaseStatus(Integer releaseStatus) {
		this.releaseStatus = releaseStatus;
	}

	public void setShareType(Integer shareType) {
		this.shareType = shareType;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

}
