/*
 * Holds one page of ShareDemand records with its page number, page size and total record count.
 * Each field is a nullable reference set independently.
 */
package com.pi.town.api.response;

import com.pi.town.model.ShareDemand;

import java.util.List;

public class ShareListResponse
{
	/**
	 * The size of this list is not checked against pagesize or totalRecords, so the code filling
	 * it keeps them consistent.
	 */
	private List<ShareDemand> content;

	private Integer currentPage;

	private Integer pagesize;

	/**
	 * An Integer total limits counts to Integer.MAX_VALUE, unlike the Long used by PageResponse.
	 */
	private Integer totalRecords;

	public List<ShareDemand> getContent()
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

	public void setContent(List<ShareDemand> content)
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
