package com.live.common.util;

import java.math.BigDecimal;

/**
 * What DialogUtils shows in its confirm dialog: title, content, the two button texts, whether the
 * cancel button is hidden and whether back cancels the dialog.
 */
public class ConfirmDialog {

    private static final String CONFIRM = "确定";
    private static final String CANCEL = "取消";

    private String title;
    private String content;
    private String confirmText = CONFIRM;
    private String cancelText = CANCEL;
    private boolean cancelHidden;
    private boolean cancelable = true;

    public ConfirmDialog(String title) {
        this.title = title;
    }

    /** Title and confirm text; with cancelHidden only the confirm button shows. */
    public ConfirmDialog(String title, String confirmText, boolean cancelHidden) {
        this.title = title;
        this.confirmText = confirmText;
        this.cancelHidden = cancelHidden;
    }

    public ConfirmDialog(String title, boolean cancelable, boolean cancelHidden) {
        this.title = title;
        this.cancelable = cancelable;
        this.cancelHidden = cancelHidden;
    }

    public ConfirmDialog(String title, String confirmText) {
        this.title = title;
        this.confirmText = confirmText;
    }

    public ConfirmDialog(String title, String content, String confirmText, String cancelText) {
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    /**
     * Paying a price out of a balance. When the balance is not enough the confirm button leads to
     * recharging instead.
     */
    public ConfirmDialog(String title, BigDecimal price, BigDecimal balance, String confirmText, boolean enough) {
        this.title = title;
        this.content = "需支付" + plain(price) + "金币，当前余额" + plain(balance) + "金币"
                + (enough ? "" : "，余额不足");
        this.confirmText = enough ? confirmText : "去充值";
    }

    private static String plain(BigDecimal amount) {
        return amount == null ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public boolean isCancelHidden() {
        return cancelHidden;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
