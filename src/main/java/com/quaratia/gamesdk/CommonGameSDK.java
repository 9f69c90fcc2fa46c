/*
 * Fronts a game SDK: it holds pluggable managers for user, payment, exit, extra game data, channel
 * exchange, orders, device, parameters, records, updates and a float center, and routes each
 * public call to one of them, mostly on the activity's UI thread. init runs once: it loads config,
 * fetches parameters and then registers the device, and it sets a flag that gates the forwarding
 * of activity lifecycle events to the ActivityStub. Login results pass through a wrapper that
 * saves the user and, in channel mode, exchanges it before the game sees it. Payments are checked,
 * turned into an Order and, in channel mode, sent to the order manager before payManager pays.
 */
package com.quaratia.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.commons.EnvironmentSDK;
import com.quaratia.gamesdk.model.exit.ExitCallback;
import com.quaratia.gamesdk.model.exit.ExitManager;
import com.quaratia.gamesdk.model.extData.DefaultExtDataManagerImpl;
import com.quaratia.gamesdk.model.extData.ExtData;
import com.quaratia.gamesdk.model.extData.ExtDataManager;
import com.quaratia.gamesdk.model.floatcenter.FloatCenterManager;
import com.quaratia.gamesdk.model.init.device.DefaultDeviceManagerImpl;
import com.quaratia.gamesdk.model.init.device.DeviceCallback;
import com.quaratia.gamesdk.model.init.device.DeviceManager;
import com.quaratia.gamesdk.model.init.params.DefaultParamsManagerImpl;
import com.quaratia.gamesdk.model.init.params.ParamsCallback;
import com.quaratia.gamesdk.model.init.params.ParamsManager;
import com.quaratia.gamesdk.model.pay.PayCallBack;
import com.quaratia.gamesdk.model.pay.PayManager;
import com.quaratia.gamesdk.model.pay.PayParams;
import com.quaratia.gamesdk.model.pay.order.DefaultOrderManagerImpl;
import com.quaratia.gamesdk.model.pay.order.Order;
import com.quaratia.gamesdk.model.pay.order.OrderCallback;
import com.quaratia.gamesdk.model.pay.order.OrderManager;
import com.quaratia.gamesdk.model.record.DefaultRecordManagerImpl;
import com.quaratia.gamesdk.model.record.RecordManager;
import com.quaratia.gamesdk.model.stub.ActivityStub;
import com.quaratia.gamesdk.model.stub.InitCallback;
import com.quaratia.gamesdk.model.stub.StatActivityStub;
import com.quaratia.gamesdk.model.update.AppUpdateCallBack;
import com.quaratia.gamesdk.model.update.AppUpdateManager;
import com.quaratia.gamesdk.model.user.DefaultExchangeChannelManagerImpl;
import com.quaratia.gamesdk.model.user.ExchangeChannelCallback;
import com.quaratia.gamesdk.model.user.ExchangeChannelManager;
import com.quaratia.gamesdk.model.user.User;
import com.quaratia.gamesdk.model.user.UserListener;
import com.quaratia.gamesdk.model.user.UserManager;
import com.quaratia.gamesdk.utils.CacheUtil;
import com.quaratia.gamesdk.utils.CommonUtils;
import com.quaratia.gamesdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Null checks guard userManager, payManager, exitManager, extDataManager, appUpdateManager and
 * floatCenterManager. recordManager, exchangeChannelManager, orderManager and activityStub are
 * called without one. The full constructor gives the first three defaults, while the no-argument
 * constructor sets nothing.
 */
public class CommonGameSDK implements ISDK{

    /**
     * These four are static, so every instance and the static init(Context) share them. Each call
     * of the full constructor replaces them, through this, with its own arguments or defaults.
     */
    private static RecordManager recordManager;
    private static DeviceManager deviceManager;
    private static ParamsManager paramsManager;
    private static AppUpdateManager appUpdateManager;
    private ActivityStub activityStub;
    private UserManager userManager;
    private PayManager payManager;
    private ExitManager exitManager;
    private ExtDataManager extDataManager;
    private ExchangeChannelManager exchangeChannelManager;
    private OrderManager orderManager;
    /**
     * Set to true by the first init call, before its UI-thread work runs, and never reset. A
     * second init therefore does nothing, and lifecycle forwarding stays on from then.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private FloatCenterManager floatCenterManager;
    private AppUpdateCallBack updateCallBack;

    /**
     * Leaves every instance field null and the static managers as they were.
     */
    public CommonGameSDK() {

    }

    /**
     * Null arguments for extra data, channel exchange, order, device, params and record are
     * replaced by default implementations. The activity stub, the user, pay and exit managers, the
     * update manager and the float center are stored as given, null included.
     */
    public CommonGameSDK(ActivityStub activityStub, UserManager userManager, PayManager payManager, ExitManager exitManager,
                         ExtDataManager extData, ExchangeChannelManager exchangeChannel, OrderManager order, DeviceManager device,
                         ParamsManager params, RecordManager record, AppUpdateManager appUpdateManager, FloatCenterManager floatCenter) {
        this.activityStub = activityStub;
        this.userManager = userManager;
        this.payManager = payManager;
        this.exitManager = exitManager;
        this.extDataManager = extData == null ? new DefaultExtDataManagerImpl() : extData;
        this.exchangeChannelManager = exchangeChannel == null ? new DefaultExchangeChannelManagerImpl() : exchangeChannel;
        this.orderManager = order == null ? new DefaultOrderManagerImpl() : order;

        this.deviceManager = device == null ? new DefaultDeviceManagerImpl() : device;
        this.paramsManager = params == null ? new DefaultParamsManagerImpl() : params;
        this.recordManager = record == null ? new DefaultRecordManagerImpl() : record;
        // The parameter shadows the static field, so this assigns the shared static one.
        this.appUpdateManager = appUpdateManager;
        this.floatCenterManager = floatCenter;
    }

    /**
     * Each of the shortcut constructors passes null for the update manager, so it clears any
     * update manager that an earlier instance stored. This one also uses a fresh
     * DefaultExtDataManagerImpl.
     */
    public CommonGameSDK(ActivityStub activityStub, UserManager userManager, PayManager payManager, ExitManager exitManager, FloatCenterManager floatCenterManager) {
        this(activityStub, userManager, payManager, exitManager, new DefaultExtDataManagerImpl(), null, null, null, null, null, null, floatCenterManager);
    }

    /**
     * Uses a new StatActivityStub as the activity stub.
     */
    public CommonGameSDK(UserManager userManager, PayManager payManager, ExitManager exitManager, ExtDataManager extDataManager, FloatCenterManager floatCenterManager) {
        this(new StatActivityStub(), userManager, payManager, exitManager, extDataManager, null, null, null, null, null, null, floatCenterManager);
    }

    public CommonGameSDK(ActivityStub activityStub, UserManager userManager, PayManager payManager, ExitManager exitManager, ExtDataManager extDataManager, FloatCenterManager floatCenterManager) {
        this(activityStub, userManager, payManager, exitManager, extDataManager, null, null, null, null, null, null, floatCenterManager);
    }

    /**
     * Lets the caller supply the RecordManager; null still falls back to DefaultRecordManagerImpl.
     */
    public CommonGameSDK(ActivityStub activityStub, UserManager userManager, PayManager payManager, ExitManager exitManager, ExtDataManager extDataManager, RecordManager recordManager, FloatCenterManager floatCenterManager) {
        this(activityStub, userManager, payManager, exitManager, extDataManager, null, null, null, null, recordManager, null, floatCenterManager);
    }


    /**
     * Only the first call does any work, and later calls return without touching initCallback. On
     * the UI thread the steps run in this order: the static init(Context), then
     * activityStub.applicationInit, then onInitSuccess. onInitSuccess does not depend on whether
     * fetching parameters or registering the device succeeded, because those failures are only
     * logged.
     */
    @Override
    public void init(final Activity activity, final InitCallback initCallback) {
        LogUtils.d("CommonGameSDK call init method");
        if (initialized.compareAndSet(false, true)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    init(activity);
                    //用户参数初始化结束之后再执行
                    activityStub.applicationInit(activity);
                    initCallback.onInitSuccess();
                }
            });
        }
    }

    /**
     * Loads the environment and config, then fetches system parameters. Only after the parameters
     * arrive successfully does it register the device and report Constants.DEVICE_ID through
     * recordManager.device. An exception in the first three steps is logged and does not stop the
     * parameter fetch. Without both a params and a device manager, no cache folder, parameter
     * fetch or registration happens.
     */
    public static void init(final Context context) {
        try {
            detectEnvironment(context);
            CommonUtils.init(context);
            recordManager.init(context);
        } catch (Exception e) {
            LogUtils.e("读取配置信息异常" + e.toString());
        }
        if (paramsManager != null && deviceManager != null) {
            //初始化缓存目录
            CacheUtil.getInstance().initCacheFolder(context);
            //获取系统参数
            paramsManager.getParams(context, new ParamsCallback() {
                @Override
                public void onSuccess() {
                    //注册设备
                    deviceManager.register(context, new DeviceCallback() {
                        @Override
                        public void onSuccess() {
                            //上报日志
                            recordManager.device(context, Constants.DEVICE_ID);
                            LogUtils.d("注册设备成功");
                        }

                        @Override
                        public void onFail() {
                            LogUtils.e("注册设备失败");
                        }
                    });
                    LogUtils.d("获取系统参数成功");
                }

                @Override
                public void onFail() {
                    LogUtils.e("获取系统参数失败");
                }
            });
        } else {
            LogUtils.e("paramsManager 或 deviceManager 没有实例化");
        }


    }

    /**
     * Does nothing unless both the shared update manager and callBack are non-null. Otherwise it
     * passes five values read from Constants, under the keys appVersion, channelName, channelCode,
     * mediaChannelCode and appkey, to appUpdateManager.update.
     */
    public void update(Activity activity, AppUpdateCallBack callBack) {
        this.updateCallBack = callBack;
        if (appUpdateManager != null && updateCallBack != null) {
            Map<String, Object> updateInfo = new HashMap<>();
            updateInfo.put("appVersion", Constants.APP_VERSION);
            updateInfo.put("channelName", Constants.CHANNEL_LABEL);
            updateInfo.put("channelCode", Constants.CHANNEL_ID);
            updateInfo.put("mediaChannelCode", Constants.MEDIA_CHANNEL_CODE);
            updateInfo.put("appkey", Constants.APPKEY);
            appUpdateManager.update(activity, updateInfo, updateCallBack);
        }
    }

    /**
     * Does nothing when no float center manager was given.
     */
    public void toShowFloatCenter(boolean showFloat) {
        if (floatCenterManager != null) {
            floatCenterManager.showFloatCenter(showFloat);
        }
    }

    /**
     * Logs and returns when no user manager is set. Otherwise the login runs on the UI thread.
     */
    @Override
    public void login(final Activity activity, final Object params) {
        if (userManager == null) {
            LogUtils.e("userManager is not implement");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userManager.login(activity, CommonUtils.getChannel(activity), params);
                }
            });
        }
    }

    /**
     * Registers a wrapper instead of userListener itself, so every login result passes through
     * saving and the optional channel exchange first.
     */
    @Override
    public void setUserListener(final Activity activity, final UserListener userListener) {
        if (userManager == null) {
            LogUtils.e("userManager is not implement");
        } else {
            userManager.setUserListener(activity, new UserListener() {

                @Override
                public void onLoginSuccess(final User user, final Object extra) {

                    // Saves the user as userManager reported it, before any channel exchange.
                    CommonUtils.saveUser(user, "");
                    // In channel mode the game receives the user returned by the exchange, and
                    // recordManager.login records that user. Outside channel mode the original
                    // user goes straight through and no login is recorded here.
                    if (CommonUtils.getChannelMode(activity)) {
                        exchangeChannelManager.exchange(activity, user, new ExchangeChannelCallback() {
                            @Override
                            public void onSuccess(User user, Object object) {
                                recordManager.login(user);
                                userListener.onLoginSuccess(user, extra);
                            }

                            @Override
                            public void onFail(String msg, Object object) {
                                // An exchange failure turns the login into onLoginFailed, carrying
                                // the exchange message with the original extra.
                                userListener.onLoginFailed(msg, extra);
                            }
                        }, null);
                    } else {
                        userListener.onLoginSuccess(user, extra);
                    }

                }

                @Override
                public void onLoginFailed(String msg, Object extra) {
                    userListener.onLoginFailed(msg, extra);
                }

                @Override
                public void onLogout(Object extra) {
                    // The logout is recorded before the game's listener hears of it.
                    recordManager.logout();
                    userListener.onLogout(extra);
                }
            });
        }


    }

    /**
     * Hands the game info to extDataManager on the UI thread; only the no-argument constructor
     * leaves that manager null.
     */
    @Override
    public void setExtData(final Activity activity, final String gameInfo) {
        if (extDataManager == null) {
            LogUtils.e("extDataManager is not implement");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    extDataManager.setExtData(activity, gameInfo);
                }
            });
        }

    }

    /**
     * On the UI thread this checks payParams in debug builds, derives the item and charge point
     * names, and builds an Order from payParams, the stored user and ExtData. It then records the
     * pay request and either has orderManager create the order before paying or pays at once. Each
     * failed debug check shows a toast, logs and returns without calling payCallBack. When
     * Constants.IS_DEBUG is false, none of these checks run.
     */
    @Override
    public void pay(final Activity activity, final PayParams payParams, final PayCallBack payCallBack) {
        Log.e("FairSDK", "支付开始");
        if (payManager == null) {
            LogUtils.e("payManager is not implement");
            Log.e("FairSDK", "payManager is not implement");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int num = payParams.getCount();
                    if (Constants.IS_DEBUG && num <= 0) {
                        Toast.makeText(activity, "count 商品数量不能为0！", Toast.LENGTH_LONG).show();
                        Log.e("FairSDK", "count 商品数量不能为0！");
                        return;
                    }
                    // Matches names made only of CJK Unified Ideographs in U+4E00 to U+9FA5. For
                    // such a name the count is prefixed to form the charge point name: count 10
                    // and name 金币 give itemName 金币 and chargePointName 10金币. A name with any other
                    // character, such as a digit or a Latin letter, is left unchanged and keeps
                    // whatever itemName the caller set.
                    String pattern = "^[\\u4e00-\\u9fa5]*$";
                    Pattern p = Pattern.compile(pattern);
                    String goodsName = payParams.getChargePointName();
                    // The pattern also matches an empty name, which yields itemName "" and
                    // chargePointName equal to the count alone, e.g. "10". A null name is left
                    // as it is for the empty-name check below.
                    if (goodsName != null && p.matcher(goodsName).matches()) {
                        payParams.setItemName(goodsName);
                        payParams.setChargePointName(num + goodsName);
                        // goodsName now holds the prefixed form, which becomes the Order's goods
                        // name.
                        goodsName = payParams.getChargePointName();
                    }
                    if (Constants.IS_DEBUG && TextUtils.isEmpty(goodsName)) {
                        Toast.makeText(activity, "chargePointName 不能为空！", Toast.LENGTH_LONG).show();
                        Log.e("FairSDK", "chargePointName 不能为空！");
                        return;
                    }
                    String itemName = payParams.getItemName();
                    if (Constants.IS_DEBUG && TextUtils.isEmpty(itemName)) {
                        Toast.makeText(activity, "itemName 不能为空！", Toast.LENGTH_LONG).show();
                        Log.e("FairSDK", "itemName 不能为空！");
                        return;
                    }
                    double amount = payParams.getAmount();
                    // Only exactly zero is rejected; negative amounts pass.
                    if (Constants.IS_DEBUG && amount == 0) {
                        Toast.makeText(activity, "amount 支付金额不能为0！", Toast.LENGTH_LONG).show();
                        Log.e("FairSDK", "amount 支付金额不能为0！");
                        return;
                    }
                    String orderNo = payParams.getOrderNo();
                    if (Constants.IS_DEBUG && TextUtils.isEmpty(orderNo)) {
                        Toast.makeText(activity, "orderNo 不能为空！", Toast.LENGTH_LONG).show();
                        Log.e("FairSDK", "orderNo 不能为空！");
                        return;
                    }

                    String goodsId = payParams.getGoodsId();
                    if (Constants.IS_DEBUG && TextUtils.isEmpty(goodsId)) {
                        Toast.makeText(activity, "goodsId 不能为空！", Toast.LENGTH_LONG).show();
                        Log.e("FairSDK", "goodsId 不能为空！");
                        return;
                    }


                    Log.e("FairSDK", "支付开始0");

                    // pushInfo carries the game's orderNo, and price and count become strings:
                    // amount 6.0 and count 10 give goodsPrice "6.0" and goodsNumber "10".
                    final Order order = new Order();
                    order.setPushInfo(orderNo);
                    order.setAppkey(Constants.APPKEY);
                    order.setChannelCode(Constants.CHANNEL_ID);
                    order.setMediaChannelCode(Constants.MEDIA_CHANNEL_CODE);
                    order.setGoodsName(goodsName);
                    order.setGoodsCode(goodsId);
                    order.setGoodsPrice(amount + "");
                    order.setExpandNotify(payParams.getCallbackUrl());
                    order.setGoodsNumber(num + "");
                    User user = CommonUtils.getUser();
                    // Uses the user CommonUtils currently holds; the login wrapper above stores
                    // one on each successful login.
                    order.setUserId(user.getUserId());
                    order.setGroupId(ExtData.getInstance().getPartyName() + ExtData.getInstance().getZoneId());
                    order.setRoleId(ExtData.getInstance().getRoleId());
                    order.setRoleName(ExtData.getInstance().getRoleName());
                    // The pay request is recorded before either path, so it is recorded even when
                    // order creation later fails.
                    recordManager.payRequest(payParams);
                    if (CommonUtils.getChannelMode(activity)) {
                        Log.e("FairSDK", "支付开始1");
                        // On success, the returned order id and callback URL replace those in
                        // payParams before payManager.pay runs. On failure, payManager is not
                        // called and payCallBack.onFail gets a fixed message.
                        orderManager.createOrder(activity, order, new OrderCallback() {
                            @Override
                            public void onSuccess(String orderId, String callbackUrl) {
                                payParams.setOrderNo(orderId);
                                payParams.setCallbackUrl(callbackUrl);
                                payManager.pay(activity, payParams, payCallBack);
                            }

                            @Override
                            public void onFail() {
                                payCallBack.onFail("ecology sdk创建订单失败");
                            }
                        });
                    } else {
                        Log.e("FairSDK", "支付开始2");
                        // Outside channel mode the order built above is not sent. payManager gets
                        // the game's own order number.
                        payParams.setOrderNo(orderNo);
                        payParams.setCallbackUrl(payParams.getCallbackUrl());
                        payManager.pay(activity, payParams, payCallBack);
                    }


                }
            });
        }

    }

    /**
     * Only asks userManager to log out, on the UI thread. The logout is recorded by the listener
     * wrapper when userManager reports it.
     */
    @Override
    public void logout(final Activity activity, final Object params) {
        if (userManager == null) {
            LogUtils.e("userManager is not implement");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userManager.logout(activity, CommonUtils.getChannel(activity), params);
                }
            });
        }
    }

    /**
     * Logs and returns when no exit manager is set; otherwise the exit runs on the UI thread with
     * the callback.
     */
    @Override
    public void exit(final Activity activity, final ExitCallback exitCallback) {
        if (exitManager == null) {
            LogUtils.e("exitManager is not implement");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exitManager.exit(activity, exitCallback);
                }
            });
        }
    }

    /**
     * Goes straight to recordManager on the caller's thread, with no initialized check and no null
     * check.
     */
    @Override
    public void recordData(Activity activity, String eventId, Map<String, Object> map) {
        recordManager.recordExtData(activity, eventId, map);
    }

    /**
     * The activity is used only to reach the UI thread.
     */
    @Override
    public void switchAccout(final Activity activity) {
        if (userManager == null) {
            LogUtils.e("userManager is not implement");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userManager.switchAccout();
                }
            });
        }
    }

    /**
     * recordManager is told of onCreate, onResume, onPause and onDestroy whether or not init has
     * run. Lifecycle calls reach activityStub only once the initialized flag is set, except
     * applicationDestroy, which has no such check.
     */
    @Override
    public void onCreate(final Activity activity) {
        recordManager.onCreate(activity);
        if (initialized.get()) {
            activityStub.onCreate(activity);
        } else {
            LogUtils.i("uninitialized,not called onCreate");
        }
    }

    /**
     * onStart, onRestart and onStop go to activityStub alone, with no recordManager call.
     */
    @Override
    public void onStart(final Activity activity) {
        if (initialized.get()) {
            activityStub.onStart(activity);
        } else {
            LogUtils.i("uninitialized,not called onStart");
        }
    }

    @Override
    public void onRestart(final Activity activity) {
        if (initialized.get()) {
            activityStub.onRestart(activity);
        } else {
            LogUtils.i("uninitialized,not called onRestart");
        }
    }

    @Override
    public void onResume(final Activity activity) {
        recordManager.onResume(activity);
        if (initialized.get()) {
            activityStub.onResume(activity);
        } else {
            LogUtils.i("uninitialized,not called onResume");
        }
    }

    @Override
    public void onPause(final Activity activity) {
        recordManager.onPause(activity);
        if (initialized.get()) {
            activityStub.onPause(activity);
        } else {
            LogUtils.i("uninitialized,not called onPause");
        }
    }

    @Override
    public void onStop(final Activity activity) {
        if (initialized.get()) {
            activityStub.onStop(activity);
        } else {
            LogUtils.i("uninitialized,not called onStop");
        }
    }

    @Override
    public void onDestroy(final Activity activity) {
        recordManager.onDestroy(activity);
        if (initialized.get()) {
            activityStub.onDestroy(activity);
        } else {
            LogUtils.i("uninitialized,not called onDestroy");
        }
    }

    /**
     * Forwarded whether or not init has run.
     */
    @Override
    public void applicationDestroy(Activity activity) {
        activityStub.applicationDestroy(activity);
    }


    /**
     * Request and result codes pass through unchanged once initialized; before that the result is
     * dropped with only an info log.
     */
    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        if (initialized.get()) {
            activityStub.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            LogUtils.i("uninitialized,not called onActivityResult");
        }
    }

    /**
     * Before init the intent is dropped, with only an info log.
     */
    @Override
    public void onNewIntent(final Intent paramIntent) {
        if (initialized.get()) {
            activityStub.onNewIntent(paramIntent);
        } else {
            LogUtils.i("uninitialized,not called onNewIntent");
        }
    }

    /**
     * Only the manifest meta value "true" under debugMode, matched exactly, switches on debug
     * logging and the dev environment. Any other value, or none, leaves both as they were, and
     * nothing here switches them off.
     */
    private static void detectEnvironment(Context context) {
        String env = CommonUtils.getManifestMeta(context, "debugMode");
        if ("true".equals(env)) {
            // sdk运行时debug模式开关
            LogUtils.isDebug(true);
            // sdk环境开关
            EnvironmentSDK.getInstance().setToDevEnvironment();
        }
    }

}
