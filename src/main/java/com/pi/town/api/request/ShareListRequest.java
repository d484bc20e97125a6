/*
 * Adds nullable demand-id and user-id filters to BasePageRequest's fields. Both fields are
 * package-private and unchecked.
 */
package com.pi.town.api.request;

public class ShareListRequest extends BasePageRequest
{
	Long demandId;

	Long userId;

	public Long getDemandId()
	{
		return demandId;
	}

	public Long getUserId()
	{
		return userId;
	}

	public void setDemandId(Long demandId)
	{
		this.demandId = demandId;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}
}
