/*
 * Request bean holding a phone number and a flag. The flag is a primitive boolean, so it reads
 * false when never set.
 */
package com.pi.town.api.request;

public class SendCodeRequest extends BaseRequest
{ /** 手机号 **/
	private String phone;

	private boolean checkPhonExist; // true：判断号码已存在

	public String getPhone()
	{
		return phone;
	}

	/**
	 * The getter keeps the field's spelling, so bean-based serializers expose the property as
	 * checkPhonExist.
	 */
	public boolean isCheckPhonExist()
	{
		return checkPhonExist;
	}

	public void setCheckPhonExist(boolean checkPhonExist)
	{
		this.checkPhonExist = checkPhonExist;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}
}
