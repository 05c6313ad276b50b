package com.garsadex.vpn.common;

/**
 * Helpers shared by the VPN calls.
 */
public class VpnCommon
{
    /**
     * 点分十进制IPv4地址转为long, 如 "1.2.3.4" -> 0x01020304
     */
    public static long ipToLong(String ip)
    {
        long value = 0;
        for (String part : ip.split("\\."))
        {
            value = (value << 8) | Integer.parseInt(part);
        }
        return value;
    }
}
