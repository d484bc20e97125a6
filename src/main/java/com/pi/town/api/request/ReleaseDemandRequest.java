package com.pi.town.api.request;

import java.math.BigDecimal;
import java.util.List;

/**
 * Fields for releasing a demand. Every field is a reference type and starts as null.
 */
public class ReleaseDemandRequest extends BaseRequest
{
	private String area;

	/**
	 * The list is stored and returned as the same reference, so changes made by the caller after
	 * setAttachments show through getAttachments.
	 */
	private List<Long> attachments;

	/**
	 * Bonus is a BigDecimal so the amount keeps its exact decimal scale.
	 */
	private BigDecimal bonus;

	private String content;

	/**
	 * Id is a boxed Long, so null is possible and callers must check before unboxing.
	 */
	private Long id;

	/**
	 * Coordinates are strings; nothing here checks their format or range.
	 */
	private String latitude;

	private String locationName;

	private String longitude;

	private String phone;

	/**
	 * ShareType and typeId are boxed Integers and may be null.
	 */
	private Integer shareType;

	private String title;

	private Integer typeId;

	/**
	 * @return the area
	 */
	public String getArea()
	{
		return area;
	}

	/**
	 * @return the attachments
	 */
	public List<Long> getAttachments()
	{
		return attachments;
	}

	/**
	 * @return the bonus
	 */
	public BigDecimal getBonus()
	{
		return bonus;
	}

	/**
	 * @return the content
	 */
	public String getContent()
	{
		return content;
	}

	/**
	 * @return the id
	 */
	public Long getId()
	{
		return id;
	}

	/**
	 * @return the latitude
	 */
	public String getLatitude()
	{
		return latitude;
	}

	/**
	 * @return the locationName
	 */
	public String getLocationName()
	{
		return locationName;
	}

	/**
	 * @return the longitude
	 */
	public String getLongitude()
	{
		return longitude;
	}

	/**
	 * @return the phone
	 */
	public String getPhone()
	{
		return phone;
	}

	/**
	 * @return the shareType
	 */
	public Integer getShareType()
	{
		return shareType;
	}

	/**
	 * @return the title
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * @return the typeId
	 */
	public Integer getTypeId()
	{
		return typeId;
	}

	/**
	 * @param area
	 *            the area to set
	 */
	public void setArea(String area)
	{
		this.area = area;
	}

	/**
	 * @param attachments
	 *            the attachments to set
	 */
	public void setAttachments(List<Long> attachments)
	{
		this.attachments = attachments;
	}

	/**
	 * @param bonus
	 *            the bonus to set
	 */
	public void setBonus(BigDecimal bonus)
	{
		this.bonus = bonus;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content)
	{
		this.content = content;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id)
	{
		this.id = id;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	/**
	 * @param locationName
	 *            the locationName to set
	 */
	public void setLocationName(String locationName)
	{
		this.locationName = locationName;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	/**
	 * @param shareType
	 *            the shareType to set
	 */
	public void setShareType(Integer shareType)
	{
		this.shareType = shareType;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * @param typeId
	 *            the typeId to set
	 */
	public void setTypeId(Integer typeId)
	{
		this.typeId = typeId;
	}
}
