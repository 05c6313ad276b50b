/*
 * Stand-in for the VPN SDK's native library "auth_forward" and the SSL VPN gateway behind it, which
 * cannot be had here: a Robolectric shadow of GarsadexAuth's native methods, registered in
 * src/test/resources/robolectric.properties. It keeps the VPN state, answers from its input and calls
 * back GarsadexNbAuth (isset true) or GarsadexAuth (isset false) as the native library does.
 */
package com.garsadex.vpn.auth;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

@Implements(GarsadexAuth.class)
public class ShadowGarsadexAuth {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_AUTHENTICATED = 5;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String HARD_ID = UUID.randomUUID().toString();

    private static boolean inited;
    private static int status;
    private static String error = "";
    private static String rndCode;
    private static final Map<String, String> params = new HashMap<>();

    /**
     * Robolectric calls this after each test, as a new test is a new process for the native library
     * (listed in src/test/resources/META-INF/services/org.robolectric.internal.ShadowProvider).
     */
    public static class Reset implements ShadowProvider {
        @Override
        public void reset(ClassTracker classTracker) {
            ShadowGarsadexAuth.reset();
        }

        @Override
        public String[] getProvidedPackageNames() {
            return new String[0];
        }

        @Override
        public Collection<Map.Entry<String, String>> getShadows() {
            return Collections.emptyList();
        }
    }

    static void reset() {
        inited = false;
        status = STATUS_NONE;
        error = "";
        rndCode = null;
        params.clear();
    }

    /** The code that the last captcha image shows, as a user reads it. */
    public static String lastRndCode() {
        return rndCode;
    }

    @Implementation
    protected int garsadexHook() {
        return 0;
    }

    @Implementation
    protected int nVpnInit(long ip, int port, boolean isset) {
        if (ip == 0 || port < 1 || port > 65535) {
            return fail("VPN地址或端口无效", -2, 0, isset);
        }
        inited = true;
        callback(1, 0, isset);
        return 0;
    }

    @Implementation
    protected int nSetLoginParam(String key, String value, boolean isset) {
        params.put(key, value);
        return 0;
    }

    @Implementation
    protected int nVpnLogin(int type, boolean isset) {
        String code = rndCode;
        rndCode = null; // a code is spent once used
        if (!inited) {
            return fail("VPN未初始化", -1, type, isset);
        }
        if (type != 1) {
            return fail("不支持的认证类型" + type, -1, type, isset);
        }
        if (isEmpty(params.get("NamePasswordAuth.name")) || isEmpty(params.get("NamePasswordAuth.password"))) {
            return fail("用户名或密码为空", -1, type, isset);
        }
        if (code == null || !code.equals(params.get("NamePasswordAuth.svpn_rand_code"))) {
            return fail("图形校验码错误", -1, type, isset);
        }
        status = STATUS_AUTHENTICATED;
        callback(2, 17, isset);
        return 0;
    }

    @Implementation
    protected int nVpnCancelLogin(boolean isset) {
        return 0;
    }

    @Implementation
    protected int nVpnLogout(boolean isset) {
        if (status != STATUS_AUTHENTICATED) {
            error = "VPN未认证";
            return -1;
        }
        status = STATUS_NONE;
        callback(3, 0, isset);
        return 0;
    }

    @Implementation
    protected int nVpnQuit(boolean isset) {
        reset();
        return 0;
    }

    @Implementation
    protected int nVpnQueryStatus(boolean isset) {
        return status;
    }

    @Implementation
    protected String nVpnQueryHardID(boolean isset) {
        return HARD_ID;
    }

    @Implementation
    protected int nVpnGetRndCode(boolean isset) {
        if (!inited) {
            error = "VPN未初始化";
            return -1;
        }
        rndCode = String.format("%04d", RANDOM.nextInt(10000));
        byte[] png = renderPng(rndCode);
        if (isset) {
            GarsadexNbAuth.vpnRndCodeCallback(png);
        } else {
            GarsadexAuth.vpnRndCodeCallback(png);
        }
        return 0;
    }

    @Implementation
    protected String nVpnGeterr(boolean isset) {
        return error;
    }

    @Implementation
    protected String nVpnGetVersion(boolean isset) {
        return "auth_forward stand-in 1.0";
    }

    @Implementation
    protected int nSetCrptFileRule(String str) {
        return 0;
    }

    @Implementation
    protected int nSetExCrptFileRule(String str) {
        return 0;
    }

    private static int fail(String text, int result, int type, boolean isset) {
        error = text;
        callback(result, type, isset);
        return -1;
    }

    private static void callback(int result, int type, boolean isset) {
        if (isset) {
            GarsadexNbAuth.vpnCallback(result, type);
        } else {
            GarsadexAuth.vpnCallback(result, type);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static byte[] renderPng(String code) {
        BufferedImage image = new BufferedImage(96, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 32);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
        g.drawString(code, 12, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
