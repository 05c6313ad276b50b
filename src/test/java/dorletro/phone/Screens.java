/*
 * Drives the app in Robolectric the way a user would. Activities are built from intents the app
 * itself produces: the launcher's comes from the package manager, and each later one comes from
 * whatever the previous activity started. Menus are filled by the activity's own
 * onCreateOptionsMenu. After each build or click the main looper runs until idle, so work posted
 * to it is done before the caller asserts; waitFor covers work that other threads post later.
 */
package dorletro.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.function.BooleanSupplier;

/** Drives the app's screens as a user does, from the manifest's launcher. */
final class Screens {
    static ActivityController<? extends Activity> launchController() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity launch() throws Exception {
        return launchController().get();
    }

    /** The activity that the given one started last, created and resumed. */
    static Activity next(Activity from) throws Exception {
        return build(shadowOf(from).getNextStartedActivity()).get();
    }

    static ActivityController<? extends Activity> build(Intent intent) throws Exception {
        // The class is loaded by the name in the intent's component, so the intent must name an
        // explicit Activity subclass; a null intent or component throws NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    static Activity menu(Activity activity, String title) throws Exception {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // contentEquals compares characters, because getTitle gives a CharSequence that need
            // not be a String; every item with a matching title is selected.
            if (title.contentEquals(item.getTitle())) {
                activity.onOptionsItemSelected(item);
            }
        }
        return next(activity);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Saves the VPN address on the address settings screen. */
    static void saveVpn(Activity entry, String ip, String port) throws Exception {
        Activity address = menu(entry, "地址设定");
        type(address, R.id.et_vpn_ip, ip);
        type(address, R.id.et_vpn_port, port);
        click(address, R.id.btn_save_vpn);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that other threads post. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart, about ten seconds in all, and then returns without
        // failing; the caller's own assertions must catch a condition that never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }
}
