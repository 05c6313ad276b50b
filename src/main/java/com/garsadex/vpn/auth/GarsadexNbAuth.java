package com.garsadex.vpn.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.garsadex.vpn.IVpnDelegate;
import com.garsadex.vpn.SFException;

/**
 * Variant that passes isset true to native and posts native callbacks through a main-thread
 * Handler before they reach the delegate.
 */
public class GarsadexNbAuth extends GarsadexAuth
{
    // log tag
    private static final String TAG = GarsadexNbAuth.class.getName();

    // vpn callback message
    private final static int MSG_AUTH_RESULT_CALLBACK = 1;

    // vpn feedback rndcode message
    private final static int MSG_RND_CODE_CALLBACK = 2;

    // vpn callback message handler
    private static Handler mHandler = null;

    // construction
    private GarsadexNbAuth()
    {
    }

    /**
     * 获得单例
     */
    public static GarsadexNbAuth getInstance()
    {
        // Hides GarsadexAuth.getInstance, so calls through this class create a GarsadexNbAuth. It
        // takes the same lock, and replaces a plain GarsadexAuth that GarsadexAuth.getInstance
        // already stored in the shared field; the two keep their state in static fields.
        synchronized (GarsadexAuth.class)
        {
            if (!(instance instanceof GarsadexNbAuth))
            {
                instance = new GarsadexNbAuth();
            }
            return (GarsadexNbAuth) instance;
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
        // super.init has already enforced the main thread, so the no-argument Handler below binds
        // to the main looper. If super throws, mHandler stays unchanged.
        super.init(context, delegate);

        // 在主线程创建handler，回调经由它转到主线程
        mHandler = new CallbackHandler();
    }

    /**
     * vpn初始化
     *
     * @param ip   : vpn ip
     * @param port : vpn 端口
     */
    public boolean vpnInit(long ip, int port)
    {
        // 判断当前线程
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            // Unlike init, a call off the main thread logs and returns false instead of throwing.
            // The same rule applies to setLoginParam, vpnLogin, vpnCancelLogin and vpnLogout.
            Log.i(TAG, "vpnInit, current thread is not main thread.");
            return false;
        }

        return nVpnInit(ip, port, true) == 0;
    }

    /**
     * 设置登录参数
     *
     * @param key   ：登录参数key
     * @param value ：登录参数value
     */
    public boolean setLoginParam(String key, String value)
    {
        // 判断当前线程
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            Log.i(TAG, "setLoginParam, current thread is not main thread.");
            return false;
        }

        return nSetLoginParam(key, value, true) == 0;
    }

    /**
     * vpn登录
     *
     * @param type ：认证类型
     */
    public boolean vpnLogin(int type)
    {
        // 判断当前线程
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            Log.i(TAG, "vpnLogin, current thread is not main thread.");
            return false;
        }

        return nVpnLogin(type, true) == 0;
    }

    /**
     * 取消vpn登录
     */
    public boolean vpnCancelLogin()
    {
        // 判断当前线程
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            Log.i(TAG, "vpnCancelLogin, current thread is not main thread.");
            return false;
        }

        return nVpnCancelLogin(true) == 0;
    }

    /**
     * vpn注销
     */
    public boolean vpnLogout()
    {
        // 判断当前线程
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            Log.i(TAG, "vpnLogout, current thread is not main thread.");
            return false;
        }

        return nVpnLogout(true) == 0;
    }

    /**
     * 逆初始化vpn
     */
    public boolean vpnQuit()
    {
        // 清空上下文和回调
        mContext = null;
        mDelegate = null;
        // Nulling mHandler makes later native callbacks drop early. Messages already queued are
        // still handled, but they find mDelegate null.
        mHandler = null;

        return nVpnQuit(true) == 0;
    }

    /**
     * 获取vpn登录/注销状态
     *
     * @return : 返回vpn登录/注销状态
     */
    public int vpnQueryStatus()
    {
        // Query and version calls have no thread check.
        return nVpnQueryStatus(true);
    }

    /**
     * 查询唯一硬件标识
     *
     * @return : 返回硬件标识
     */
    public String vpnQueryHardID()
    {
        return nVpnQueryHardID(true);
    }

    /**
     * 请求随机码
     */
    public int vpnGetRndCode()
    {
        return nVpnGetRndCode(true);
    }

    /**
     * 获取最新错误信息
     */
    public String vpnGeterr()
    {
        return nVpnGeterr(true);
    }

    /**
     * 获取vpn版本
     */
    public String vpnGetVersion()
    {
        return nVpnGetVersion(true);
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

        // mHandler is null before init and after vpnQuit; the result is then dropped. It is read
        // once, so a vpnQuit between the null check and sendMessage cannot cause a
        // NullPointerException.
        Handler handler = GarsadexNbAuth.mHandler;
        if (handler == null)
        {
            Log.w(TAG, "my handler is null.");
            return;
        }

        // 通知ui线程回调
        Message msg = Message.obtain();
        msg.what = MSG_AUTH_RESULT_CALLBACK;
        // The two ints ride in arg1 and arg2, so no object is allocated beyond the pooled Message.
        msg.arg1 = result;
        msg.arg2 = authType;
        handler.sendMessage(msg);
    }

    /**
     * vpn随机码回调
     *
     * @param data : 随机码字节数据
     */
    public static void vpnRndCodeCallback(byte[] data)
    {
        Log.d(TAG, "vpn rndcode callback, data is " + data);

        // Reads the field once, so a vpnQuit between the null check and sendMessage cannot cause a
        // NullPointerException.
        Handler handler = GarsadexNbAuth.mHandler;
        if (handler == null)
        {
            Log.w(TAG, "my handler is null.");
            return;
        }

        // 通知ui线程
        Message msg = Message.obtain();
        msg.what = MSG_RND_CODE_CALLBACK;
        // The array reference itself is passed to the main thread, not a copy.
        msg.obj = data;
        handler.sendMessage(msg);
    }

    /**
     * An inner class, so it holds the GarsadexNbAuth instance for as long as messages are queued.
     */
    @SuppressLint("HandlerLeak")
    private class CallbackHandler extends Handler
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                                /* vpn结果回调 */
                case MSG_AUTH_RESULT_CALLBACK:

                    Log.d(TAG,
                            "msg vpn result is " + msg.arg1 + ", authType is "
                                    + msg.arg2);

                    // Rechecked at delivery because vpnQuit may clear the delegate after the
                    // message was posted.
                    if (GarsadexNbAuth.mDelegate != null)
                    {
                        GarsadexNbAuth.mDelegate.vpnCallback(msg.arg1, msg.arg2);
                    }

                    break;

                                /* 随机码回调 */
                case MSG_RND_CODE_CALLBACK:

                    Log.d(TAG, "msg vpn rndcode callback, data is " + msg.obj);

                    if (GarsadexNbAuth.mDelegate != null)
                    {
                        GarsadexNbAuth.mDelegate.vpnRndCodeCallback((byte[]) msg.obj);
                    }

                    break;
            }
        }
    }
}
