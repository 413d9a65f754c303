package com.live.common.bean;

import java.math.BigDecimal;

/**
 * A recharge offer: its id, price in yuan and the coins it buys.
 */
public class RechargePrice {

    private long id;
    private BigDecimal price;
    private BigDecimal coinAmount;

    public long getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getCoinAmount() {
        return coinAmount;
    }

}
