/*
 * Holds one page of Demand records with its page number, page size and total count. The shape is
 * the same as the other list responses, but the element type is fixed.
 */
package com.pi.town.api.response;

import com.pi.town.model.Demand;

import java.util.List;

public class DemandListResponse
{
	/**
	 * The list size is not checked against pagesize or totalRecords, so the caller filling the
	 * object keeps them in step.
	 */
	private List<Demand> content;

	private Integer currentPage;

	private Integer pagesize;

	/**
	 * An Integer total caps the count at Integer.MAX_VALUE, while PageResponse uses a Long.
	 */
	private Integer totalRecords;

	public List<Demand> getContent()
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

	public void setContent(List<Demand> content)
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
