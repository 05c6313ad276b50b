package com.garsadex.vpn.auth;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.garsadex.vpn.IVpnDelegate;
import com.garsadex.vpn.SFException;

/**
 * Java front end to the native "auth_forward" library. Every public call forwards to a native
 * method with isset false. Native results come back through the static callbacks to mDelegate.
 */
public class GarsadexAuth
{
    // log tag
    private static final String TAG = GarsadexAuth.class.getName();

    // instance
    protected static GarsadexAuth instance = null;

    // context
    protected static Context mContext = null;

    // delegate
    protected static IVpnDelegate mDelegate = null;

    // construction
    protected GarsadexAuth()
    {
    }

    /**
     * 获得单例
     */
    public static GarsadexAuth getInstance()
    {
        // instance is shared with GarsadexNbAuth, whose getInstance replaces a plain GarsadexAuth
        // stored here; a GarsadexNbAuth stored first is returned as it is.
        synchronized (GarsadexAuth.class)
        {
            if (instance == null)
            {
                instance = new GarsadexAuth();
            }
            return instance;
        }
    }

    /**
     * 初始化
     *
     * @param context  : 上下文
     * @param delegate : vpn结果回调
     */
    public void init(Context context, IVpnDelegate delegate) throws SFException
    {
        // Callers must be on the main thread. A null delegate is also rejected, but context is
        // stored unchecked.
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            throw new SFException("current thread is not main thread.");
        }

        if (delegate == null)
        {
            throw new SFException("param error, delegate is null.");
        }

        // 保存上下文和回调
        mContext = context;
        mDelegate = delegate;

        // Runs last, only after both checks passed and mContext and mDelegate are stored.
        garsadexHook();
    }

    /**
     * vpn初始化
     *
     * @param ip   : vpn ip
     * @param port : vpn 端口
     */
    public boolean vpnInit(long ip, int port)
    {
        // Native code 0 means success; any other code becomes false.
        return nVpnInit(ip, port, false) == 0;
    }

    /**
     * 设置登录参数
     *
     * @param key   ：登录参数key
     * @param value ：登录参数value
     */
    public boolean setLoginParam(String key, String value)
    {
        return nSetLoginParam(key, value, false) == 0;
    }

    /**
     * vpn登录
     *
     * @param type ：认证类型
     */
    public boolean vpnLogin(int type)
    {
        return nVpnLogin(type, false) == 0;
    }

    /**
     * 取消vpn登录
     */
    public boolean vpnCancelLogin()
    {
        return nVpnCancelLogin(false) == 0;
    }

    /**
     * vpn注销
     */
    public boolean vpnLogout()
    {
        return nVpnLogout(false) == 0;
    }

    /**
     * 逆初始化vpn
     */
    public boolean vpnQuit()
    {
        // 清空上下文和回调
        mContext = null;
        // The delegate is cleared before the native quit, so callbacks arriving during or after
        // quit are logged and dropped.
        mDelegate = null;

        return nVpnQuit(false) == 0;
    }

    /**
     * 获取vpn登录/注销状态
     *
     * @return : 返回vpn登录/注销状态
     */
    public int vpnQueryStatus()
    {
        // Returns the raw native status code, unlike the boolean wrappers.
        return nVpnQueryStatus(false);
    }

    /**
     * 查询唯一硬件标识
     *
     * @return : 返回硬件标识
     */
    public String vpnQueryHardID()
    {
        return nVpnQueryHardID(false);
    }

    /**
     * 请求随机码
     */
    public int vpnGetRndCode()
    {
        return nVpnGetRndCode(false);
    }

    /**
     * 获取最新错误信息
     */
    public String vpnGeterr()
    {
        return nVpnGeterr(false);
    }

    /**
     * 获取vpn版本
     */
    public String vpnGetVersion()
    {
        return nVpnGetVersion(false);
    }

    /**
     * 设置文件加解密规则
     */
    public void setCryptFileRule(String str)
    {
        // The native return code is discarded here and in setExCrptFileRule.
        nSetCrptFileRule(str);
    }

    /**
     * 设置文件加解密规则
     */
    public void setExCrptFileRule(String str)
    {
        nSetExCrptFileRule(str);
    }

    /**
     * vpn结果回调
     *
     * @param result   : vpn结果
     * @param authType : 认证类型
     */
    public static void vpnCallback(int result, int authType)
    {
        Log.d(TAG, "vpn result is " + result + ", authType is " + authType);

        // Delivered on the caller's thread. Before init or after vpnQuit the result is only
        // logged.
        if (GarsadexAuth.mDelegate != null)
        {
            GarsadexAuth.mDelegate.vpnCallback(result, authType);
        }
    }

    /**
     * vpn随机码回调
     *
     * @param data : 随机码字节数据
     */
    public static void vpnRndCodeCallback(byte[] data)
    {
        Log.d(TAG, "vpn rndcode callback, data is " + data);

        if (GarsadexAuth.mDelegate != null)
        {
            GarsadexAuth.mDelegate.vpnRndCodeCallback(data);
        }
    }

    /**
     * Runs when the class is first initialized, which includes first use of GarsadexNbAuth, so the
     * natives are bound before any call.
     */
    static
    {
        System.loadLibrary("auth_forward");
    }

    private native int garsadexHook();

    protected native int nVpnInit(long ip, int port, boolean isset);

    protected native int nSetLoginParam(String key, String value, boolean isset);

    protected native int nVpnLogin(int type, boolean isset);

    protected native int nVpnCancelLogin(boolean isset);

    protected native int nVpnLogout(boolean isset);

    protected native int nVpnQuit(boolean isset);

    protected native int nVpnQueryStatus(boolean isset);

    protected native String nVpnQueryHardID(boolean isset);

    protected native int nVpnGetRndCode(boolean isset);

    protected native String nVpnGeterr(boolean isset);

    protected native String nVpnGetVersion(boolean isset);

    private native int nSetCrptFileRule(String str);

    private native int nSetExCrptFileRule(String str);
}
