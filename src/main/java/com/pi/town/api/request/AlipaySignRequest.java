/*
 * Request bean holding an order body, subject, demand code and total amount, each with a plain
 * getter and setter and no validation. Each field stays null until set.
 */
package com.pi.town.api.request;

import java.math.BigDecimal;

public class AlipaySignRequest extends BaseRequest
{
	/**
	 * The fields are package-private, so other classes in this package can also read and write
	 * them directly.
	 */
	String body;

	String demandCode;

	String subject;

	/**
	 * BigDecimal keeps the amount as an exact decimal, and nothing here limits its scale or sign.
	 */
	BigDecimal totalAmount;

	public String getBody()
	{
		return body;
	}

	public String getDemandCode()
	{
		return demandCode;
	}

	public String getSubject()
	{
		return subject;
	}

	public BigDecimal getTotalAmount()
	{
		return totalAmount;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	public void setDemandCode(String demandCode)
	{
		this.demandCode = demandCode;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public void setTotalAmount(BigDecimal totalAmount)
	{
		this.totalAmount = totalAmount;
	}
}
