/*
 * Runs the settings screen's update check and the update task against a local UpdateServer that
 * serves a JSON file. The outcome is read from toasts, the alert dialog or the message the task
 * posts. Each test, and each serve call, starts a new server on the same fixed port, so the @After
 * stop is needed; a server left running would make the next one fail to bind. checkUpdate expects
 * the "checking" toast at once, then waits until a second toast or a dialog appears on the main
 * looper.
 */
package dorletro.phone;

import static dorletro.phone.Screens.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import dorletro.phone.update.CheckUpdataAsyncTask;
import dorletro.phone.util.Constants;
import updateserver.UpdateServer;

/** The settings with their update check, and the update check task. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private UpdateServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private void serve(String json) throws Exception {
        Path file = Files.createTempFile("update", ".json");
        Files.write(file, json.getBytes("UTF-8"));
        server = new UpdateServer(file);
    }

    private String checkUpdate(SettingActivity settings) throws Exception {
        // Resetting makes shownToastCount count only this check's toasts, so the wait below ends
        // on the result toast and not on an older one.
        ShadowToast.reset();
        settings.onPreferenceClick(settings.findPreference("check_update"));
        assertEquals("检测更新中...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> ShadowToast.shownToastCount() > 1 || ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void settingsRememberAndCheckUpdate() throws Exception {
        SettingActivity settings = (SettingActivity) menu(launch(), "设置");
        CheckBoxPreference remember = (CheckBoxPreference) settings.findPreference("rememberUsername_password");
        remember.setChecked(true);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings)
                .getBoolean(SettingActivity.PREFERENCE_REMENBER_USER, false));

        // The shipped stubs/server/update.json is served here, so this test relies on it offering
        // a version above the app's and the address asserted below.
        server = new UpdateServer(Paths.get("stubs/server/update.json"));
        checkUpdate(settings);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        String message = org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("2") && message.contains("http://127.0.0.1:18080/dorletro-phone-2.apk"));
    }

    @Test
    public void checkUpdateWithoutNewVersionOrServer() throws Exception {
        SettingActivity settings = (SettingActivity) menu(launch(), "设置");
        serve("{\"version\": 1, \"updateurl\": \"http://127.0.0.1:18080/a.apk\"}");
        assertEquals("没有更新", checkUpdate(settings));
        server.stop();
        server = null;
        // With no server the connection fails, and the check reports that with the timeout toast.
        assertEquals("超时", checkUpdate(settings));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private Bundle runTask() throws Exception {
        List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
        // get blocks until the background work is done, but the result reaches the handler through
        // the main looper, hence the wait that follows.
        new CheckUpdataAsyncTask(RuntimeEnvironment.getApplication(), handler).execute("1").get();
        waitFor(() -> !messages.isEmpty());
        assertEquals(Constants.HANDLER_KEY_CHECKUPDATA, messages.get(0).what);
        return messages.get(0).getData();
    }

    @Test
    public void checkUpdataTaskPostsServedVersion() throws Exception {
        serve("{\"version\": 7, \"updateurl\": \"http://127.0.0.1:18080/b.apk\"}");
        Bundle data = runTask();
        assertEquals("7", data.getString("versionCode"));
        assertEquals("http://127.0.0.1:18080/b.apk", data.getString("versionUrl"));
        server.stop();
        // A note of 1,200 three-byte characters, 3,600 bytes, shows that a large non-ASCII
        // response still parses to its version.
        serve("{\"note\": \"" + "新版".repeat(600) + "\", \"version\": 8, \"updateurl\": \"http://127.0.0.1:18080/c.apk\"}");
        assertEquals("8", runTask().getString("versionCode"));
        server.stop();
        server = null;
        data = runTask();
        // Without a server both fields come back as empty strings rather than null; a null would
        // concatenate to "null" and fail this check.
        assertEquals("", data.getString("versionCode") + data.getString("versionUrl"));
    }
}
