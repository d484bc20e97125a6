package com.pi.town.api.request;

/**
 * Paging fields shared by the list requests: page is 1-based, pageSize defaults to 10, and
 * sortField/sortType (e.g. "ctime"/"desc") are sent only when set.
 */
public class BasePageRequest extends BaseRequest {

    private int page = 1;

    private int pageSize = 10;

    private String sortField;

    private String sortType;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
