/*
 * Pairs a BigDecimal price with its description in public fields.
 */
package com.live.common.bean;

import java.math.BigDecimal;

public class Price {
    public BigDecimal price;
    public String desc;
}
