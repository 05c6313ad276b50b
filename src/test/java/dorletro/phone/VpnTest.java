/*
 * Drives the VPN screen against ShadowGarsadexAuth, after saving a VPN address and port. Login
 * needs a user name, a password and the captcha code the shadow handed out last. Success switches
 * the screen to its logged-in state and starts the OA page. GarsadexNbAuth.vpnQueryStatus gives 5
 * while logged in, and 0 after a logout from either screen or after the entry activity is
 * destroyed. Whether the password is stored depends on the default preference
 * PREFERENCE_REMENBER_USER as it stands when logging in.
 */
package dorletro.phone;

import static dorletro.phone.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;

import com.garsadex.vpn.auth.GarsadexNbAuth;
import com.garsadex.vpn.auth.ShadowGarsadexAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import dorletro.phone.app.LwOaPhoneApplication;

/** The VPN login, logout and quit. */
@RunWith(RobolectricTestRunner.class)
public class VpnTest {
    private static Activity openVpn(Activity entry) throws Exception {
        click(entry, R.id.btn_garsadex);
        return next(entry);
    }

    /**
     * The fixed user name and password are the values that the later assertions on stored
     * credentials expect.
     */
    private static void login(Activity vpn, String code) {
        type(vpn, R.id.et_username, "alice");
        type(vpn, R.id.et_pwd, "secret");
        type(vpn, R.id.et_rnd_code, code);
        click(vpn, R.id.btn_login);
    }

    private static int status() {
        return GarsadexNbAuth.getInstance().vpnQueryStatus();
    }

    @Test
    public void loginWithCaptchaOpensOaPageAndRemembersUser() throws Exception {
        Activity entry = launch();
        saveVpn(entry, "127.0.0.1", "8443");
        Activity vpn = openVpn(entry);
        assertTrue(vpn instanceof VpnActivity);
        Drawable captcha = vpn.findViewById(R.id.imgv_rnd_code).getBackground();
        assertNotNull(captcha);
        click(vpn, R.id.btn_get_rnd_code);
        // Asking again replaces the captcha image with a new Drawable. lastRndCode then gives the
        // new code, so login has to use the code from the latest request.
        assertNotSame(captcha, vpn.findViewById(R.id.imgv_rnd_code).getBackground());

        login(vpn, ShadowGarsadexAuth.lastRndCode());
        assertEquals("认证成功,即将进入系统...", ShadowToast.getTextOfLatestToast());
        assertEquals(5, status());
        SharedPreferences sp = LwOaPhoneApplication.getSharedPreferences();
        assertEquals("alice", sp.getString("username", null));
        // Before remembering is switched on, only the user name is stored, not the password.
        assertNull(sp.getString("password", null));
        assertEquals(LwOaPhoneActivity.class.getName(), shadowOf(vpn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vpn.findViewById(R.id.btn_login).isSelected());
        assertEquals("注销", text(vpn, R.id.btn_login));
        assertEquals(View.VISIBLE, vpn.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.INVISIBLE, vpn.findViewById(R.id.et_username).getVisibility());

        PreferenceManager.getDefaultSharedPreferences(vpn).edit()
                .putBoolean(SettingActivity.PREFERENCE_REMENBER_USER, true).commit();
        // With the button in its logout state this click logs out, and a new captcha is fetched
        // before logging in again.
        click(vpn, R.id.btn_login);
        click(vpn, R.id.btn_get_rnd_code);
        login(vpn, ShadowGarsadexAuth.lastRndCode());
        assertEquals("secret", sp.getString("password", null));
        Activity again = openVpn(entry);
        assertEquals("alice", text(again, R.id.et_username));
        // A fresh VPN screen fills both fields from the stored credentials.
        assertEquals("secret", text(again, R.id.et_pwd));
    }

    @Test
    public void logoutFromBothScreensAndQuitOnDestroy() throws Exception {
        ActivityController<?> controller = launchController();
        Activity entry = controller.get();
        saveVpn(entry, "127.0.0.1", "8443");
        Activity vpn = openVpn(entry);
        login(vpn, ShadowGarsadexAuth.lastRndCode());
        click(vpn, R.id.btn_login);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("认证", text(vpn, R.id.btn_login));
        assertEquals(0, status());
        assertEquals(View.VISIBLE, vpn.findViewById(R.id.et_username).getVisibility());
        assertEquals(View.VISIBLE, vpn.findViewById(R.id.btn_get_rnd_code).getVisibility());

        click(vpn, R.id.btn_get_rnd_code);
        login(vpn, ShadowGarsadexAuth.lastRndCode());
        // The entry shows the new status only after a pause and resume, which is why this test
        // keeps the controller.
        controller.pause().resume();
        assertEquals("当前VPN状态:认证成功", text(entry, R.id.tv_vpn_status));
        assertTrue(entry.findViewById(R.id.btn_vpn_logout).isSelected());
        click(entry, R.id.btn_vpn_logout);
        assertEquals("当前VPN状态:未认证成功", text(entry, R.id.tv_vpn_status));
        assertEquals(0, status());

        vpn = openVpn(entry);
        login(vpn, ShadowGarsadexAuth.lastRndCode());
        assertEquals(5, status());
        // Destroying the entry activity ends the VPN session even though the VPN screen was never
        // closed.
        controller.pause().stop().destroy();
        assertEquals(0, status());
    }

    @Test
    public void loginErrors() throws Exception {
        Activity entry = launch();
        saveVpn(entry, "127.0.0.1", "8443");
        Activity vpn = openVpn(entry);
        click(vpn, R.id.btn_login);
        assertEquals("用户名为空，无法认证", ShadowToast.getTextOfLatestToast());
        type(vpn, R.id.et_username, "alice");
        click(vpn, R.id.btn_login);
        assertEquals("密码为空，无法认证", ShadowToast.getTextOfLatestToast());
        type(vpn, R.id.et_pwd, "secret");
        click(vpn, R.id.btn_login);
        assertEquals("图形校验码为空，无法认证", ShadowToast.getTextOfLatestToast());
        // Any code other than the last one handed out fails, and the status stays at 0.
        login(vpn, "x" + ShadowGarsadexAuth.lastRndCode());
        assertEquals("认证失败:图形校验码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, status());

        // Port 0 counts as unset, and with the IP also removed below, the latest toast names the
        // IP.
        saveVpn(entry, "127.0.0.1", "0");
        openVpn(entry);
        assertEquals("您未设置VPN 端口", ShadowToast.getTextOfLatestToast());
        // The key is removed directly, because the address screen refuses to save an empty IP.
        LwOaPhoneApplication.getSharedPreferences().edit().remove("sp___vpn_ip").commit();
        openVpn(entry);
        assertEquals("您未设置VPN IP", ShadowToast.getTextOfLatestToast());
    }
}
