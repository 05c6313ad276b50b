/*
 * Start screen that sends the user either to LwOaPhoneActivity or to VpnActivity, and shows and
 * controls the VPN login state held by the GarsadexNbAuth singleton. onCreate binds the views
 * before it seeds default preferences once. onResume then queries the VPN status each time the
 * screen comes to the front, which needs the views that onCreate has already bound. Destroying the
 * screen ends the VPN session, and the options menu opens the settings and address screens.
 */
package dorletro.phone;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsadex.vpn.auth.GarsadexNbAuth;

import dorletro.phone.app.LwOaPhoneApplication;

public class SwitchActivity extends Activity {
    ImageButton mImgBtnStatus;
    TextView mTvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_activity);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // vpnQuit runs on the shared singleton, so the VPN session ends whenever this screen is
        // destroyed, not only when the user logs out.
        GarsadexNbAuth.getInstance().vpnQuit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vpnStatusCheck();
    }

    private void initData() {
        SharedPreferences sp = LwOaPhoneApplication.getSharedPreferences();
        // The flag reads as false when it is missing, so defaults are written only on the first
        // run. Later runs skip this block and keep any values the user has edited since then.
        if (!sp.getBoolean(StaticParameter.FIRST_TIME_LAUNCH, false)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(StaticParameter.SHARE_PREFERENCE_IP, StaticParameter.DEF_SHARE_PREFERENCE_IP);
            editor.putString(StaticParameter.SHARE_PREFERENCE_VPN_IP, StaticParameter.DEF_SHARE_PREFERENCE_VPN_IP);
            editor.putInt(StaticParameter.SHARE_PREFERENCE_VPN_PORT, StaticParameter.DEF_SHARE_PREFERENCE_VPN_PORT);
            editor.putBoolean(StaticParameter.FIRST_TIME_LAUNCH, true);
            // commit writes synchronously on the main thread, and its boolean result is ignored.
            editor.commit();
        }
    }

    private void initView() {
        ImageButton internetBtn = findViewById(R.id.btn_inter_net);
        internetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SwitchActivity.this, LwOaPhoneActivity.class);
                startActivity(intent);
            }
        });

        ImageButton vpnBtn = findViewById(R.id.btn_garsadex);
        vpnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SwitchActivity.this, VpnActivity.class);
                startActivity(intent);
            }
        });

        mTvStatus = findViewById(R.id.tv_vpn_status);
        mImgBtnStatus = findViewById(R.id.btn_vpn_logout);
        mImgBtnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state is the only record here of a successful login, so taps while
                // it is unselected do nothing. After a logout the view is updated locally without
                // querying the status again.
                if (mImgBtnStatus.isSelected()) {
                    GarsadexNbAuth.getInstance().vpnLogout();
                    mImgBtnStatus.setSelected(false);
                    mTvStatus.setText("当前VPN状态:未认证成功");
                }
            }
        });
    }

    private void vpnStatusCheck() {
        String codeDesc = "未认证成功";

        // Only codes 0 and 5 are mapped. Any other code, for example 3, shows the same text as 0
        // but leaves the button's selection as it was before.
        int code = GarsadexNbAuth.getInstance().vpnQueryStatus();
        switch (code) {
            case 0:
                codeDesc = "未认证成功";
                mImgBtnStatus.setSelected(false);
                break;
            case 5:
                codeDesc = "认证成功";
                mImgBtnStatus.setSelected(true);
                break;
            default:
                break;
        }

        mTvStatus.setText("当前VPN状态:" + codeDesc);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case StaticParameter.MENU_SETTING:
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            case StaticParameter.MENU_IPADDRESS:
                intent = new Intent(this, IPAddressActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // The superclass result is returned after a screen is launched, so the default menu
        // handling still runs for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, StaticParameter.MENU_SETTING, Menu.NONE, "设置");
        menu.add(Menu.NONE, StaticParameter.MENU_IPADDRESS, Menu.NONE, "地址设定");
        return super.onCreateOptionsMenu(menu);
    }
}
