package com.garsadex.vpn;

/**
 * Receives the results of the VPN calls of GarsadexAuth.
 */
public interface IVpnDelegate
{
    /**
     * vpn结果回调
     *
     * @param vpnResult : vpn结果
     * @param authType  : 认证类型
     */
    void vpnCallback(int vpnResult, int authType);

    /**
     * vpn随机码回调
     *
     * @param data : 随机码图片数据
     */
    void vpnRndCodeCallback(byte[] data);
}
