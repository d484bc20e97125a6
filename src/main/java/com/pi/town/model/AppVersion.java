/*
 * Plain data holder with a getter and setter per field; unlike most classes in this package, it
 * does not implement Serializable.
 */
package com.pi.town.model;

public class AppVersion {

	private String descript;

	private String downloadUrl;

	private Integer force;

	private Integer id;

	private String packages;

	/**
	 * The version is held in a String named version, while ApkPackage names its matching field
	 * versionCode, so the two bean properties have different names.
	 */
	private String version;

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

	public String getPackages() {
		return packages;
	}

	public String getVersion() {
		return version;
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

	public void setPackages(String packages) {
		this.packages = packages;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
