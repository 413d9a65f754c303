package com.live.common.bean;

import java.math.BigDecimal;

/**
 * A recharge offer: its id and price in yuan.
 */
public class RechargePrice {

    private long id;
    private BigDecimal price;

    public long getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

}
