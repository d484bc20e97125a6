/*
 * Request bean holding one string, encryptDataKey, with no validation or transformation.
 */
package com.pi.town.api.request;

public class EncryptRequest extends BaseRequest
{
	private String encryptDataKey;

	public String getEncryptDataKey()
	{
		return encryptDataKey;
	}

	public void setEncryptDataKey(String encryptDataKey)
	{
		this.encryptDataKey = encryptDataKey;
	}
}
