package com.vivo.unionsdk.open;

/**
 * Stand-in: what the vivo channel's sign-in reports.
 */
public interface VivoAccountCallback {

    void onLogin(String userName, String openId, String token);

    void onLoginFailed(String reason);

    void onLogout();
}
