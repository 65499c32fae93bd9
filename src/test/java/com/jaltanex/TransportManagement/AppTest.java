package com.jaltanex.TransportManagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.jaltanex.TransportManagement.WebConfig.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.TransportBackend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the back-end stand-in, started afresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected TransportBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TransportBackend.start(0, "stubs/backend/transport-data.json");
        System.setProperty("transport.url", "http://127.0.0.1:" + backend.port() + "/Api/Values/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until done holds. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.Preferences.USER_DETAILS.toString(), Context.MODE_PRIVATE);
    }

    /** The text of the snackbar the activity shows, or "" with none. */
    static String snackbar(Activity activity) {
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    /** Asks for a one-time password on the login screen and waits for it. */
    static LoginActivity requestPassword(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etMobileNumber.setText(mobile);
        login.tvLogin.performClick();
        waitFor(() -> !login.otp.isEmpty());
        return login;
    }

    /** Signs in on the login screen with the one-time password the server sent. */
    protected static LoginActivity signIn(String mobile) {
        LoginActivity login = requestPassword(mobile);
        login.etOtp.setText(login.otp);
        login.tvSubmit.performClick();
        return login;
    }

    /** Opens the main screen as the login screen starts it. */
    protected static MainActivity openMain(LoginActivity login) {
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
