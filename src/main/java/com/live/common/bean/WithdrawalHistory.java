/*
 * Records one withdrawal: amount, target bank account, payment channel, status, paid flag, and
 * create, payment, finish and close times. Fields are boxed and nullable, set and read through
 * plain accessors, except getStatus, which widens to int. toDefault supplies a fully populated
 * placeholder with zeros, empty strings and fixed codes.
 */
package com.live.common.bean;

import java.math.BigDecimal;

public class WithdrawalHistory extends BaseBean<WithdrawalHistory> {
    
    private Long id;                    //提现流水ID
    private Long createTime;            //创建时间
    private Long paymentTime;           //提现支付时间
    private Long finishTime;            //提现完成时间
    private Long closeTime;             //交易关闭时间
    private Long userId;                //用户ID
    private String serialNumber;        //订单号
    /**
     * toDefault stores -1 here as its placeholder code.
     */
    private Byte status;                //状态，对提现操作进行跟踪
    private String title;               //标题
    private String paymentBankNumber;   //提现账号
    private String hostBankId;          //所属银行ID
    /**
     * Primitive, so it is false until set, unlike the nullable fields around it.
     */
    private boolean isPaid;             //是否已支付
    private BigDecimal drawPrice;       //提现金额
    private Byte paymentType;           //支付渠道
    
    
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public Long getId() {
        return id;
    }
    
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    
    public Long getUserId() {
        return userId;
    }
    
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    
    public String getSerialNumber() {
        return serialNumber;
    }
    
    public void setStatus(Byte status) {
        this.status = status;
    }
    
    /**
     * Unboxes the Byte and widens it to int, so a stored -1 reads back as -1.
     */
    public int getStatus() {
        return status;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setPaymentBankNumber(String paymentBankNumber) {
        this.paymentBankNumber = paymentBankNumber;
    }
    
    public String getPaymentBankNumber() {
        return paymentBankNumber;
    }
    
    public void setHostBankId(String hostBankId) {
        this.hostBankId = hostBankId;
    }
    
    public String getHostBankId() {
        return hostBankId;
    }
    
    public void setDrawPrice(BigDecimal drawPrice) {
        this.drawPrice = drawPrice;
    }
    
    public BigDecimal getDrawPrice() {
        return drawPrice;
    }
    
    public void setPaymentType(Byte paymentType) {
        this.paymentType = paymentType;
    }
    
    public Byte getPaymentType() {
        return paymentType;
    }
    
    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }
    
    public boolean getIsPaid() {
        return isPaid;
    }
    
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
    
    public Long getCreateTime() {
        return createTime;
    }
    
    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }
    
    public Long getPaymentTime() {
        return paymentTime;
    }
    
    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }
    
    public Long getFinishTime() {
        return finishTime;
    }
    
    public void setCloseTime(Long closeTime) {
        this.closeTime = closeTime;
    }
    
    public Long getCloseTime() {
        return closeTime;
    }
    
    /**
     * Builds a separate instance through the setters rather than altering this one. Ids and times
     * become 0, strings become empty, drawPrice is zero, isPaid is false, status is -1 and
     * paymentType is 1, so no getter on the result returns null.
     */
    @Override
    public WithdrawalHistory toDefault() {
        WithdrawalHistory w = new WithdrawalHistory();
        w.setId(0L);
        w.setUserId(0L);
        w.setSerialNumber("");
        w.setStatus((byte)-1);
        w.setTitle("");
        w.setPaymentBankNumber("");
        w.setHostBankId("");
        w.setIsPaid(false);
        w.setDrawPrice(BigDecimal.ZERO);
        w.setPaymentTime(0L);
        w.setPaymentType((byte)1);
        w.setCloseTime(0L);
        w.setCreateTime(0L);
        w.setFinishTime(0L);
        return w;
    }
}
