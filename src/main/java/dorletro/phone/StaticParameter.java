/*
 * Central store for shared-preference key names, the default server and VPN addresses, and menu
 * item ids that the activities share. The non-final fields such as URL_STR and VPN_PORT are plain
 * mutable statics, so a value written by one class is seen by every other reader in the process.
 */
package dorletro.phone;

public class StaticParameter {
    //页面上部 ip输出框 存放的share键值的那一部分
    public static final String SHARE_PREFERENCE_IP = "sp___ip";
    //页面上部 端口输出框 存放的share键值的那一部分
    public static final String SHARE_PREFERENCE_PORT = "sp___port";
    //VPN的IP
    public static final String SHARE_PREFERENCE_VPN_IP = "sp___vpn_ip";
    //VPN的Port
    public static final String SHARE_PREFERENCE_VPN_PORT = "sp___vpn_port";
    //自定义的名字
    public static final String SHARE_PREFERENCE_NAME="mysp";
    //ip地址输出框 默认ip
    public static final String DEF_SHARE_PREFERENCE_IP = "10.20.160.219/phone/";
    //ip地址输出框 默认VPN_ip
    public static final String DEF_SHARE_PREFERENCE_VPN_IP = "203.0.113.10";
    //ip地址输出框 默认VPN_port
    public static final int DEF_SHARE_PREFERENCE_VPN_PORT = 443;


    //第一次设置
    public static final String FIRST_TIME_LAUNCH = "ftl";

    //登陆时申请表单填入的地址
    public static String URL_STR = "http://10.20.65.195:80/";

    //用户名和密码存储标签
    public static final String SP_USER_NAME = "username";
    public static final String SP_PASSWORD = "password";

    //VPN
    public static String VPN_IP = "203.0.113.20";
    public static int VPN_PORT = 443;
    public static String TEST_NAME = "test_user";
    public static String TEST_PWD = "YOUR_TEST_PASSWORD";

    //用户办公平台菜单常量
    public static final int MENU_SETTING=1;//表示设置处理的菜单选项
    /**
     * SwitchActivity uses these two values as options-menu item ids and switches on them, so they
     * must stay distinct.
     */
    public static final int MENU_IPADDRESS=2;//表示IP地址处理的菜单选项


}
