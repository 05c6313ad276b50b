package dorletro.phone;

/**
 * 资源索引
 * 
 */
public final class R {
    public static final class anim {
        public static final int umeng_fb_slide_in_from_left=0x7f040000;
        public static final int umeng_fb_slide_in_from_right=0x7f040001;
        public static final int umeng_fb_slide_out_from_left=0x7f040002;
        public static final int umeng_fb_slide_out_from_right=0x7f040003;
    }
    public static final class array {
        public static final int phone_options=0x7f060000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int activity_title_bg=0x7f070003;
        public static final int black=0x7f070002;
        public static final int download_text_color=0x7f070007;
        public static final int grave=0x7f070006;
        public static final int red=0x7f070005;
        public static final int setting_bg=0x7f070004;
        public static final int transparent=0x7f070000;
        public static final int umeng_fb_color_btn_normal=0x7f070009;
        public static final int umeng_fb_color_btn_pressed=0x7f070008;
        public static final int white=0x7f070001;
    }
    public static final class drawable {
        public static final int bg_btn_normal=0x7f020000;
        public static final int bg_btn_selected=0x7f020001;
        public static final int bg_btn_test_link=0x7f020002;
        public static final int bg_btn_test_link_selected=0x7f020003;
        public static final int bg_input=0x7f020004;
        public static final int bg_input_img=0x7f020005;
        public static final int bg_main=0x7f020006;
        public static final int btn_inter_net=0x7f020007;
        public static final int btn_logout_in_switch_layout=0x7f020008;
        public static final int btn_garsadex=0x7f020009;
        public static final int button_back=0x7f02000a;
        public static final int button_back_down=0x7f02000b;
        public static final int buttonback=0x7f02000c;
        public static final int errorfinal=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int icon_btn_inter_normal=0x7f02000f;
        public static final int icon_btn_inter_selected=0x7f020010;
        public static final int icon_btn_login=0x7f020011;
        public static final int icon_btn_logout=0x7f020012;
        public static final int icon_btn_vpn_normal=0x7f020013;
        public static final int icon_btn_vpn_selected=0x7f020014;
        public static final int icon_close=0x7f020015;
        public static final int icon_copyright=0x7f020016;
        public static final int loadfinal=0x7f020017;
        public static final int lw=0x7f020018;
        public static final int oujiangkouicon=0x7f020019;
        public static final int progress1=0x7f02001a;
        public static final int selector_setting_btn_test_link=0x7f02001b;
        public static final int umeng_common_gradient_green=0x7f02001c;
        public static final int umeng_common_gradient_orange=0x7f02001d;
        public static final int umeng_common_gradient_red=0x7f02001e;
        public static final int umeng_fb_arrow_right=0x7f02001f;
        public static final int umeng_fb_back_normal=0x7f020020;
        public static final int umeng_fb_back_selected=0x7f020021;
        public static final int umeng_fb_back_selector=0x7f020022;
        public static final int umeng_fb_bar_bg=0x7f020023;
        public static final int umeng_fb_btn_bg_selector=0x7f020024;
        public static final int umeng_fb_conversation_bg=0x7f020025;
        public static final int umeng_fb_gradient_green=0x7f020026;
        public static final int umeng_fb_gradient_orange=0x7f020027;
        public static final int umeng_fb_gray_frame=0x7f020028;
        public static final int umeng_fb_list_item=0x7f020029;
        public static final int umeng_fb_list_item_pressed=0x7f02002a;
        public static final int umeng_fb_list_item_selector=0x7f02002b;
        public static final int umeng_fb_logo=0x7f02002c;
        public static final int umeng_fb_point_new=0x7f02002d;
        public static final int umeng_fb_point_normal=0x7f02002e;
        public static final int umeng_fb_reply_left_bg=0x7f02002f;
        public static final int umeng_fb_reply_right_bg=0x7f020030;
        public static final int umeng_fb_see_list_normal=0x7f020031;
        public static final int umeng_fb_see_list_pressed=0x7f020032;
        public static final int umeng_fb_see_list_selector=0x7f020033;
        public static final int umeng_fb_statusbar_icon=0x7f020034;
        public static final int umeng_fb_submit_selector=0x7f020035;
        public static final int umeng_fb_tick_normal=0x7f020036;
        public static final int umeng_fb_tick_selected=0x7f020037;
        public static final int umeng_fb_tick_selector=0x7f020038;
        public static final int umeng_fb_top_banner=0x7f020039;
        public static final int umeng_fb_user_bubble=0x7f02003a;
        public static final int umeng_fb_write_normal=0x7f02003b;
        public static final int umeng_fb_write_pressed=0x7f02003c;
        public static final int umeng_fb_write_selector=0x7f02003d;
        public static final int umeng_update_button_cancel_normal=0x7f02003e;
        public static final int umeng_update_button_cancel_selector=0x7f02003f;
        public static final int umeng_update_button_cancel_tap=0x7f020040;
        public static final int umeng_update_button_ok_normal=0x7f020041;
        public static final int umeng_update_button_ok_selector=0x7f020042;
        public static final int umeng_update_button_ok_tap=0x7f020043;
        public static final int umeng_update_dialog_bg=0x7f020044;
        public static final int umeng_update_title_bg=0x7f020045;
        public static final int umeng_update_wifi_disable=0x7f020046;
    }
    public static final class id {
        public static final int TextView01=0x7f090010;
        public static final int btn_get_rnd_code=0x7f090013;
        public static final int btn_inter_net=0x7f090018;
        public static final int btn_login=0x7f090014;
        public static final int btn_reset_sever=0x7f090004;
        public static final int btn_reset_vpn=0x7f090008;
        public static final int btn_garsadex=0x7f090017;
        public static final int btn_save_sever=0x7f090003;
        public static final int btn_save_vpn=0x7f090007;
        public static final int btn_vpn_logout=0x7f09001a;
        public static final int et_et_server_ip=0x7f090000;
        public static final int et_pwd=0x7f09000e;
        public static final int et_rnd_code=0x7f090011;
        public static final int et_server_port=0x7f090002;
        public static final int et_username=0x7f09000d;
        public static final int et_vpn_ip=0x7f090005;
        public static final int et_vpn_port=0x7f090006;
        public static final int imageViewError=0x7f09000b;
        public static final int imageViewLoading=0x7f09000a;
        public static final int imgv_rnd_code=0x7f090012;
        public static final int input_sever_port=0x7f090001;
        public static final int ll_vpn_switch=0x7f090016;
        public static final int textView1=0x7f09000c;
        public static final int textView2=0x7f09000f;
        public static final int tv_status=0x7f090015;
        public static final int tv_vpn_status=0x7f090019;
        public static final int umeng_common_app=0x7f09001b;
        public static final int umeng_common_appIcon=0x7f09001c;
        public static final int umeng_common_description=0x7f090023;
        public static final int umeng_common_notification=0x7f090021;
        public static final int umeng_common_notification_controller=0x7f09001e;
        public static final int umeng_common_progress_bar=0x7f090024;
        public static final int umeng_common_progress_text=0x7f09001d;
        public static final int umeng_common_rich_notification_cancel=0x7f090020;
        public static final int umeng_common_rich_notification_continue=0x7f09001f;
        public static final int umeng_common_title=0x7f090022;
        public static final int umeng_update_content=0x7f090026;
        public static final int umeng_update_id_cancel=0x7f090028;
        public static final int umeng_update_id_ok=0x7f090027;
        public static final int umeng_update_wifi_indicator=0x7f090025;
        public static final int webViewContent=0x7f090009;
    }
    public static final class layout {
        public static final int layout_ip_address=0x7f030000;
        public static final int main=0x7f030001;
        public static final int garsadex_activity_layout=0x7f030002;
        public static final int switch_activity=0x7f030003;
        public static final int umeng_common_download_notification=0x7f030004;
        public static final int umeng_update_dialog=0x7f030005;
    }
    public static final class string {
        public static final int AlertDialog_add_title = 0x7f080001;
        public static final int AlertDialog_button_cancel = 0x7f080005;
        public static final int AlertDialog_button_ok = 0x7f080004;
        public static final int AlertDialog_del_message = 0x7f080007;
        public static final int AlertDialog_delete_title = 0x7f080003;
        public static final int AlertDialog_ini_message = 0x7f080006;
        public static final int AlertDialog_updata_title = 0x7f080002;
        public static final int UMAppUpdate = 0x7f08003d;
        public static final int UMBreak_Network = 0x7f080035;
        public static final int UMDialog_InstallAPK = 0x7f080040;
        public static final int UMENG_APPKEY = 0x7f080000;
        public static final int UMGprsCondition = 0x7f08003b;
        public static final int UMNewVersion = 0x7f080037;
        public static final int UMNotNow = 0x7f08003e;
        public static final int UMTargetSize = 0x7f08003a;
        public static final int UMToast_IsUpdating = 0x7f08003f;
        public static final int UMUpdateContent = 0x7f080038;
        public static final int UMUpdateNow = 0x7f08003c;
        public static final int UMUpdateSize = 0x7f080039;
        public static final int UMUpdateTitle = 0x7f080036;
        public static final int app_name = 0x7f080021;
        public static final int convenient_tips = 0x7f080020;
        public static final int dialog_about_title = 0x7f080012;
        public static final int dialog_exit_message = 0x7f08000e;
        public static final int dialog_exit_title = 0x7f08000d;
        public static final int dialog_feedback = 0x7f080013;
        public static final int dialog_help_title = 0x7f080014;
        public static final int feedback1 = 0x7f08000f;
        public static final int feedback2 = 0x7f080010;
        public static final int feedback3 = 0x7f080011;
        public static final int pref_clear = 0x7f08001b;
        public static final int pref_feed_back_title = 0x7f080019;
        public static final int pref_tip_title = 0x7f08001a;
        public static final int prefs_about_title = 0x7f080017;
        public static final int prefs_shareing_title = 0x7f080018;
        public static final int rankbank_clear_message = 0x7f08001d;
        public static final int rankbank_dialog_input = 0x7f08001c;
        public static final int rankbank_first_tip = 0x7f08001f;
        public static final int rankbank_title = 0x7f08001e;
        public static final int reset = 0x7f080050;
        public static final int save = 0x7f08004f;
        public static final int setdata_menu_del = 0x7f08000c;
        public static final int setdata_menu_ini = 0x7f08000b;
        public static final int shareing_string = 0x7f080015;
        public static final int shareing_title = 0x7f080016;
        public static final int soft_CsPath = 0x7f080029;
        public static final int soft_LcPath = 0x7f08002a;
        public static final int soft_filePath = 0x7f08002b;
        public static final int soft_update_cancel = 0x7f080023;
        public static final int soft_update_info = 0x7f080024;
        public static final int soft_update_later = 0x7f080025;
        public static final int soft_update_no = 0x7f080022;
        public static final int soft_update_title = 0x7f080026;
        public static final int soft_update_updatebtn = 0x7f080027;
        public static final int soft_updating = 0x7f080028;
        public static final int toast_done = 0x7f08000a;
        public static final int toast_faild = 0x7f080009;
        public static final int toast_success = 0x7f080008;
        public final static int umeng_common_action_cancel = 0x7f080031;
        public final static int umeng_common_action_continue = 0x7f080030;
        public final static int umeng_common_action_info_exist = 0x7f08002d;
        public final static int umeng_common_action_pause = 0x7f08002f;
        public final static int umeng_common_download_failed = 0x7f080034;
        public final static int umeng_common_download_notification_prefix = 0x7f080032;
        public final static int umeng_common_info_interrupt = 0x7f08002e;
        public final static int umeng_common_network_break_alert = 0x7f080033;
        public static final int umeng_fb_back = 0x7f080043;
        public static final int umeng_fb_contact_info = 0x7f080046;
        public static final int umeng_fb_contact_info_hint = 0x7f080041;
        public static final int umeng_fb_contact_title = 0x7f080045;
        public static final int umeng_fb_contact_update_at = 0x7f080042;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f08004e;
        public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f08004d;
        public static final int umeng_fb_notification_ticker_text = 0x7f08004c;
        public static final int umeng_fb_powered_by = 0x7f08004b;
        public static final int umeng_fb_reply_content_default = 0x7f080049;
        public static final int umeng_fb_reply_content_hint = 0x7f080047;
        public static final int umeng_fb_reply_date_default = 0x7f08004a;
        public static final int umeng_fb_send = 0x7f080048;
        public static final int umeng_fb_title = 0x7f080044;
        public static final int update_path = 0x7f08002c;
    }
    public static final class xml {
        public static final int setting=0x7f050000;
    }
}
