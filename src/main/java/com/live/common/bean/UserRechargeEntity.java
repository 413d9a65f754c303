/*
 * Holds one recharge record: amounts paid and refunded, coins bought, payment and refund flags,
 * and timestamps. It declares only private fields and no methods.
 */
package com.live.common.bean;

import java.math.BigDecimal;
import java.util.Date;

public class UserRechargeEntity {
    private long id;
    private long userId;
    private String title;     //  充值的标题
    private String serialNumber;    
    private byte type;        //  充值类型
    private int quantity;     //  所充值商品的数量
    private byte status; //  充值状态，对充值操作进行跟踪
    private byte paymentType;   //  支付类型
    private BigDecimal totalPrice;  //  总金额
    private BigDecimal paidPrice;  //  已支付的充值金额
    private BigDecimal coinAmount;  // 购买的币数
    private long createTime;        //  充值产生时间
    private long paymentTime;       //  支付时间
    private long refundTime;        //  退款时间
    /**
     * Unlike the other timestamps, stored as a Date rather than a long.
     */
    private Date finishTime;         //  交易完成时间
    private long closeTime;         //  交易关闭时间
    private boolean isPaid;            //  是否已支付
    private boolean isRefunded;        //  是否已退款
    private boolean isRefundable;      //  是否可退款
    private BigDecimal refundPrice;

}
