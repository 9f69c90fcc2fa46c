/*
 * Tests SDK parts that sit below the Unity bridge. These cover where configuration values come
 * from, how role data from setExtData is kept and reported, saving and clearing the user,
 * debug-mode checks on pay arguments, the count prefix on Chinese charge point names, and reading
 * status and message from server JSON. Several tests set application meta-data through UnityHost
 * before MainActivity or CommonGameSDK starts, so that setting must come first.
 */
package com.calvivik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quaratia.channel.sdk.impl.GameSDK;
import com.quaratia.gamesdk.CommonGameSDK;
import com.quaratia.gamesdk.model.extData.ExtData;
import com.quaratia.gamesdk.model.user.User;
import com.quaratia.gamesdk.utils.CommonUtils;
import com.quaratia.gamesdk.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void manifestMetaAndSettingsTakeTurnsFirst() {
        UnityHost.setMetaData("channelCode", "meta-code");
        UnityHost.setMetaData("gameVersion", "2.0");

        assertEquals("meta-code", CommonUtils.getManifestMeta(app, "channelCode"));
        assertEquals("demo-app-key", CommonUtils.getManifestMeta(app, "accesskeyID"));
        // getConfigData gives the settings value vivo for channelCode even though meta-data holds
        // meta-code. For gameVersion it returns the meta-data value, and for a key found in
        // neither it returns null.
        assertEquals("vivo", CommonUtils.getConfigData(app, "channelCode"));
        assertEquals("2.0", CommonUtils.getConfigData(app, "gameVersion"));
        assertNull(CommonUtils.getConfigData(app, "absentKey"));
    }

    @Test
    public void setExtDataKeepsTheRoleAndSkipsBadJson() throws Exception {
        MainActivity activity = UnityHost.start();

        // Arguments follow Unity's order. The integer level 12 and zone id 3 are stored as the
        // strings 12 and 3.
        UnityHost.call(activity, "setExtData", "acc-1", "role-7", "Hero", 12, 3, "Zone 3", 500, 2, "Guild", "");
        // A string that is not JSON is logged and leaves the role from the previous call in place.
        GameSDK.getInstance().setExtData(activity, "not json");

        ExtData role = ExtData.getInstance();
        assertEquals("role-7", role.getRoleId());
        assertEquals("Hero", role.getRoleName());
        assertEquals("12", role.getRoleLevel());
        assertEquals("3", role.getZoneId());
        assertEquals("Zone 3", role.getZoneName());
        assertEquals("Guild", role.getPartyName());
        assertTrue(UnityHost.awaitLog("extData is not JSON"));
        // The channel report carries role id, level, name, zone id and zone name, but not the
        // party name.
        assertTrue(UnityHost.awaitLog(
                "reportRoleInfo VivoRoleInfo{roleId=role-7, roleLevel=12, roleName=Hero, zoneId=3, zoneName=Zone 3}"));
    }

    @Test
    public void savedUserComesBackAndFlagOneClearsIt() {
        // CommonUtils is given the application before any user is saved or read.
        CommonUtils.init(app);
        User user = new User();
        user.setUserId("u1");
        user.setToken("t1");
        user.setChannelUserId("c1");

        // An empty flag saves the user. The read-back also holds the app key, which was never set
        // on this user.
        CommonUtils.saveUser(user, "");
        User saved = CommonUtils.getUser();
        assertEquals("u1", saved.getUserId());
        assertEquals("t1", saved.getToken());
        assertEquals("c1", saved.getChannelUserId());
        assertEquals("demo-app-key", saved.getAppKey());

        // Flag 1 clears the stored user, so id and token read back as empty strings rather than
        // null.
        CommonUtils.saveUser(user, "1");
        assertEquals("", CommonUtils.getUser().getUserId());
        assertEquals("", CommonUtils.getUser().getToken());
    }

    @Test
    public void debugPayChecksStopBeforeTheChannel() throws Exception {
        // debugMode is set before CommonGameSDK.init so that pay checks its arguments.
        UnityHost.setMetaData("debugMode", "true");
        CommonGameSDK.init(app);
        MainActivity activity = UnityHost.start();

        // Each row holds the expected toast, then goodsId, amount, orderNo, itemName, count and
        // chargePointName as pay takes them. Each row breaks exactly one rule.
        Object[][] cases = {
                {"count 商品数量不能为0！", "g1", 6.0, "o1", "钻石", 0, "钻石"},
                {"orderNo 不能为空！", "g1", 6.0, "", "钻石", 10, "钻石"},
                {"goodsId 不能为空！", "", 6.0, "o1", "钻石", 10, "钻石"},
                {"itemName 不能为空！", "g1", 6.0, "o1", "", 10, "Gems"},
                {"amount 支付金额不能为0！", "g1", 0.0, "o1", "钻石", 10, "钻石"},
                {"chargePointName 不能为空！", "g1", 6.0, "o1", "钻石", 10, null},
        };
        for (Object[] c : cases) {
            UnityHost.call(activity, "pay", "GameManager", "OnPay", c[1], c[2], c[3], c[4], c[5], c[6], "x", "");
            assertEquals(c[0], ShadowToast.getTextOfLatestToast());
        }
        // awaitLog gives false only after its full 5 s wait, which shows that no rejected call
        // reached the channel's pay.
        assertFalse(UnityHost.awaitLog("pay VivoPayInfo"));
    }

    @Test
    public void chineseChargePointGetsTheCountInFront() throws Exception {
        // Turning channelsMode off sends pay straight to the channel, without the SDK server.
        UnityHost.setMetaData("channelsMode", "false");
        MainActivity activity = UnityHost.start();

        UnityHost.call(activity, "pay", "GameManager", "OnPay", "g1", 6.0, "o1", "Diamonds", 10, "钻石", "x", "");

        // With count 10 and charge point name 钻石, the description becomes 10钻石 and the product
        // name stays 钻石. The item name Diamonds appears in neither.
        assertTrue(UnityHost.awaitLog("orderNo=o1, productName=钻石, productDesc=10钻石"));
    }

    @Test
    public void jsonRepliesAreReadByStatusAndMessage() {
        // Only statusCode 1 counts as success; 200 and null input do not.
        assertTrue(JsonUtil.getJsonSuccess("{\"statusCode\":1}"));
        assertFalse(JsonUtil.getJsonSuccess("{\"statusCode\":200}"));
        assertFalse(JsonUtil.getJsonSuccess(null));
        assertEquals("token is missing", JsonUtil.getResultMessage("{\"statusCode\":0,\"clientMessage\":\"token is missing\"}"));
        // Null input and text that is not JSON each get their own fixed message: the network error
        // for null, the server error for <html>.
        assertEquals("网络异常", JsonUtil.getResultMessage(null));
        assertEquals("服务器异常", JsonUtil.getResultMessage("<html>"));
    }
}
