/*
 * Hosts the Unity player inside a native layout and connects a channel SDK and an ad SDK to Unity
 * scripts. onCreate inflates the layout, starts channel SDK init, and hands this activity to
 * LoginImpl and AdImpl, which report back through the SDKListener methods implemented here.
 * Lifecycle, new-intent and activity-result events are forwarded to the channel SDK. Login,
 * generic result, exit and ad callbacks each build a small JSON payload with createJSONResult and
 * pass it to sendMsg2Unity, which delivers it to the Unity object and method named by the static
 * mUserGameObject and mUserCallback. The back key starts the channel SDK exit flow, which either
 * ends the process or shows an in-game confirmation dialog.
 */
package com.calvivik.game.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaratia.ad.manager.Ads;
import com.quaratia.ad.manager.AdsError;
import com.quaratia.channel.sdk.impl.GameSDK;
import com.quaratia.gamesdk.model.exit.ExitCallback;
import com.quaratia.gamesdk.model.stub.InitCallback;
import com.quaratia.gamesdk.model.user.User;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityImpl extends UnityPlayerActivity implements SDKListener {

    public Activity activity;
    /**
     * Result codes placed in the resultCode field sent to Unity; the ad callbacks below reuse them
     * with their own meanings, so the Unity side must match on the exact pairing each callback
     * uses.
     */
    public static final int SUCCESS = 10001;

    public static final int FAILURE = 10002;

    public static final int LOGOUT = 10003;

    public static final int GAME_EXIT = 10004;

    public static final int CHANNEL_EXIT = 10005;
    /**
     * Static, so any class can reach the hidden overlay layout that onCreate looks up; it stays
     * GONE until other code shows it.
     */
    public static RelativeLayout mRl;
    private LinearLayout uView;
    /**
     * Set to true when channel init finishes, whether it succeeded or failed; INIT_RESULT and
     * INIT_MSG then tell which, and INIT_RESULT stays -1 until then.
     */
    public boolean isInited = false;
    public int INIT_RESULT = -1;
    public String INIT_MSG = "";
    public String VERSION = "1.0";
    /**
     * Unity target object and method for every callback; while either is null, sendMsg2Unity drops
     * the message.
     */
    public static String mUserGameObject;
    public static String mUserCallback;
    AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局并显示
        setContentView(ResourcesUtils.getLayoutId(this, "unity_activity"));
        // Views are resolved by name through ResourcesUtils at run time, so the layout must
        // contain ids named rl and unity_view.
        mRl = findViewById(ResourcesUtils.getId(this, "rl"));
        uView = findViewById(ResourcesUtils.getId(this, "unity_view"));
        mRl.setVisibility(View.GONE);
        // The Unity render view is nested inside unity_view, and focus is requested so key events
        // such as back reach this activity.
        uView.addView(mUnityPlayer.getView());
        uView.setFocusable(true);
        mUnityPlayer.requestFocus();
        try {
            // onCreate runs on each creation of the activity; the guard skips a second channel
            // init once a result has been recorded on this instance.
            if (!isInited) {
                GameSDK.getInstance().init(this, new InitCallback() {
                    @Override
                    public void onInitSuccess() {

                        isInited = true;
                        INIT_RESULT = SUCCESS;
                        INIT_MSG = "init success";
                    }

                    @Override
                    public void onInitFailure(String log) {
                        // Failure still marks init as finished; the log text is kept in INIT_MSG
                        // for later reporting.
                        isInited = true;
                        INIT_RESULT = FAILURE;
                        INIT_MSG = log;
                    }
                });
            }
            // Each step in this block is wrapped in one catch of Throwable, so a failure in the
            // channel SDK or LoginImpl is silently ignored and the later steps in the block are
            // skipped.
            GameSDK.getInstance().onCreate(this);
            LoginImpl.instance().init(this, this);
        }catch (Throwable ignored){
        }
        try {
            // Class.forName throws instead of returning null when the class is absent, so the
            // catch is what skips ad setup in that case.
            if (Class.forName("com.calvivik.game.impl.AdImpl") != null) {
                AdImpl.instance().init(this, this);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */

    public void init() {

        // One JSON object is shared by both callbacks; only the one the SDK calls fills detail,
        // then it is wrapped as data, e.g. {"resultCode":112501,"data":{"detail":"init"}}.
        final JSONObject job = new JSONObject();
        GameSDK.getInstance().init(this, new InitCallback() {
            @Override
            public void onInitSuccess() {
                try {
                    /**
                     * 存放业务参数
                     */
                    job.put("detail", "init");
                    isInited = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(112501, job));
            }

            @Override
            public void onInitFailure(String log) {
                try {
                    /**
                     * 存放业务参数
                     */
                    job.put("detail", log);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(112500, job));
            }
        });
    }

    /**
     * Sends a message to a Unity GameObject method; returns without sending when the object or
     * method name is null, while a null params value is passed on as is.
     */
    public void sendMsg2Unity(String gameObjectName, String msg, String params) {
        if (gameObjectName == null || msg == null) {
            return;
        }
        Log.e("opposdk", "===========callback==============" + params);
        Log.e("opposdk", gameObjectName + "============sendMsg2Unity=============" + msg);
        UnityPlayer.UnitySendMessage(gameObjectName, msg, params);
    }

    /**
     * Wraps a code and payload into one JSON string; createJSONResult(10001, {"detail":"show"})
     * gives {"resultCode":10001,"data":{"detail":"show"}}, and if put fails the string may lack
     * those keys.
     */
    public String createJSONResult(int resultCode, Object data) {
        JSONObject jsonResult = new JSONObject();
        try {
            jsonResult.put("resultCode", resultCode);
            jsonResult.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonResult.toString();
    }



    /**
     * Each lifecycle override calls super first and then forwards to the channel SDK, catching any
     * Throwable so a channel error cannot crash the activity.
     */
    public void onStart() {
        super.onStart();
        try {
            GameSDK.getInstance().onStart(this);
        }catch (Throwable ignored){

        }
    }

    public void onRestart() {
        super.onRestart();
        try {
            GameSDK.getInstance().onRestart(this);
        }catch (Throwable ignored){

        }
    }

    public void onResume() {
        super.onResume();
        try {
            GameSDK.getInstance().onResume(this);
        }catch (Throwable ignored){

        }
    }

    public void onPause() {
        super.onPause();
        try {
            GameSDK.getInstance().onPause(this);
        }catch (Throwable ignored){

        }
    }

    public void onStop() {
        super.onStop();
        try {
            GameSDK.getInstance().onStop(this);
        }catch (Throwable ignored){

        }
    }

    public void onDestroy() {
        super.onDestroy();
        try {
            GameSDK.getInstance().onDestroy(this);
        }catch (Throwable ignored){

        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            GameSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }catch (Throwable ignored){

        }
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            GameSDK.getInstance().onNewIntent(intent);
        }catch (Throwable ignored){

        }
    }

    /**
     * 退出游戏时需要添加该方法，用于渠道的退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches the default handling, so the activity
        // does not close unless the exit flow ends it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 游戏完全退出时需要调用，用于渠道的资源释放
     */
    public void releaseResource() {
        // Channel cleanup runs on the UI thread, in the order stop, destroy, then application
        // destroy, using the activity field rather than this.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSDK.getInstance().onStop(activity);
                GameSDK.getInstance().onDestroy(activity);
                GameSDK.getInstance().applicationDestroy(activity);
            }
        });
    }


    /**
     * The channel SDK picks the exit path: onChannelExit when the channel provides its own exit
     * screen, onGameExit when the game must ask the user itself.
     */
    private void exit() {
        try {
            GameSDK.getInstance().exit(this, new ExitCallback() {
                @Override
                public void onChannelExit() {
                    // Releases channel resources first, then finishes the activity and kills the
                    // process, so nothing after killProcess runs.
                    GameSDK.getInstance().applicationDestroy(ActivityImpl.this);
                    ActivityImpl.this.finish();
                    ActivityImpl.this.onDestroy();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void onGameExit() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityImpl.this);
                    builder.setTitle("游戏自带退出界面");
                    builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            GameSDK.getInstance().applicationDestroy(ActivityImpl.this);
                            ActivityImpl.this.finish();
                            ActivityImpl.this.onDestroy();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Kept in a field so the dialog object outlives this callback.
                    dialog = builder.create();
                    dialog.show();
                }
            });
        }catch (Throwable ignored){

        }
    }

    /**
     * Posts to the UI thread because callers may be on SDK threads; the toast uses the activity
     * field as its context.
     */
    public void showToast(final String msg) {
        ActivityImpl.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Looks up an extra value by key through the channel SDK's static accessor, using the activity
     * field as context.
     */
    public String getOtherValue(String key) {
        return GameSDK.getOtherValue(activity, key);
    }


    /**
     * 登录成功回调
     *
     * @param user         用户数据
     * @param customParams 用户自定义参数
     */
    public void onLoginSuccess(User user, Object customParams) {
        // Sends the channel user's fields to Unity with code 112501 and shows a toast;
        // customParams must be a String or null for the cast below.
        JSONObject job = new JSONObject();
        try {
            job.put("userName", user.getUserName());
            job.put("uid", user.getUserId());
            job.put("token", user.getToken());
            job.put("channelCode", user.getChannelCode());
            job.put("channelUid", user.getChannelUserId());
            job.put("customParams", (String) customParams);
            job.put("channelLabel", user.getChannelName());

        } catch (JSONException e) {
            e.printStackTrace();
            showToast("e");
        }
        //处理用户需要的数据
        Log.i("andly", user.toString());
        // Reaches Unity even if building job failed part way, so Unity may get a payload missing
        // later fields.
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(112501, job));
        showToast("账号登陆成功回调..");
    }

    /**
     * 登录失败回调
     *
     * @param error        错误描述
     * @param customParams 用户自定义参数
     */
    public void onLoginFailed(String error, Object customParams) {
        // Sends the error text and custom params with code 112500; customParams must be a String
        // or null for the cast below.
        JSONObject job = new JSONObject();
        try {
            job.put("detail", error);
            job.put("customParams", (String) customParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(112500, job));

    }

    /**
     * 注销登录回调。notice： 需要有注销登录的按钮，点击注销之后需要调用此接口
     *
     * @param customParams 用户自定义参数
     */
    public void onLogout(Object customParams) {
        // A null or non-String customParams becomes "logout".
        if (customParams == null || !(customParams instanceof String)) {
            customParams = "logout";
        }
        JSONObject job = new JSONObject();
        try {
            job.put("detail", "logout");
            job.put("customParams", customParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Checked here as well as in sendMsg2Unity, so a logout with no Unity target builds the
        // payload but sends nothing.
        if (mUserCallback != null && mUserGameObject != null) {
            this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(LOGOUT, job));
        }
    }


    /**
     * Init outcomes from the listener are not used; channel init state is recorded by the callback
     * passed in onCreate.
     */
    @Override
    public void onInitSuccess() {

    }

    @Override
    public void onInitFailure(String msg) {

    }

    /**
     * Generic success relays the message as detail with code 112501; onFail and onCancel below
     * send the same shape with code 112500.
     */
    @Override
    public void onSuccess(String msg) {
        JSONObject job = new JSONObject();
        try {
            job.put("detail", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(112501, job));
    }

    @Override
    public void onFail(String msg) {
        JSONObject job = new JSONObject();
        try {
            job.put("detail", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(112500, job));
    }

    @Override
    public void onCancel(String msg) {
        JSONObject job = new JSONObject();
        try {
            job.put("detail", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(112500, job));
    }

    @Override
    public void onChannelExit() {
        JSONObject job = new JSONObject();
        try {
            job.put("detail", "onChannelExit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unity is notified before the activity finishes and the process is killed, so the message
        // is queued while the player still exists.
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(CHANNEL_EXIT, job));
        finish();
        onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onGameExit() {
        JSONObject job = new JSONObject();
        try {
            job.put("detail", "onGameExit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only notifies Unity with GAME_EXIT; the game decides how to close.
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(GAME_EXIT, job));
    }

    /**
     * Ad events map to codes as follows: show to SUCCESS, close to LOGOUT, error to 10000, click
     * to FAILURE, rewarded completed to GAME_EXIT, rewarded closed to CHANNEL_EXIT.
     */
    @Override
    public void onAdShow(Ads ads) {
        JSONObject job = new JSONObject();
        try {
            job.put("detail", "show");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(SUCCESS, job));
    }

    /**
     * Ad ready, interstitial display and dismiss, and reward server results send nothing to Unity.
     */
    @Override
    public void onAdReady(Ads ads) {
    }

    @Override
    public void onAdClose(Ads ads) {
        JSONObject job = new JSONObject();
        try {
            job.put("detail", "close");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(LOGOUT, job));
    }

    @Override
    public void onError(Ads ads, AdsError adsError) {
        JSONObject job = new JSONObject();
        try {
            job.put("detail", "error");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The AdsError value is not included; Unity only receives detail error and code 10000.
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(10000, job));
    }

    @Override
    public void onAdClicked(Ads ads) {
        JSONObject job = new JSONObject();
        try {
            job.put("detail", "click");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(FAILURE, job));
    }

    @Override
    public void onInterstitialDisplayed(Ads ads) {
    }

    @Override
    public void onInterstitialDismissed(Ads ads) {
    }

    @Override
    public void onRewardedVideoCompleted() {
        JSONObject job = new JSONObject();
        try {
            // Both rewarded video callbacks send detail click, so Unity tells them apart only by
            // resultCode.
            job.put("detail", "click");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(GAME_EXIT, job));
    }

    @Override
    public void onRewardedVideoClosed() {
        JSONObject job = new JSONObject();
        try {
            job.put("detail", "click");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.sendMsg2Unity(mUserGameObject, mUserCallback, createJSONResult(CHANNEL_EXIT, job));
    }

    @Override
    public void onRewardServerFailed() {
    }

    @Override
    public void onRewardServerSuccess() {
    }
}
