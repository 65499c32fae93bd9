// Stand-in for Firebase messaging's RemoteMessage: a push message's data map, taken from a Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                data.put(key, String.valueOf(bundle.get(key)));
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
