/*
 * Takes an incoming push data message, reads a text string nested as JSON under the "default" data
 * key (default, then jsonData, then Text), and shows it as a status-bar notification.
 * ShowNotification reads the saved UserID from the USER_DETAILS preferences to pick the screen a
 * tap opens: LoginActivity when it is empty, otherwise MainActivity. In the second case it also
 * sends the Update broadcast at once, before the notification is posted. The tap intent is wrapped
 * in a back stack built for MainActivity, and every notification goes out under the same id, so a
 * newer one takes the place of the older one.
 */
package com.jaltanex.TransportManagement.gcmnotifications;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaltanex.TransportManagement.LoginActivity;
import com.jaltanex.TransportManagement.MainActivity;
import com.jaltanex.TransportManagement.R;
import com.jaltanex.TransportManagement.WebConfig.AppConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFcmListenerService extends FirebaseMessagingService {
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the data payload is read; a message with just a notification part gives an empty
        // map and is dropped by the null check below.
        Map<String, String> message = remoteMessage.getData();
        Log.e("Default", "is" + message);

        // A message without the "default" key shows nothing. If the "jsonData" object or its
        // "Text" field is missing, a JSONException is thrown and caught here, so no notification
        // is shown for that message.
        if (message.get("default") == null) return;
        try {
            // Example: a "default" value of {"jsonData":{"Text":"Bus delayed"}} gives the body
            // "Bus delayed". A value that is not valid JSON also ends in the catch block.
            JSONObject messageobj = new JSONObject(message.get("default"));
            JSONObject jsondata = messageobj.getJSONObject("jsonData");
            String data = jsondata.getString("Text");
            ShowNotification("" + data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void ShowNotification(String body) {
        SharedPreferences preferences = getSharedPreferences(AppConfig.Preferences.USER_DETAILS.toString(), Context.MODE_PRIVATE);
        // The "" default makes an absent UserID take the same branch as an empty one.
        String userID = preferences.getString("UserID", "");
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(body);
        Intent resultIntent;
        if (userID.equals("")) {
            resultIntent = new Intent(this, LoginActivity.class);
        } else {
            resultIntent = new Intent(this, MainActivity.class);
            // This broadcast goes out when the message arrives, whether or not the user ever taps
            // the notification.
            Intent intent = new Intent("com.jaltanex.TransportManagement.Update");
            sendBroadcast(intent);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // MainActivity's parent chain is used even when the result screen is LoginActivity.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Because the request code is fixed at 0, a matching earlier PendingIntent is updated in
        // place rather than created again.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setAutoCancel(true);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 replaces any notification this service posted before.
        mNotificationManager.notify(1, mBuilder.build());
    }
}
