/*
 * Lets the user view, edit and store the intranet server address and the VPN address and port in
 * the application's shared preferences. onCreate inflates the layout and then calls init, which
 * binds the fields, prefills them from stored values or built-in defaults, and wires the buttons.
 * Two reset buttons only clear their fields on screen, and two save buttons check their input and
 * write it back. Each save writes only its own keys, so server and VPN settings are stored
 * independently of each other.
 */
package dorletro.phone;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import dorletro.phone.app.LwOaPhoneApplication;
import dorletro.phone.util.Utils;

public class IPAddressActivity extends Activity
{
    /**
     * Set to this activity in onCreate so the anonymous click listeners below can show toasts with
     * it.
     */
    private Context mContext;

    private EditText mEtIp;
    private EditText mEtPort;

    private EditText mEtVPNIp;
    private EditText mEtVPNPort;

    private Button mBtnResetServer;
    private Button mBtnResetVPN;

    private Button mBtnSaveServer;
    private Button mBtnSaveVPN;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_ip_address);
        mContext = this;
        // Must follow setContentView, because init looks its views up in the layout that call
        // inflated.
        init();
    }

    private void init()
    {
        mEtIp = findViewById(R.id.et_et_server_ip);
        mEtPort = findViewById(R.id.et_server_port);
        mEtVPNIp = findViewById(R.id.et_vpn_ip);
        mEtVPNPort = findViewById(R.id.et_vpn_port);

        mBtnSaveVPN = findViewById(R.id.btn_save_vpn);
        mBtnSaveServer = findViewById(R.id.btn_save_sever);

        // Each field shows the stored value when its key exists, else the default given here.
        SharedPreferences sp = LwOaPhoneApplication.getSharedPreferences();
        mEtIp.setText("" + sp.getString("sp___ip", "10.20.160.219/phone/"));
        mEtVPNIp.setText("" + sp.getString("sp___vpn_ip", "203.0.113.10"));
        // The port is stored as an int, so the empty-string concatenation turns it into text, e.g.
        // 443 becomes "443".
        mEtVPNPort.setText("" + sp.getInt("sp___vpn_port", StaticParameter.DEF_SHARE_PREFERENCE_VPN_PORT));

        mBtnResetServer = findViewById(R.id.btn_reset_sever);
        mBtnResetVPN = findViewById(R.id.btn_reset_vpn);

        mBtnResetServer.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Only the field is cleared; the stored address stays until save is pressed.
                mEtIp.setText("");

            }
        });
        mBtnResetVPN.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mEtVPNIp.setText("");
                mEtVPNPort.setText("");
            }
        });
        mBtnSaveServer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String ip = mEtIp.getText().toString();

                // An empty address is rejected with a toast before the editor is opened, so
                // nothing is written.
                if (Utils.stringIsEmpty(ip))
                {

                    Toast.makeText(mContext, "ip不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                SharedPreferences sp = LwOaPhoneApplication.getSharedPreferences();
                SharedPreferences.Editor editor = sp.edit();

                // The field is read again here; it holds the same text as ip, since both reads
                // happen on the UI thread in one click.
                editor.putString("sp___ip", mEtIp.getText().toString());
                editor.commit();

                Toast.makeText(mContext, "保存内网地址端口号成功", Toast.LENGTH_LONG).show();

            }
        });

        mBtnSaveVPN.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final String vpnIp = mEtVPNIp.getText().toString();
                final String port = mEtVPNPort.getText().toString();

                // Both checks run before the editor is opened, so a missing value leaves the
                // stored pair untouched.
                if (Utils.stringIsEmpty(vpnIp))
                {
                    Toast.makeText(mContext, "VPNip不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (Utils.stringIsEmpty(port))
                {
                    Toast.makeText(mContext, "VPN端口号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                SharedPreferences sharedPreferences = LwOaPhoneApplication.getSharedPreferences();
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // putString only stages the value in the editor; it reaches storage with the port
                // at the commit below.
                editor.putString("sp___vpn_ip", vpnIp);

                try
                {
                    // A non-numeric or out-of-int-range port, such as "abc" or "99999999999",
                    // throws. Nothing is then stored, and no success toast follows. Values like
                    // 70000 pass unchanged.
                    editor.putInt("sp___vpn_port", Integer.valueOf(port));
                } catch (Exception e)
                {
                    Toast.makeText(mContext, "端口号输入有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // commit writes both staged keys in one step and blocks until they are saved.
                editor.commit();

                Toast.makeText(mContext, "保存VPN地址端口号成功", Toast.LENGTH_LONG).show();

            }
        });

    }
}
