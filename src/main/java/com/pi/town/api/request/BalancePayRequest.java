/*
 * Request bean pairing a demand id with a pay password. Both fields are nullable references that
 * this class never checks.
 */
package com.pi.town.api.request;

public class BalancePayRequest extends BaseRequest
{
	private Long demandId;

	private String payPass;

	public Long getDemandId()
	{
		return demandId;
	}

	public void setDemandId(Long demandId)
	{
		this.demandId = demandId;
	}

	public String getPayPass()
	{
		return payPass;
	}

	public void setPayPass(String payPass)
	{
		this.payPass = payPass;
	}
}
