/*
 * Serializable data holder for one item with a name, a media type, four path strings and two Long
 * ids, each read and written through its own getter and setter.
 */
package com.pi.town.model;

import java.io.Serializable;

public class Attachment implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
	 * as long as field changes stay compatible; changing this number makes old serialized data
	 * fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 128919872054919934L;

	private String bigPath;
	private Long id;
	private String mediaType;
	private String middlePath;
	private String name;
	private String path;
	private String smallPath;
	private Long userId;

	public String getBigPath() {
		return bigPath;
	}

	public Long getId() {
		return id;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getMiddlePath() {
		return middlePath;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getSmallPath() {
		return smallPath;
	}

	public Long getUserId() {
		return userId;
	}

	public void setBigPath(String bigPath) {
		this.bigPath = bigPath;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public void setMiddlePath(String middlePath) {
		this.middlePath = middlePath;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSmallPath(String smallPath) {
		this.smallPath = smallPath;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
