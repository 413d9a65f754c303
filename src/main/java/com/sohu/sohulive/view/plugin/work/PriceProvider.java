/*
 * A contract for items that report whether they are Free or Charge.
 */
package com.sohu.sohulive.view.plugin.work;

public interface PriceProvider {
    enum PriceType {
        Free, Charge;
    }

    public PriceType getPriceType();
}
