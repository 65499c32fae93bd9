/*
 * Feeds Firebase messaging and token-refresh intents straight into the app's services and inspects
 * what they produce. That is the notification with id 1, the activity its content intent opens,
 * any broadcasts, and the stored token. A pushed message carries its payload as JSON in the
 * "default" extra, with the text under jsonData.Text. Whether the user is signed in decides which
 * screen the notification opens and whether an open main screen is restarted.
 */
package com.jaltanex.TransportManagement.gcmnotifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.jaltanex.TransportManagement.AppTest;
import com.jaltanex.TransportManagement.LoginActivity;
import com.jaltanex.TransportManagement.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    private static void push(String message) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("default", message);
        // The service is created first, and startCommand then hands it the intent as a delivered
        // message.
        Robolectric.buildService(MyFcmListenerService.class, intent).create().startCommand(0, 1);
    }

    private static Notification shown() {
        Context app = RuntimeEnvironment.getApplication();
        // Reads the notification posted under id 1. Null means nothing was shown.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private static String opens(Notification notification) {
        // The class of the activity the notification's pending intent would start.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void messageIsNotifiedAndReloadsOpenMainScreen() {
        MainActivity main = openMain(signIn("9000000005"));
        push("{\"type\":\"ride\",\"jsonData\":{\"Text\":\"Your cab is at the gate\"}}");
        assertEquals("Your cab is at the gate", shadowOf(shown()).getContentText());
        assertEquals(MainActivity.class.getName(), opens(shown()));
        // The reload of an open main screen runs on the main looper, so the looper is idled before
        // checking that the screen finished and started itself again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutMessageOpensLoginWithoutBroadcastAndBadMessageShowsNothing() {
        // A payload without jsonData and an intent without the "default" extra must both show
        // nothing.
        push("{\"type\":\"ride\"}");
        assertNull(shown());
        Intent noDefault = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Routes changed");
        Robolectric.buildService(MyFcmListenerService.class, noDefault).create().startCommand(0, 1);
        assertNull(shown());
        push("{\"type\":\"ride\",\"jsonData\":{\"Text\":\"Routes changed\"}}");
        // With no user signed in, the notification opens the login screen and no broadcast is
        // sent.
        assertEquals(LoginActivity.class.getName(), opens(shown()));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void refreshedTokenIsStoredAnnouncedAndSentAtSignIn() {
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter("REGISTRATION_COMPLETE"));
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        // A refreshed token is expected to be saved under GCM_TOKEN and announced locally with
        // REGISTRATION_COMPLETE, which is delivered on the main looper.
        Robolectric.buildService(MyInstanceIDListenerService.class, refresh).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        String token = prefs().getString("GCM_TOKEN", "");
        assertFalse(token.isEmpty());
        assertEquals(1, announced.size());

        signIn("9000000003");
        // Index 2 is the third employee record, the one this sign-in matches. Signing in sends the
        // stored token as GCMID, and the server keeps it on that record.
        assertEquals(token, backend.employees.get(2).getAsJsonObject().get("GCMID").getAsString());
    }
}
