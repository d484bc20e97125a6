/*
 * Filter bean for listing demands. It adds user and feedback-user ids, a keyword, coordinates, and
 * pay, release and type codes to BasePageRequest's fields. Every filter is a nullable wrapper or
 * String, so an unset filter stays null, and all fields are package-private.
 */
package com.pi.town.api.request;

public class DemandListRequest extends BasePageRequest
{
	Long feedbackUserId;

	String keyWord;

	/**
	 * Latitude and longitude are held as strings rather than numbers, so no range or format check
	 * happens here.
	 */
	String latitude;

	String longitude;

	/**
	 * The status and type codes are raw Integers with no allowed range enforced by this class.
	 */
	Integer payStatus;

	Integer releaseStatus;

	Integer type;

	Long userId;

	public Long getFeedbackUserId()
	{
		return feedbackUserId;
	}

	public String getKeyWord()
	{
		return keyWord;
	}

	public String getLatitude()
	{
		return latitude;
	}

	public String getLongitude()
	{
		return longitude;
	}

	public Integer getPayStatus()
	{
		return payStatus;
	}

	public Integer getReleaseStatus()
	{
		return releaseStatus;
	}

	public Integer getType()
	{
		return type;
	}

	public Long getUserId()
	{
		return userId;
	}

	public void setFeedbackUserId(Long feedbackUserId)
	{
		this.feedbackUserId = feedbackUserId;
	}

	public void setKeyWord(String keyWord)
	{
		this.keyWord = keyWord;
	}

	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	public void setPayStatus(Integer payStatus)
	{
		this.payStatus = payStatus;
	}

	public void setReleaseStatus(Integer releaseStatus)
	{
		this.releaseStatus = releaseStatus;
	}

	public void setType(Integer type)
	{
		this.type = type;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}
}
