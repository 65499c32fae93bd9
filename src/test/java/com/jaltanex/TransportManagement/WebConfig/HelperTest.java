/*
 * Checks the static Helper methods directly under Robolectric, without the test server. It covers
 * unit conversions and number formatting, date and time reformatting, the email and connectivity
 * checks, and the alert and snackbar builders with their callbacks. Connectivity is changed
 * through the shadow ConnectivityManager. The main looper is idled after each UI helper so that
 * posted work has run before the views are read.
 */
package com.jaltanex.TransportManagement.WebConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.jaltanex.TransportManagement.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * This class does not extend AppTest, because none of these calls need the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Test
    public void conversions() {
        // 5 ft 10 in is 70 in, and 70 × 2.54 gives 177.80 cm with two decimals. With the last
        // argument false the result is empty.
        assertEquals("177.80", Helper.convertHeightTo(5, 10, 0, true));
        assertEquals("", Helper.convertHeightTo(5, 10, 0, false));
        // 70 × about 2.2046 gives 154.32 with two decimals. Text that is not a number gives an
        // empty string.
        assertEquals("154.32", Helper.convertWeightTo("70", "", true));
        assertEquals("", Helper.convertWeightTo("seventy", "", true));
        // A height of 70 in (1.778 m) and a weight of 70 give 70 / 3.161 = 22.14. An empty weight
        // gives "0".
        assertEquals("22.14", Helper.getBMI(70, "70"));
        assertEquals("0", Helper.getBMI(70, ""));
        assertEquals("07", Helper.convertToTwoDigit(7));
        assertEquals("2.50", Helper.convertToTwoDecimal(2.5f));
        // 2.6 becomes 3, so the value is rounded, not truncated.
        assertEquals("3", Helper.convertToZeroDecimal(2.6f));
    }

    @Test
    public void formats() {
        // The Context argument is null in these calls. A date that does not match the pattern
        // gives an empty string.
        assertEquals("17/12/2026", Helper.convertDateFormat(null, "2026-12-17", "yyyy-MM-dd", "dd/MM/yyyy"));
        assertEquals("", Helper.convertDateFormat(null, "17th", "yyyy-MM-dd", "dd/MM/yyyy"));
        assertEquals("08:30 PM", Helper.convertFBDateFormat(null, "20:30", "HH:mm", "hh:mm a"));
        // Only the HH:mm shape is checked, because the value depends on the clock.
        assertTrue(Helper.getCurrentTime24Hrs().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void checks() {
        assertTrue(Helper.isValidEmail("ravi.kale@example.com"));
        assertFalse(Helper.isValidEmail("ravi.kale@example"));
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Robolectric starts with an active network, so the first check passes.
        assertTrue(Helper.isConnectedToInternet(activity));
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // Marking both Wi-Fi and mobile as disconnected must make the check fail. Removing the
            // mobile entry entirely must also fail.
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(Helper.isConnectedToInternet(activity));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(Helper.isConnectedToInternet(activity));
    }

    @Test
    public void alertsAndSnackbars() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        boolean[] ran = {false};
        AlertDialog alert = Helper.showAlertWithInput(activity, "Ride", "Board now?", () -> ran[0] = true, "Yes", "No");
        assertEquals("Board now?", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's action may be posted, so the looper is idled before checking that
        // the callback ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);

        ran[0] = false;
        Helper.showSnackBar(activity, activity.findViewById(android.R.id.content), "Saved", () -> ran[0] = true, "UNDO", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        TextView action = activity.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("UNDO", action.getText().toString());
        // Tapping the snackbar's action text runs the callback given with it.
        action.performClick();
        assertTrue(ran[0]);

        // The internet-error snackbar shows the app's error_internet_connection string.
        Helper.showInternetErrorSnackBar(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(com.jaltanex.TransportManagement.R.string.error_internet_connection),
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
    }
}
