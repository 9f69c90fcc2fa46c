/*
 * Builds the order request as a map from field names to string values, with one setter per field,
 * and turns the map into JSON for the create call.
 */
package com.quaratia.gamesdk.model.pay.order;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * An order as the SDK server is asked to create it. Fields never set are left out of the request.
 */
public class Order {

    /**
     * The keys are the JSON field names that the server receives. Setting a field twice keeps only
     * the last value.
     */
    private final Map<String, String> fields = new HashMap<>();

    public void setPushInfo(String pushInfo) {
        fields.put("pushInfo", pushInfo);
    }

    public void setAppkey(String appkey) {
        fields.put("appkey", appkey);
    }

    public void setChannelCode(String channelCode) {
        fields.put("channelCode", channelCode);
    }

    public void setMediaChannelCode(String mediaChannelCode) {
        fields.put("mediaChannelCode", mediaChannelCode);
    }

    public void setGoodsName(String goodsName) {
        fields.put("goodsName", goodsName);
    }

    public void setGoodsCode(String goodsCode) {
        fields.put("goodsCode", goodsCode);
    }

    /**
     * The price and count go in as strings. For example, setGoodsPrice("6.00") sends
     * "goodsPrice":"6.00", not a number.
     */
    public void setGoodsPrice(String goodsPrice) {
        fields.put("goodsPrice", goodsPrice);
    }

    public void setExpandNotify(String expandNotify) {
        fields.put("expandNotify", expandNotify);
    }

    public void setGoodsNumber(String goodsNumber) {
        fields.put("goodsNumber", goodsNumber);
    }

    public void setUserId(String userId) {
        fields.put("userId", userId);
    }

    public void setGroupId(String groupId) {
        fields.put("groupId", groupId);
    }

    public void setRoleId(String roleId) {
        fields.put("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        fields.put("roleName", roleName);
    }

    public JSONObject toJson() {
        // Each call builds a new JSONObject from the map. A setter called later shows up in the
        // next toJson result but not in one already taken.
        return new JSONObject(fields);
    }
}
