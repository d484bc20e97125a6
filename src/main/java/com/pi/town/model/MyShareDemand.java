/*
 * Serializable data holder built through its one constructor, which takes four strings; declaring
 * it removes the default no-argument constructor.
 */
package com.pi.town.model;

import java.io.Serializable;

public class MyShareDemand implements Serializable {

	private static final long serialVersionUID = -8884270602326403609L;

	private String date;
	private String label;
	private Integer status;
	private String statusValue;
	private String text;

	/**
	 * Sets four of the five fields. status is not a parameter, so it stays null until setStatus is
	 * called, and nothing links it to statusValue.
	 */
	public MyShareDemand(String text, String label, String statusValue, String date) {
		this.statusValue = statusValue;
		this.text = text;
		this.label = label;
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public String getLabel() {
		return label;
	}

	public Integer getStatus() {
		return status;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public String getText() {
		return text;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	public void setText(String text) {
		this.text = text;
	}

}
