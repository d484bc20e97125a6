/*
 * Generic page holder with a list of T, a page number, a page size and a Long total count. KEY
 * holds the constant string "page".
 */
package com.pi.town.api.response;

import java.util.List;

public class PageResponse<T>
{
	public final static String KEY = "page";

	/**
	 * Unlike the private fields below it, content is package-private, so classes in this package
	 * can reach it directly.
	 */
	List<T> content;

	private Integer currentPage;

	private Integer pagesize;

	/**
	 * A Long total allows counts beyond Integer.MAX_VALUE, which the Integer totals in the
	 * list-specific responses cannot hold.
	 */
	private Long totalRecords;

	public List<T> getContent()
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

	public Long getTotalRecords()
	{
		return totalRecords;
	}

	public void setContent(List<T> content)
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

	public void setTotalRecords(Long totalRecords)
	{
		this.totalRecords = totalRecords;
	}
}
