/*
 * Checks the entry screen and the address settings through the Screens helpers. The first launch
 * stores the default OA address, VPN address and port in the app's shared preferences, and a later
 * launch leaves an edited value alone. The address screen shows the stored values and saves or
 * clears the OA address and the VPN pair separately. An empty address, an empty VPN IP or port,
 * and a non-numeric port are refused with a toast, and the stored values stay as they were.
 */
package dorletro.phone;

import static dorletro.phone.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dorletro.phone.app.LwOaPhoneApplication;

/** The start and the address settings. */
@RunWith(RobolectricTestRunner.class)
public class EntryAndAddressTest {
    @Test
    public void firstLaunchStoresDefaultsAndLaterLaunchesKeepEdits() throws Exception {
        Activity entry = launch();
        assertTrue(entry instanceof SwitchActivity);
        assertTrue(RuntimeEnvironment.getApplication() instanceof LwOaPhoneApplication);
        assertEquals("当前VPN状态:未认证成功", text(entry, R.id.tv_vpn_status));
        SharedPreferences sp = LwOaPhoneApplication.getSharedPreferences();
        assertEquals("10.20.160.219/phone/", sp.getString("sp___ip", null));
        assertEquals("203.0.113.10", sp.getString("sp___vpn_ip", null));
        // The port is stored as an int, while the address screen shows it as the text "443".
        assertEquals(443, sp.getInt("sp___vpn_port", 0));

        // commit writes at once, so the next launch reads the edited value and must not put the
        // default back.
        sp.edit().putString("sp___ip", "127.0.0.1/oa/").commit();
        launch();
        assertEquals("127.0.0.1/oa/", sp.getString("sp___ip", null));
    }

    @Test
    public void addressSettingsSaveResetAndReject() throws Exception {
        Activity address = menu(launch(), "地址设定");
        assertTrue(address instanceof IPAddressActivity);
        assertEquals("10.20.160.219/phone/", text(address, R.id.et_et_server_ip));
        assertEquals("443", text(address, R.id.et_vpn_port));
        SharedPreferences sp = LwOaPhoneApplication.getSharedPreferences();

        type(address, R.id.et_et_server_ip, "127.0.0.1:8080/phone/");
        click(address, R.id.btn_save_sever);
        assertEquals("127.0.0.1:8080/phone/", sp.getString("sp___ip", null));
        click(address, R.id.btn_reset_sever);
        // Reset only clears the field; the saved address stays, because the next save is refused.
        assertEquals("", text(address, R.id.et_et_server_ip));
        click(address, R.id.btn_save_sever);
        assertEquals("ip不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("127.0.0.1:8080/phone/", sp.getString("sp___ip", null));

        type(address, R.id.et_vpn_ip, "127.0.0.1");
        type(address, R.id.et_vpn_port, "8443");
        click(address, R.id.btn_save_vpn);
        assertEquals("127.0.0.1", sp.getString("sp___vpn_ip", null));
        assertEquals(8443, sp.getInt("sp___vpn_port", 0));
        type(address, R.id.et_vpn_port, "abc");
        click(address, R.id.btn_save_vpn);
        assertEquals("端口号输入有误", ShadowToast.getTextOfLatestToast());
        // With -1 as fallback, a missing key could not pass as a stored value, so this shows that
        // the earlier port 8443 is still stored.
        assertEquals(8443, sp.getInt("sp___vpn_port", -1));

        click(address, R.id.btn_reset_vpn);
        assertEquals("", text(address, R.id.et_vpn_ip) + text(address, R.id.et_vpn_port));
        click(address, R.id.btn_save_vpn);
        // With both VPN fields empty, only the IP message appears, so the IP is checked before the
        // port.
        assertEquals("VPNip不能为空", ShadowToast.getTextOfLatestToast());
        type(address, R.id.et_vpn_ip, "127.0.0.2");
        click(address, R.id.btn_save_vpn);
        assertEquals("VPN端口号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("127.0.0.1", sp.getString("sp___vpn_ip", null));
    }
}
