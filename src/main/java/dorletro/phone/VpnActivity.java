/*
 * Drives a VPN login screen around the GarsadexNbAuth singleton. It starts the VPN with a host and
 * port read from the app's preferences, requests a picture check code, and sends the username,
 * password and code as login parameters. Results come back through the IVpnDelegate callbacks,
 * which show toasts, may start a further login step, and always re-run vpnStatusCheck to switch
 * the form between its logged-out and logged-in layouts. On final success it opens
 * LwOaPhoneActivity and stores the username, and the password only when the remember flag is set.
 */
package dorletro.phone;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garsadex.vpn.IVpnDelegate;
import com.garsadex.vpn.SFException;
import com.garsadex.vpn.auth.GarsadexNbAuth;
import com.garsadex.vpn.common.VpnCommon;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import dorletro.phone.app.LwOaPhoneApplication;
import dorletro.phone.util.Utils;

public class VpnActivity extends Activity implements IVpnDelegate {

	private static final String TAG = VpnActivity.class.getSimpleName();

	EditText mETPassword;
	EditText mETUsername;
	EditText mETRndCode;

	TextView mTvRndCode;
	TextView mTvUsername;
	TextView mTvPassword;
	TextView mTvStatus;
	ImageView mRndCode;

	Button mBtnLogin;
	Button mBtnRefreshRndCode;

	/**
	 * sharePreference is the same "mysp" file that LwOaPhoneApplication.getSharedPreferences
	 * opens, so the saved username and password sit beside the VPN IP and port; defSp is read only
	 * for the remember flag.
	 */
	SharedPreferences sharePreference;
	SharedPreferences defSp;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garsadex_activity_layout);
		// initData must run before initView, because initView reads sharePreference to prefill the
		// fields and sharePreference is assigned only in initData.
		initData();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the form matches the current session state.
		vpnStatusCheck();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initData() {
		try {
			GarsadexNbAuth.getInstance().init(this, this);
		} catch (SFException e) {
			e.printStackTrace();
		}

		// A false result is only logged; the preferences setup and the check-code request below
		// still run.
		if (!initSslVpn()) {
			Log.e(TAG, "init ssl vpn fail.");
		}

		sharePreference = getSharedPreferences("mysp", MODE_PRIVATE); // 创建保存密码的容器
		editor = sharePreference.edit(); // sharePreference的编辑器
		// Asks for the first picture check code; the image arrives through vpnRndCodeCallback.
		GarsadexNbAuth.getInstance().vpnGetRndCode();

	}

	private void initView() {
		mETPassword = findViewById(R.id.et_pwd);
		mETUsername = findViewById(R.id.et_username);
		mETRndCode = findViewById(R.id.et_rnd_code);
		mTvStatus = findViewById(R.id.tv_status);
		mRndCode = findViewById(R.id.imgv_rnd_code);
		mTvUsername = findViewById(R.id.textView1);
		mTvPassword = findViewById(R.id.textView2);
		mTvRndCode = findViewById(R.id.TextView01);

		// Enter in the username field only hides the keyboard and consumes the key, while Enter in
		// the check-code field below also submits the login.
		mETUsername.setOnKeyListener(new View.OnKeyListener() {// 键盘隐藏的动作监听
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
					// 隐藏键盘
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							VpnActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					return true;
				}
				return false;
			}
		});
		mETRndCode.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
					// 隐藏键盘
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							VpnActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					loginAction();
					return true;
				}
				return false;
			}
			
		});
		// The remember flag comes from the default preferences, but the values come from "mysp"; a
		// value that was never saved fills its field with an empty string.
		defSp = PreferenceManager.getDefaultSharedPreferences(this);
		boolean isRemenber = defSp.getBoolean("rememberUsername_password", false);// 判断是否保存密码
		if (isRemenber) {// 如果保存密码则将信息填写
			mETUsername.setText(sharePreference.getString("username", ""));
			mETPassword.setText(sharePreference.getString("password", ""));
		}

//		获取验证码按钮点击事件
		mBtnRefreshRndCode = findViewById(R.id.btn_get_rnd_code);
		mBtnRefreshRndCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GarsadexNbAuth.getInstance().vpnGetRndCode();
			}
		});

//		登录按钮点击事件
		mBtnLogin = findViewById(R.id.btn_login);
		mBtnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loginAction();
			}
		});
	}

	private void loginAction() {
		// The login button's selected state is set by vpnStatusCheck when the status is 5 and
		// serves as the logged-in flag, so the same button logs out.
		if (mBtnLogin.isSelected()) {
			GarsadexNbAuth.getInstance().vpnLogout();
		} else {
//			判断空账户
			if (Utils.stringIsEmpty(mETUsername.getText().toString())) {
				Toast.makeText(this, "用户名为空，无法认证", Toast.LENGTH_SHORT).show();
//			判断空密码
			} else if (Utils.stringIsEmpty(mETPassword.getText().toString())) {
				Toast.makeText(this, "密码为空，无法认证", Toast.LENGTH_SHORT).show();
//			判断空验证码
			} else if (Utils.stringIsEmpty(mETRndCode.getText().toString())) {
				Toast.makeText(this, "图形校验码为空，无法认证", Toast.LENGTH_SHORT).show();
//			登录准备
			} else {
				// Always starts with auth type 1, the name-and-password branch of doVpnLogin.
				doVpnLogin(1);
			}
		}
	}

	/**
	 * 查询vpn状态并且进行相应的操作
	 */
	private void vpnStatusCheck() {
		// Only status 0 and status 5 change the layout; any other value leaves the views as they
		// were.
		int code = GarsadexNbAuth.getInstance().vpnQueryStatus();
		switch (code) {
		case 0:
//			设为未登录状态
			mBtnLogin.setSelected(false);
			mBtnLogin.setText("认证");
			mTvStatus.setVisibility(View.INVISIBLE);

			mTvPassword.setVisibility(View.VISIBLE);
			mTvUsername.setVisibility(View.VISIBLE);
			mTvRndCode.setVisibility(View.VISIBLE);

			mETPassword.setVisibility(View.VISIBLE);
			mETRndCode.setVisibility(View.VISIBLE);
			mETUsername.setVisibility(View.VISIBLE);

			mBtnRefreshRndCode.setVisibility(View.VISIBLE);

			mRndCode.setVisibility(View.VISIBLE);
			break;
		case 5:
//			设为登录状态
			mBtnLogin.setSelected(true);
			mBtnLogin.setText("注销");
			mTvStatus.setVisibility(View.VISIBLE);

			mTvPassword.setVisibility(View.INVISIBLE);
			mTvUsername.setVisibility(View.INVISIBLE);
			mTvRndCode.setVisibility(View.INVISIBLE);

			mETPassword.setVisibility(View.INVISIBLE);
			mETRndCode.setVisibility(View.INVISIBLE);
			mETUsername.setVisibility(View.INVISIBLE);

			mBtnRefreshRndCode.setVisibility(View.INVISIBLE);

			mRndCode.setVisibility(View.INVISIBLE);

			break;
		}
	}

	/**
	 * 成功认证后的动作
	 */
	private void vpnSuccessAction() {
		Intent intent = new Intent();
		intent.setClass(this, LwOaPhoneActivity.class);
		startActivity(intent);
		// The username is saved on every success. The password is saved only when remember is on;
		// otherwise any stored password is removed. commit writes synchronously.
		editor.putString("username", mETUsername.getText().toString());
		if (defSp.getBoolean("rememberUsername_password", false)) {// 保存密码时才保存密码
			editor.putString("password", mETPassword.getText().toString());
		} else {
			editor.remove("password");
		}
		editor.commit();
	}

	/**
	 * 初始化ssl vpn
	 */
	private boolean initSslVpn() {
		boolean value = false;
//		ssl vpn IP
		GarsadexNbAuth sfAuth = GarsadexNbAuth.getInstance();
		InetAddress iAddr = null;
		try {
			// Both settings come from the shared "mysp" preferences. A missing IP, or a port left
			// at the getInt default of 0, shows a toast and returns false before vpnInit is
			// called.
			String vpnIP = LwOaPhoneApplication.getSharedPreferences().getString("sp___vpn_ip", null);
			if(vpnIP == null) {
				Toast.makeText(this, "您未设置VPN IP", Toast.LENGTH_SHORT).show();
				return value;
			}
			// If getByName throws either caught exception, iAddr stays null and the check below
			// logs a host error, so the method returns false.
			iAddr = InetAddress.getByName(vpnIP);
		} catch (UnknownHostException | NetworkOnMainThreadException e) {
			e.printStackTrace();
		}
		if (iAddr == null || iAddr.getHostAddress() == null) {
			Log.d(TAG, "vpn host error");
		} else {
			// ipToLong turns the resolved dotted address into the numeric host that vpnInit takes.
			long host = VpnCommon.ipToLong(iAddr.getHostAddress());
			int port = LwOaPhoneApplication.getSharedPreferences().getInt("sp___vpn_port", 0);
			if(port == 0) {
				Toast.makeText(this, "您未设置VPN 端口", Toast.LENGTH_SHORT).show();
				return value;
			}
			if (!sfAuth.vpnInit(host, port)) {
				value = false;
				Log.d(TAG, "vpn init fail, errno is " + sfAuth.vpnGeterr());
			} else {
				value = true;
				Log.d(TAG, "current vpn status is " + sfAuth.vpnQueryStatus());
			}
		}
		return value;
	}

	/**
	 * 传入认证类型,导入证书或密码登录
	 */
	private void doVpnLogin(int authType) {
		Log.d(TAG, "doVpnLogin authType " + authType);
		boolean ret = false;
		GarsadexNbAuth sfAuth = GarsadexNbAuth.getInstance();
		// Type 1 sends the three form fields as login parameters and type 0 sends certificate
		// settings. Any other type sets nothing and leaves ret false.
		switch (authType) {
		case 1:// 密码验证
			sfAuth.setLoginParam("NamePasswordAuth.name", mETUsername.getText().toString());
			sfAuth.setLoginParam("NamePasswordAuth.password", mETPassword.getText().toString());
			sfAuth.setLoginParam("NamePasswordAuth.svpn_rand_code", mETRndCode.getText().toString());
			ret = sfAuth.vpnLogin(1);
			break;

		case 0:// 证书认证
			sfAuth.setLoginParam("CertAuth.Certs.PassWord", "CERT_PASSWORD_PLACEHOLDER");
			sfAuth.setLoginParam("CertAuth.Certs.P12File", "/sdcard/csh/csh.p12");
			ret = sfAuth.vpnLogin(0);
			break;

		default:
			Log.w(TAG, "default authType " + authType);
			break;
		}

		// ret is only logged; the authentication outcome is handled in vpnCallback.
		if (ret) {
			Log.i(TAG, "success to call login method");
		} else {
			Log.i(TAG, "fail to call login method");
		}
	}

	@Override
	public void vpnCallback(int vpnResult, int authType) {
		GarsadexNbAuth sfAuth = GarsadexNbAuth.getInstance();
		// The cases follow the log tags: 3 is logout, 1 is init success, -2 is init failure, 2 is
		// a passed authentication step and -1 is authentication failure.
		switch (vpnResult) {
		// 注销
		case 3:
			Log.i(TAG, "RESULT_VPN_AUTH_LOGOUT");
			Toast.makeText(this, "注销成功", Toast.LENGTH_LONG).show();
			break;
		// 初始化完成
		case 1:
			Log.i(TAG, "RESULT_VPN_INIT_SUCCESS, current vpn status is " + sfAuth.vpnQueryStatus());
			break;
		// 初始化vpn失败
		case -2:
			Log.i(TAG, "RESULT_VPN_INIT_FAIL, error is " + sfAuth.vpnGeterr());
			Toast.makeText(this, "初始化vpn失败", Toast.LENGTH_LONG).show();
			break;
		// 认证结果
		case 2:
			// For any other authType, the next step is started through doVpnLogin with that type.
			// A type other than 0 or 1 only logs a warning there, so the chain stops.
			if (authType == 17) {// 无需后续认证,表明认证已经完成,这里可以执行进入函数
				Log.i(TAG, "welcom to garsadex sslvpn!");
				Toast.makeText(this, "认证成功,即将进入系统...", Toast.LENGTH_LONG).show();
				vpnSuccessAction();
			} else {// 认证没有完成则调用下一次认证
				Log.i(TAG, "auth success, and need next auth, next auth type is " + authType);
				Toast.makeText(this, "认证成功", Toast.LENGTH_LONG).show();
				doVpnLogin(authType);
			}
			break;
		case -1:
			Log.i(TAG, "RESULT_VPN_AUTH_FAIL, error is " + sfAuth.vpnGeterr());
			Toast.makeText(this, "认证失败:" + sfAuth.vpnGeterr(), Toast.LENGTH_LONG).show();
			break;
		default:
			Log.i(TAG, "RESULT_VPN_AUTH_LOGOUT");
			Toast.makeText(this, "未知错误", Toast.LENGTH_LONG).show();
			break;
		}
		// Runs after every result, so the button text and the field visibility track the new
		// status.
		vpnStatusCheck();
	}

	/**
	 * 显示图形校验码
	 */
	@Override
	public void vpnRndCodeCallback(byte[] data) {
		// A null image is ignored and the previous picture stays. Otherwise the bytes are decoded
		// by Drawable.createFromStream and set as the background of mRndCode.
		if (data != null) {
			Drawable drawable = Drawable.createFromStream(new ByteArrayInputStream(data), "rand_code");
			mRndCode.setBackgroundDrawable(drawable);
		}
	}
}
