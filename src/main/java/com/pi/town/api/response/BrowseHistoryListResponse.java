/*
 * Holds one page of AppBrowseHistory records together with the page number, page size and total
 * record count. All four fields are set independently and stay null until set.
 */
package com.pi.town.api.response;

import com.pi.town.model.AppBrowseHistory;

import java.util.List;

public class BrowseHistoryListResponse
{
	/**
	 * Nothing ties this list's size to pagesize or totalRecords, so whoever fills the object must
	 * keep them consistent.
	 */
	private List<AppBrowseHistory> content;

	private Integer currentPage;

	private Integer pagesize;

	/**
	 * This is an Integer, unlike the Long in PageResponse, so it cannot hold a total above
	 * Integer.MAX_VALUE.
	 */
	private Integer totalRecords;

	public List<AppBrowseHistory> getContent()
	{
		return content;
	}

	public Integer getCurrentPage()
	{
		return currentPage;
	}

	public Integer getPagesize()
	{
		return pagesize;
	}

	public Integer getTotalRecords()
	{
		return totalRecords;
	}

	public void setContent(List<AppBrowseHistory> content)
	{
		this.content = content;
	}

	public void setCurrentPage(Integer currentPage)
	{
		this.currentPage = currentPage;
	}

	public void setPagesize(Integer pagesize)
	{
		this.pagesize = pagesize;
	}

	public void setTotalRecords(Integer totalRecords)
	{
		this.totalRecords = totalRecords;
	}
}
