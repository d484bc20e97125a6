package com.pi.town.api.request;

/**
 * Reports a WeChat share of a demand (share/save); id is the demand id.
 */
public class ShareDemandRequest extends BaseRequest {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
