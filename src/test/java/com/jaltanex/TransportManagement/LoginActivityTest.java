/*
 * Drives the login screen against the local test server. Entering a mobile number requests a
 * one-time password and flips to the password page. Submitting the right password stores the user
 * and starts the main screen, and a user already stored goes straight to the main screen. Each
 * test builds a fresh activity and checks the outcome through the views and the shared preferences
 * the screen writes.
 */
package com.jaltanex.TransportManagement;

import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * The tests read child 0 of the flipper as the mobile-number page and child 1 as the password
     * page.
     */
    private static ViewFlipper flipper(LoginActivity login) {
        return login.findViewById(R.id.viewflipper);
    }

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void signInStoresEmployeeAndShowsPasswordPage() {
        LoginActivity login = open();
        login.etMobileNumber.setText("9000000002");
        login.tvLogin.performClick();
        // The password field showing marks a successful ValidateUser reply, so the preferences are
        // read only after it appears.
        waitFor(() -> login.findViewById(R.id.etOtp).isShown());
        assertEquals("2", prefs().getString("EmployeeID", ""));
        assertEquals("Ravi Kale", prefs().getString("EmployeeName", ""));
        assertEquals(3, prefs().getInt("TransportFacility", 0));
        assertTrue(prefs().getBoolean("IsPickupAssigned", false));
        assertFalse(prefs().getBoolean("IsDropAssigned", true));
        // UserID stays empty until a password is accepted. Only the submit step stores it, as the
        // later tests show.
        assertEquals("", prefs().getString("UserID", ""));
    }

    @Test
    public void mobileNumberMistakes() {
        LoginActivity login = open();
        login.tvLogin.performClick();
        // An empty number is refused with an error on the field itself.
        assertEquals("Please enter your mobile number", login.etMobileNumber.getError().toString());

        login.etMobileNumber.setText("9999999999");
        // Editing the field clears the earlier error.
        assertNull(login.etMobileNumber.getError());
        login.tvLogin.performClick();
        // The server answers 404 for a number it does not know. The screen shows this as a Not
        // Found snackbar and stays on the number page.
        waitFor(() -> snackbar(login).equals("Not Found"));
        assertEquals(0, flipper(login).getDisplayedChild());

        // With the server stopped the request fails outright, and the screen shows its generic
        // error snackbar instead.
        backend.stop();
        login.etMobileNumber.setText("9000000002");
        login.tvLogin.performClick();
        waitFor(() -> snackbar(login).equals("Something went wrong, please try again."));
    }

    @Test
    public void rightPasswordOpensMainScreenAndWrongOneIsRefused() {
        LoginActivity login = requestPassword("9000000003");
        // A wrong password gets a field error. Nothing is stored and no activity is started.
        login.etOtp.setText("0000");
        login.tvSubmit.performClick();
        assertEquals("Invalid OTP", login.etOtp.getError().toString());
        assertEquals("", prefs().getString("UserID", ""));
        assertNull(shadowOf(login).getNextStartedActivity());

        // login.otp holds the password the server returned, so typing it back imitates the user
        // reading it from the message.
        login.etOtp.setText(login.otp);
        login.tvSubmit.performClick();
        assertEquals("1003", prefs().getString("UserID", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resentPasswordIsShownAndAccepted() {
        LoginActivity login = requestPassword("9000000004");
        String first = login.otp;
        // The server never repeats the current password when it makes a new one, so a change in
        // login.otp shows that the resend reply has arrived.
        login.tvResend.performClick();
        waitFor(() -> !login.otp.equals(first));
        assertEquals("OTP: " + login.otp, ShadowToast.getTextOfLatestToast());

        // Only the newest password is accepted, so the first one is now refused.
        login.etOtp.setText(first);
        login.tvSubmit.performClick();
        assertEquals("Invalid OTP", login.etOtp.getError().toString());
        login.etOtp.setText(login.otp);
        login.tvSubmit.performClick();
        assertEquals("1004", prefs().getString("UserID", ""));
    }

    @Test
    public void storedUserOpensMainScreenAndBackReturnsToNumberPage() {
        // commit writes synchronously, so the value is in place before the activity reads it
        // during setup.
        prefs().edit().putString("UserID", "1005").commit();
        Intent next = shadowOf(open()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        prefs().edit().putString("UserID", "").commit();
        LoginActivity login = open();
        login.etMobileNumber.setText("9000000005");
        login.tvLogin.performClick();
        waitFor(() -> flipper(login).getDisplayedChild() == 1);
        // Back on the password page returns to the number page instead of leaving the screen.
        login.onBackPressed();
        assertEquals(0, flipper(login).getDisplayedChild());
        assertEquals(View.VISIBLE, login.etMobileNumber.getVisibility());
    }
}
