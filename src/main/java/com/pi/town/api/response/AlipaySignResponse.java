package com.pi.town.api.response;

/**
 * The "sign" object of alipay/getAlipaySign: orderinfo is the signed order string for
 * PayTask.payV2.
 */
public class AlipaySignResponse {

    private String orderinfo;

    public String getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(String orderinfo) {
        this.orderinfo = orderinfo;
    }
}
