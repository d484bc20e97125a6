/*
 * Empty Serializable base type, so any subclass is Serializable too.
 */
package com.pi.town.api.request;

import java.io.Serializable;

public class BaseRequest implements Serializable
{
}
