/*
 * Login and logout events for the game, each handing back the caller's custom params.
 */
package com.quaratia.gamesdk.model.user;

public interface UserListener {

    void onLoginSuccess(User user, Object customParams);

    void onLoginFailed(String msg, Object customParams);

    void onLogout(Object customParams);
}
