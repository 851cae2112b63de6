/*
 * Robolectric checks that resources the SDK looks up by name exist in the built app. Every lookup
 * goes through id, which resolves a name and type with getIdentifier and fails the test on 0, the
 * value Android returns for an unknown name. assertLayoutsHoldIds inflates each layout in a table
 * and requires every listed id to be found in that layout's view tree. The other tests load
 * drawables and colours, resolve styles, and read the manifest through PackageManager, where an
 * undeclared entry throws NameNotFoundException and fails the test.
 */
package com.base.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout, id, drawable, colour, style and manifest entry the SDK's code looks up by name resolves. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** layout -> ids the code finds in it */
    private static final String[][] LAYOUTS = {
        {"basesdk_activity_register", "rl_register ll_error_prompt ll_register_frame ll_user_agreement ll_agreement_content"
            + " tv_register_error ib_see_register_password tv_userregister_login tv_userregister_register tv_agreement"
            + " tv_return_register tv_agreement_content tv_register_title et_username et_pwd cbox_agree"},
        {"basesdk_activity_charge_two", "rl_pay_content rl_charge_layout rl_layout rl_main_layout ll_tv_but ll_notice_back"
            + " view_line mainLayout rl_yxb_layout img_payed_close et_charge_value tv_pay_productname tv_pay_productname_value"
            + " tv_pay_balance ptb_value tv_game_coin yxb_value tv_money yxb_check ptb_check tv_affirm_pay alipay_layout"
            + " alipay_selected weixin_layout weixin_selected"},
        {"basesdk_exit_prompt_frame", "ll_signout_prompt btn_etermine btn_cancel iv_prompt iv_close"},
        {"basesdk_activity_forget_password", "et_emali tv_return_login tv_next_step rl_forget_password"
            + " rl_forget_password_content ll_modify_success iv_chose_forget"},
        {"basesdk_activity_modify_mail", "rl_modify_mail et_mail_account et_new_mail_account tv_determine tv_determiner"
            + " iv_motice_back iv_chose_toast ll_mm_content ll_notice_back ll_success_mali ll_modify_success tv_modify_mail"
            + " tv_new_mail_account tv_no_bind ll_bind_content ll_safe_content et_bindmail_account iv_gesture tv_message"
            + " tv_bind_determine tv_safebind_determine tv_mail_account"},
        {"basesdk_activity_modify", "rl_modify ll_wodify_back ll_modify_content ll_success_prompt et_mailbox et_original"
            + " et_new ib_password_visible iv_chose_toast tv_gologin tv_confirm_modify tv_second"},
        {"basesdk_activity_notice_record", "rl_notice_record iv_record_close lv_notice_record"},
        {"basesdk_pay_fail", "rl_pay_fail_layout tv_qq tv_phone tv_wx tv_web iv_pay_fail_close tv_pay_fail_title"},
        {"basesdk_activity_record_detail", "rl_details ll_details_back im_chose tv_title tv_product_name tv_money_number"
            + " tv_create_start tv_create_end tv_pay_money tv_orderId tv_pay_type tv_is_callback tv_product_name_title"
            + " tv_money_number_title tv_create_start_title tv_create_end_title tv_pay_money_title tv_orderId_title"
            + " tv_pay_type_title tv_is_callback_title tv_gameCoin tv_gameCoin_title ll_create_end_layout"
            + " ll_pay_money_layout ll_gameCoiin_layout"},
        {"basesdk_activity_update", "rl_update_warning img_update_close tv_update_btn ll_mobile_update tv_not_update"
            + " tv_update tv_update_content_version tv_now_version tv_update_content_size tv_not_wifi_update ll_game_update"
            + " tv_update_status tv_update_size_value tv_update_rate pb_update"},
        {"basesdk_activity_usercenter", "main_layout rl_login usercenter_main_background img_del tv_charge im_balance_record"
            + " iv_touxiang iv_modifynickname im_gameCoin_record rl_change_password rl_change_email rl_gameRecharge_record"
            + " rl_balance_record but_exit tv_userName_value tv_balance tv_gameCoin tv_change_email"},
        {"basesdk_prompt_box", "tv_photograph tv_album"},
        {"basesdk_modify_uid", "tv_mu_confirm et_mu tv_mu_fail"},
        {"basesdk_activity_ad", "web_ad ll_notice_back iv_adClose tv_game_details"},
        {"basesdk_splash", "main_layout"},
        {"basesdk_switch_view", "sv_container iv_switch_cursor"},
    };

    /** layouts holding a com.base.sdk.xlistview.XListView */
    private static final String[][] LIST_LAYOUTS = {
        {"basesdk_activity_record", "rl_yxb tv_yxb_back tv_yxb_title im_delete rl_delete_layout ll_yxb_back lv_yxb_record"},
        {"basesdk_activity_yxb_record", "tv_yxb_back tv_yxb_title iv_yxb_close ll_yxb_back iv_yxb_icon tv_yxb_record"
            + " tv_game_name tv_game_store lv_yxb_record"},
    };

    /**
     * The Robolectric application for the run; every lookup searches its package name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the id so callers can inflate or fetch with it. The failure message is "type/name",
     * for example "layout/basesdk_splash", which names the missing resource.
     */
    private int id(String name, String type) {
        int id = app.getResources().getIdentifier(name, type, app.getPackageName());
        assertNotEquals(type + "/" + name, 0, id);
        return id;
    }

    private void assertLayoutsHoldIds(String[][] table) {
        LayoutInflater inflater = LayoutInflater.from(app);
        for (String[] row : table) {
            // Inflating with a null parent builds the tree without attaching it; a missing or
            // malformed layout throws here.
            View root = inflater.inflate(id(row[0], "layout"), null);
            // The second column is one space-separated string. Each name must be a declared id and
            // must also be present in this layout, not merely somewhere in the app.
            for (String name : row[1].split(" ")) {
                // findViewById searches the whole inflated tree, so nested views count.
                assertNotNull(row[0] + " lacks " + name, root.findViewById(id(name, "id")));
            }
        }
    }

    @Test
    public void everyScreenLayoutHoldsTheViewsItsCodeLooksUp() {
        assertLayoutsHoldIds(LAYOUTS);
    }

    @Test
    public void recordListLayoutsHoldTheirXListView() {
        // Inflating these layouts also loads the XListView class they reference, so a class that
        // fails to load makes this test throw.
        assertLayoutsHoldIds(LIST_LAYOUTS);
    }

    @Test
    public void drawablesColoursAndPopupStyleResolve() {
        for (String name : ("basesdk_touxiang basesdk_default_advertising basesdk_slide_on basesdk_slide_off"
                + " basesdk_content_whitebg_shape basesdk_password_visible basesdk_password_visible_pressed"
                + " basesdk_good_lcon basesdk_start_img basesdk_start_img_l").split(" ")) {
            // Loads each drawable itself, not just its id, so a declared but unloadable drawable
            // also fails.
            assertNotNull(name, app.getResources().getDrawable(id(name, "drawable"), null));
        }
        // The colour values are discarded; each call only has to avoid throwing.
        app.getResources().getColor(id("basesdk_back", "color"), null);
        app.getResources().getColor(id("red_text_bty", "color"), null);
        // Styles are only checked for an id; their contents are not inspected.
        id("basesdk_animation_style", "style");
        id("basesdk_customDialog", "style");
    }

    @Test
    public void manifestDeclaresScreensServicesAndIntegerSdkMeta() throws Exception {
        PackageManager pm = app.getPackageManager();
        // metaData is filled only when GET_META_DATA is requested.
        Bundle meta = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // Bundle.getInt gives 0 for a missing or non-integer value, so matching these exact
        // numbers also proves the entries are stored as integers.
        assertEquals(1001, meta.getInt("JS_GID"));
        assertEquals(123456, meta.getInt("JS_KEY"));
        // JS_AID only has to be present, whatever its type.
        assertNotNull(meta.get("JS_AID"));
        // Each short name becomes com.base.sdk.ui.<Name>Activity; for example, Login becomes
        // com.base.sdk.ui.LoginActivity.
        for (String name : ("Login Charge Alipay NowPay Exit Forget ModifyMail ModifyPassword Notice PayFail PTBRecord"
                + " Record RecordDetails Splash Update UserCenter Advertisement").split(" ")) {
            // The result is discarded: getActivityInfo throws NameNotFoundException for an
            // undeclared activity, which fails the test.
            pm.getActivityInfo(new ComponentName(app, "com.base.sdk.ui." + name + "Activity"), 0);
        }
        // Services are checked the same way, through the exception thrown when one is undeclared.
        pm.getServiceInfo(new ComponentName(app, "com.base.sdk.SDKService"), 0);
        pm.getServiceInfo(new ComponentName(app, "com.brarirex.qztx.LocalService"), 0);
    }
}
