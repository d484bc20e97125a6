/*
 * Holds three order fields: the amount as a BigDecimal, the demand code as orderId, and the order
 * text as body. The setters store their values without checking them, so scale and sign are
 * whatever the caller sets.
 */
package com.pi.town.api.request;

import java.math.BigDecimal;

/**
 * WeChat Pay order for a demand (wx/unifiedorder); orderId is the demand code.
 */
public class UnifiedorderRequest extends BaseRequest {

    /**
     * BigDecimal keeps the amount exact, so money avoids binary floating-point rounding.
     */
    private BigDecimal price;

    private String orderId;

    /**
     * Free text describing the order.
     */
    private String body;

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
