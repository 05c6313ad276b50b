/*
 * Loads the preference screen from R.xml.setting and attaches a manual update check to its
 * check_update entry. A click shows a long toast, lets the update agent run on any network with
 * its automatic popup turned off, registers updateListener and starts the check. The listener then
 * maps the returned status code either to the agent's own update dialog or to a short toast.
 */
package dorletro.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingActivity extends PreferenceActivity
        implements Preference.OnPreferenceClickListener {

    public static final String PREFERENCE_REMENBER_USER = "rememberUsername_password";
    private static final String PREFERENCE_CHECK_UPDATE = "check_update";
    private Preference mCheckUpdate;
    private SharedPreferences sp;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting);
        mContext = this;
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The check_update key must exist in R.xml.setting, because findPreference returns null
        // for an unknown key and the next line would then throw.
        mCheckUpdate = getPreferenceScreen().findPreference(PREFERENCE_CHECK_UPDATE);
        mCheckUpdate.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if (PREFERENCE_CHECK_UPDATE.equals(key)) {
            Toast.makeText(mContext, "检测更新中...", Toast.LENGTH_LONG).show();
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            UmengUpdateAgent.setUpdateAutoPopup(false);
            // The listener reads mContext, which onCreate sets, so it can only run after the
            // activity has been created.
            UmengUpdateAgent.setUpdateListener(updateListener);
            UmengUpdateAgent.update(mContext);
        }
        // Returning false reports the click as not consumed, so the default preference handling
        // still runs after the check starts.
        return false;
    }

    UmengUpdateListener updateListener = new UmengUpdateListener() {
        @Override
        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
            // Status codes outside 0 to 4 match no case and give the user no feedback.
            switch (updateStatus) {
                case 0: // has update
                    Log.i("--->", "callback result");
                    UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
                    break;
                case 1: // has no update
                    Toast.makeText(mContext, "没有更新", Toast.LENGTH_SHORT).show();
                    break;
                case 2: // none wifi
                    Toast.makeText(mContext, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                    break;
                case 3: // time out
                    Toast.makeText(mContext, "超时", Toast.LENGTH_SHORT).show();
                    break;
                case 4://downloading
                    Toast.makeText(mContext, "正在下载更新...", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
