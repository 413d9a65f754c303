/*
 * Input for an order check. QaProxyImp.checkQuestionOrder sends sellerId and type as query
 * parameters.
 */
package com.sohu.que_ans.qadomain.entity;

public class CheckOrderEntity {
    private long sellerId;
    private byte type;

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
