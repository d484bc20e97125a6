package com.pi.town.api.response;

import java.util.List;

/**
 * An unpaged list under "content", read by ApiResponse.getListBody.
 */
public class ListResponse<T> {

    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
