/*
 * Exposes entry points for login, logout, payment, exit and ads, each forwarding to the LoginImpl,
 * PayImpl or AdImpl singletons and catching any Throwable so that a failure only prints a stack
 * trace. Login and logout need setUserCallback (or init) to have stored a game object and method
 * name first; otherwise a toast is shown and nothing is forwarded. Ad calls that touch the view
 * mRl are posted to the UI thread, while the readiness checks run on the caller's thread. Replies
 * reach Unity through sendMsg2Unity or UnityPlayer.UnitySendMessage, addressed by object name and
 * method name.
 */
package com.calvivik.game;

import android.os.Bundle;
import android.view.View;

import com.calvivik.game.impl.ActivityImpl;
import com.calvivik.game.impl.AdImpl;
import com.calvivik.game.impl.LoginImpl;
import com.calvivik.game.impl.PayImpl;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ActivityImpl {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
    }

    private void init(final String objName, final String method) {
        try {
            JSONObject job = new JSONObject();
            // When already initialised, this replies at once with INIT_RESULT and the INIT_MSG
            // detail instead of running init() again; in both cases the callback target is then
            // stored and mRl is hidden.
            if (isInited) {
                try {
                    job.put("detail", INIT_MSG);
                    isInited = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendMsg2Unity(objName, method, createJSONResult(INIT_RESULT,
                        job));

            } else {
                init();
            }

            // Overwrites any target set earlier by setUserCallback, so later login and logout
            // replies go to this object and method.
            mUserGameObject = objName;
            mUserCallback = method;

            // View changes must run on the UI thread; mRl stays hidden until showBannerAds or
            // showInterstitialAd makes it visible again.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mRl.setVisibility(View.GONE);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before login or logout, which both refuse to forward while either field is null.
     */
    public void setUserCallback(String objName, String method) {
        mUserGameObject = objName;
        mUserCallback = method;
    }

    public void login(String customParams) {
        // Only null is tested here, so empty names pass this check.
        if (mUserCallback == null || mUserGameObject == null) {
            showToast("Call setUserCallback please");

        } else {
            // A null customParams is rejected with a toast, but an empty string is forwarded
            // unchanged.
            if (customParams != null) {
                try {
                    LoginImpl.instance().login(customParams);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                showToast("customParams cannot be null.");
            }
        }
    }

    private void setExtData(String id, String role_id, String role_name, int role_level,
                            int zone_id, String zone_name, int balance,
                            int vip, String party_name, String extra) {
        try {
            LoginImpl.instance().setExtData(id, role_id, role_name, role_level,
                    zone_id, zone_name, balance, vip, party_name, extra);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike login, pay does not need setUserCallback, because the reply target comes with each
     * call as objName and method.
     */
    public void pay(final String objName, final String method, final String goodsId, final double amount, final String orderNo, final String itemName, final int count,
                    final String chargePointName, final String customParams, final String callBackUrl) {
        try {
            // PayImpl.instance receives this activity, and the same activity is passed again as
            // the first argument of pay.
            PayImpl.instance(this).pay(this, objName, method, goodsId, amount, orderNo, itemName, count, chargePointName, customParams, callBackUrl);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void logout(String customParams) {
        if (mUserCallback == null || mUserGameObject == null) {
            showToast("Call setUserCallback please");

        } else {
            if (customParams != null) {
                try {
                    LoginImpl.instance().logout(customParams);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                showToast("customParams cannot be null.");
            }
        }
    }

    /**
     * mRl is made visible before AdImpl is given it as the container for the banner;
     * showRewardedAd further down leaves mRl untouched.
     */
    public void showBannerAds(final String adid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mRl.setVisibility(View.VISIBLE);
                    AdImpl.instance().showBannerAds(adid, mRl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void showInterstitialAd(final String adid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mRl.setVisibility(View.VISIBLE);
                    AdImpl.instance().showInterstitialAd(adid, mRl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void showRewardedAd(final String adid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdImpl.instance().showRewardedAd(adid);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Runs on the caller's thread, unlike the show methods, which post to the UI thread.
     */
    public void closeAd() {
        try {
            AdImpl.instance().closeAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getOtherValue(String value) {
        return super.getOtherValue(value);
    }

    public void exit() {
        try {
            // Passes the stored callback target, which is still null if neither setUserCallback
            // nor init has run.
            LoginImpl.instance().exit(mUserGameObject, mUserCallback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public String getPluginVersion() {
        return VERSION;
    }

    /**
     * Sends a fixed string to the named object and method after a hop to the UI thread.
     */
    public void runOnAndroidUIThread(final String objName, final String methodName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UnityPlayer.UnitySendMessage(objName, methodName, "I am a callback");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The ids string is handed to AdImpl unparsed, together with mRl as the ad container.
     */
    public void initAds(final String ids) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdImpl.instance().initAds(ids, mRl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void showBanner(final String index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdImpl.instance().showBanner(index, mRl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void hideBanner(final String index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdImpl.instance().hideBanner(index, mRl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showInterstitial(final String index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdImpl.instance().showInterstitial(index, mRl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns false both when the ad is not ready and when the query throws.
     */
    public boolean isInterstitialReady(String index) {
        boolean ret = false;
        try {
            ret = AdImpl.instance().isInterstitialReady(index);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void showRewardedVideo(final String index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdImpl.instance().showRewardedVideo(index);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public boolean isRewardedVideoReady(String index) {
        boolean ret = false;
        try {
            ret = AdImpl.instance().isRewardedVideoReady(index);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }

}
