package com.pi.town.api.response;

import java.math.BigDecimal;

/**
 * The data of demand/save: the saved demand's id, its pay status (0 = the reward is still to be
 * paid) and the order to pay it with (code is the demand's order code, totalAmount the sum due,
 * body and subject the order texts).
 */
public class ReleaseDemandResponse {

    private Long id;

    private Integer payStatus;

    private BigDecimal totalAmount;

    private String code;

    private String body;

    private String subject;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
