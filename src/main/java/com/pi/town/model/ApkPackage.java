/*
 * Plain serializable data holder whose getters and setters read and write each field directly,
 * with nothing checked or converted.
 */
package com.pi.town.model;

import java.io.Serializable;
import java.util.Date;

public class ApkPackage implements Serializable{
	private Date ctime;
	private String descript;
	private String downloadUrl;
	/**
	 * force is a boxed Integer that stays null until set, so unboxing it unchecked can throw
	 * NullPointerException.
	 */
	private Integer force;
	private Integer id;
	/**
	 * md5Sign is held as a String and is never computed or checked here; whatever text is set is
	 * returned unchanged.
	 */
	private String md5Sign;
	private Long operaterId;
	private String packages;
	private String remark;
	/**
	 * versionCode is a String, so ordering two values as text is lexical and "10" comes before
	 * "9"; a numeric comparison needs parsing first.
	 */
	private String versionCode;
	public Date getCtime() {
		return ctime;
	}
	public String getDescript() {
		return descript;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public Integer getForce() {
		return force;
	}
	public Integer getId() {
		return id;
	}
	public String getMd5Sign() {
		return md5Sign;
	}
	public Long getOperaterId() {
		return operaterId;
	}
	public String getPackages() {
		return packages;
	}
	public String getRemark() {
		return remark;
	}
	public String getVersionCode() {
		return versionCode;
	}
	public void setCtime(Date ctime) {
		this.ctime = ctime;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public void setForce(Integer force) {
		this.force = force;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setMd5Sign(String md5Sign) {
		this.md5Sign = md5Sign;
	}
	public void setOperaterId(Long operaterId) {
		this.operaterId = operaterId;
	}
	public void setPackages(String packages) {
		this.packages = packages;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	
}
