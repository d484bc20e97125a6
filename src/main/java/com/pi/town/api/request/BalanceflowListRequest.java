/*
 * Adds a nullable, package-private user id to whatever BasePageRequest carries.
 */
package com.pi.town.api.request;

public class BalanceflowListRequest extends BasePageRequest
{
	Long userId;

	public Long getUserId()
	{
		return userId;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}
}
