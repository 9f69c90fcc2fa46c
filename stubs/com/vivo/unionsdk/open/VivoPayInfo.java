/*
 * Keeps the payment's fields only for its text, which the stub SDK logs for each pay call.
 */
package com.vivo.unionsdk.open;

/**
 * Stand-in: one payment handed to the vivo channel.
 */
public class VivoPayInfo {

    private final String orderNo;
    private final String productName;
    private final String productDesc;
    private final double amount;
    private final int count;
    private final String notifyUrl;
    private final String extInfo;
    private final String openId;

    public VivoPayInfo(String orderNo, String productName, String productDesc, double amount, int count,
                       String notifyUrl, String extInfo, String openId) {
        this.orderNo = orderNo;
        this.productName = productName;
        this.productDesc = productDesc;
        this.amount = amount;
        this.count = count;
        this.notifyUrl = notifyUrl;
        this.extInfo = extInfo;
        this.openId = openId;
    }

    @Override
    public String toString() {
        return "VivoPayInfo{orderNo=" + orderNo + ", productName=" + productName + ", productDesc=" + productDesc
                + ", amount=" + amount + ", count=" + count + ", notifyUrl=" + notifyUrl + ", extInfo=" + extInfo
                + ", openId=" + openId + "}";
    }
}
