/*
 * Checks the guards ConPay and ConUser apply before a call reaches a channel plugin. setUp
 * launches AppActivity, then puts recording plugins in place: an IPay on the payPlugin field
 * directly, and a ConUserAdapter on the private userPlugin field by reflection. Whatever passes
 * the guards therefore lands in paid, submitted or loggedOut. Refusals are read from the last
 * CalbeFen log line or the latest toast. tearDown nulls the CalbeFen token that the pay test
 * stores.
 */
package com.calbefen.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.brarirex.qztx.AppActivity;
import com.calbefen.CalbeFen;
import com.calbefen.ConUserAdapter;
import com.calbefen.IPay;
import com.calbefen.PayParams;
import com.calbefen.UserExtraData;
import com.calbefen.verify.TokenBean;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// ConPay / ConUser checks in front of the channel plugins (recording plugins put in their place)
@RunWith(RobolectricTestRunner.class)
public class PluginRulesTest {
    private PayParams paid;
    private UserExtraData submitted;
    private boolean loggedOut;

    @Before
    public void setUp() throws Exception {
        // The activity is set up first, and the recorders are installed afterwards so they are the
        // plugins in place once the launch is done.
        Robolectric.buildActivity(AppActivity.class).setup();
        ConPay.getInstance().payPlugin = new IPay() {
            @Override
            public void pay(PayParams data) {
                paid = data;
            }

            @Override
            public boolean isSupportMethod(String methodName) {
                // Every method is reported as supported, so only the guards decide whether a call
                // gets through.
                return true;
            }
        };
        set(ConUser.getInstance(), "userPlugin", new ConUserAdapter() {
            @Override
            public void logout() {
                loggedOut = true;
            }

            @Override
            public void submitExtraData(UserExtraData data) {
                submitted = data;
            }

            @Override
            public boolean isSupportMethod(String methodName) {
                return true;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        set(CalbeFen.getInstance(), "uToken", null);
    }

    @Test
    public void payNeedsTokenThenChecksEachField() {
        ConPay.getInstance().pay(params("p1", 600, 10, "1"));
        // Without a token, pay is refused with login code 7, and the refused call is named in the
        // message.
        assertEquals("login result:7,pay,userID:null", lastLog());

        // A code-4 login result stores a token, so the field checks below are reached instead of
        // the login refusal.
        CalbeFen.getInstance().onLoginResult(new TokenBean(4, "登录成功", "9", "tom", "t", "", "1001", "jsbase"));
        // Each call breaks exactly one field and keeps the others valid; a productId of "0" is
        // refused just like an empty one.
        ConPay.getInstance().pay(params("0", 600, 10, "1"));
        assertEquals("pay result:11,支付失败，productId不能为空或者0,productId:null", lastLog());
        ConPay.getInstance().pay(params("p1", 0, 10, "1"));
        assertEquals("pay result:11,支付失败，商品价格不能为0,productId:null", lastLog());
        ConPay.getInstance().pay(params("p1", 600, -1, "1"));
        assertEquals("pay result:11,支付失败，roleLevel不能为负数,productId:null", lastLog());
        ConPay.getInstance().pay(params("p1", 600, 10, ""));
        assertEquals("pay result:11,支付失败，vip等级不能为空,productId:null", lastLog());
        // None of the four bad calls reached the recording plugin.
        assertNull(paid);
    }

    @Test
    public void logoutWithoutTokenIsRefused() {
        ConUser.getInstance().logout();
        // The same code 7 is used, naming logout this time, and the plugin's logout never ran.
        assertEquals("login result:7,logout,userID:null", lastLog());
        assertFalse(loggedOut);
    }

    @Test
    public void submitChecksTypeAndFieldsAndFillsTypeOneDefaults() {
        // dataType 6 lies outside the accepted types, so the type check fires before any field
        // check.
        ConUser.getInstance().submitExtraData(extra(6, "1"));
        assertEquals("提交扩展数据失败，dataType不标准", ShadowToast.getTextOfLatestToast());
        // Type 3 is accepted but requires a roleID, which extra() never sets.
        ConUser.getInstance().submitExtraData(extra(3, "1"));
        assertEquals("提交扩展数据失败，roleID不能为空", ShadowToast.getTextOfLatestToast());
        // A serverID of "0" is refused just like an empty one.
        ConUser.getInstance().submitExtraData(extra(1, "0"));
        assertEquals("提交扩展数据失败，serverID不能为空或0", ShadowToast.getTextOfLatestToast());
        assertNull(submitted);

        UserExtraData data = extra(1, "1");
        ConUser.getInstance().submitExtraData(data);
        // assertSame shows that the defaults are written into the caller's own object before it is
        // handed on.
        assertSame(data, submitted);
        assertEquals("1|无角色|0|2", data.getRoleID() + "|" + data.getRoleName() + "|" + data.getRoleLevel() + "|" + data.getRoleGendar());
    }

    private static PayParams params(String productId, int price, int roleLevel, String vip) {
        PayParams p = new PayParams();
        p.setProductId(productId);
        p.setProductName("元宝");
        p.setProductDesc("60元宝");
        p.setPrice(price);
        p.setServerId("1");
        p.setServerName("一区");
        p.setRoleId("r1");
        p.setRoleName("tom");
        p.setRoleLevel(roleLevel);
        p.setVip(vip);
        return p;
    }

    private static UserExtraData extra(int dataType, String serverID) {
        UserExtraData d = new UserExtraData();
        d.setDataType(dataType);
        d.setServerID(serverID);
        d.setServerName("一区");
        return d;
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CalbeFen");
        // An empty log throws, so each call site must log something first.
        return logs.get(logs.size() - 1).msg;
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        // getDeclaredField looks only at the object's exact runtime class, not its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }
}
