/*
 * Mutable holder for one account's SDK and channel identity, which
 * DefaultExchangeChannelManagerImpl builds from the server's reply. Every field starts null and
 * has a plain getter and setter.
 */
package com.quaratia.gamesdk.model.user;

/**
 * A signed-in user: the channel's account and, once exchanged, the SDK's user id and token.
 */
public class User {

    /**
     * After an exchange, this is set from the reply's uid.
     */
    private String userId;
    /**
     * On a channel user this holds the channel's token, which is sent to the exchange. On the
     * exchanged user it holds the token from the reply.
     */
    private String token;
    private String userName;
    private String channelUserId;
    private String channelCode;
    private String channelName;
    /**
     * The exchange does not fill this field, and toString leaves it out.
     */
    private String mediaChannelCode;
    private String appKey;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMediaChannelCode() {
        return mediaChannelCode;
    }

    public void setMediaChannelCode(String mediaChannelCode) {
        this.mediaChannelCode = mediaChannelCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String toString() {
        // Leaves out the token, the app key and the media channel code, so logging a user, as
        // DefaultRecordManagerImpl.login does, prints no token.
        return "User{userId=" + userId + ", userName=" + userName + ", channelUserId=" + channelUserId
                + ", channelCode=" + channelCode + ", channelName=" + channelName + "}";
    }
}
