/*
 * Declares the account operations an implementation supplies: setting a listener, logging in and
 * out with a type and custom parameters, and switching accounts.
 */
package com.quaratia.gamesdk.model.user;

import android.app.Activity;

public interface UserManager {
	
	
	//设置用户接口监听器
	void setUserListener(Activity activity, UserListener userAuthListener);
	
	//登录接口
	void login(Activity activity, String loginType, Object customParams);	
	
	//注销登录
	void logout(Activity activity, String logoutType, Object customParams);	
	
	//切换用户
	void switchAccout();
}
