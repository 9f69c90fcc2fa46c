/*
 * Plain holder of one purchase request as the game fills it; no setter checks its value.
 */
package com.quaratia.gamesdk.model.pay;

/**
 * One payment as the game asks for it.
 */
public class PayParams {

    private String goodsId;
    /**
     * Kept as a double, so a price such as 0.1 is stored only approximately. Double.toString gives
     * the shortest form that round-trips, for example "6.0" for 6.
     */
    private double amount;
    private String orderNo;
    /**
     * Like amount, count is 0 when it was never set; the String fields are null instead.
     */
    private int count;
    private String itemName;
    private String chargePointName;
    private String customParam;
    /**
     * orderNo, customParam and callbackUrl are only carried here; DefaultRecordManagerImpl logs
     * orderNo on payRequest.
     */
    private String callbackUrl;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getChargePointName() {
        return chargePointName;
    }

    public void setChargePointName(String chargePointName) {
        this.chargePointName = chargePointName;
    }

    public String getCustomParam() {
        return customParam;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
