/*
 * Saves each new Firebase instance token in the USER_DETAILS preferences under the GCM_TOKEN key.
 * It then announces the change with an in-process broadcast named by REGISTRATION_COMPLETE, so
 * receivers in the app can read the stored token.
 */
package com.jaltanex.TransportManagement.gcmnotifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.jaltanex.TransportManagement.WebConfig.AppConfig;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDLS";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("Refreshed token: ", "" + refreshedToken);
        SharedPreferences preferences = getSharedPreferences(AppConfig.Preferences.USER_DETAILS.toString()
                , Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // receiver of the broadcast below already sees the new value; a null token removes the
        // key.
        preferences.edit().putString(AppConfig.Preferences.GCM_TOKEN.toString(), refreshedToken).apply();
        Intent registrationComplete = new Intent(AppConfig.Preferences.REGISTRATION_COMPLETE.toString());
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

    }
}
