/*
 * Declares no members of its own, so it carries only what BasePageRequest defines.
 */
package com.pi.town.api.request;

public class BrowseHistoryListRequest extends BasePageRequest
{
}
