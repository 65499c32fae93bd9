/*
 * Exercises the main screen after a real sign-in. It covers choosing pickup and drop routes and
 * points for each transport facility, the ride page with its driver, vehicle and co-passengers,
 * boarding, feedback and cancelling, logout, and the back-press guard. Outcomes are checked in
 * three places: the views, the shared preferences the screen writes, and the server's records in
 * its employees and statuses arrays. The helpers wait on the main looper because Retrofit delivers
 * its replies there.
 */
package com.jaltanex.TransportManagement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Picks an entry once the spinner counts it, as a user would after it has loaded. The
     * two-argument setSelection tells the listener once, on layout, as on a device.
     */
    private static void choose(Spinner spinner, int position) {
        // Spinner entries arrive with network replies, so a position is selected only once the
        // spinner holds that many entries.
        waitFor(() -> spinner.getCount() > position);
        spinner.setSelection(position, false);
    }

    /** Chooses a route and a point, then presses Proceed and waits for the ride page. */
    private static void save(MainActivity main, Spinner route, int routePosition, Spinner point, int pointPosition) {
        // The route is chosen first because the server serves point lists per route, so the point
        // entries are awaited after it.
        choose(route, routePosition);
        choose(point, pointPosition);
        main.tvProceed.performClick();
        // Child 1 of vFlipper is the ride page. Reaching it marks a saved choice.
        waitFor(() -> main.vFlipper.getDisplayedChild() == 1);
    }

    private JsonObject employee(int id) {
        // Index id - 1 assumes that the data file lists employees in EmployeeId order, starting at
        // 1.
        return backend.employees.get(id - 1).getAsJsonObject();
    }

    /**
     * Formats the server's stored choice as pick vehicle/point, then drop vehicle/point. For
     * example, "102/4 0/0" is pickup vehicle 102 at point 4 with no drop side.
     */
    private static String choice(JsonObject employee) {
        return employee.get("PickRouteVehicleId") + "/" + employee.get("PickupPointId") + " "
                + employee.get("DropRouteVehicleId") + "/" + employee.get("DropPointId");
    }

    private JsonObject lastStatus() {
        // The newest status the server accepted, as {EmployeeId, RideId, status, Feedback}.
        return backend.statuses.get(backend.statuses.size() - 1).getAsJsonObject();
    }

    private static void swipe(View button) {
        // A press at x=1 and a release at the far right edge, with no moves between them, form the
        // swipe the board button is expected to react to.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, button.getWidth() - 1, 1, 0));
    }

    private static String alertMessage() {
        // Only the latest alert is read, so call this right after the action that shows it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private MainActivity openRide(String mobile) {
        MainActivity main = openMain(signIn(mobile));
        // An empty rideId means the GetRides reply has not yet arrived.
        waitFor(() -> !main.rideId.isEmpty());
        return main;
    }

    @Test
    public void facilityOneSavesPickupAfterNothingChosenIsRefused() {
        MainActivity main = openMain(signIn("9000000003"));
        assertEquals(View.VISIBLE, main.lay_pickup.getVisibility());
        assertEquals(View.GONE, main.lay_drop.getVisibility());
        // Three route entries are awaited before Proceed is pressed, so the refusal comes from
        // nothing being chosen rather than from an unloaded list.
        waitFor(() -> main.spSelectRoute_pickup.getCount() == 3);
        main.tvProceed.performClick();
        waitFor(() -> snackbar(main).equals("Please Select above values"));

        save(main, main.spSelectRoute_pickup, 2, main.spSelectPickupPoint, 2);
        assertEquals("Old Market", main.spSelectPickupPoint.getSelectedItem());
        // Facility 1 saves only the pickup half, so the drop half stays 0/0.
        assertEquals("102/4 0/0", choice(employee(3)));
        assertTrue(prefs().getBoolean("IsPickupAssigned", false));
        assertTrue(prefs().getBoolean("RouteSaved", false));
        // The ride page fills once GetRides answers for the newly saved vehicle.
        waitFor(() -> main.tvDriverName.getText().toString().equals("Driver Name: Imran Shaikh"));
    }

    @Test
    public void facilityTwoSavesDrop() {
        MainActivity main = openMain(signIn("9000000004"));
        assertEquals(View.GONE, main.lay_pickup.getVisibility());
        assertEquals(View.VISIBLE, main.lay_drop.getVisibility());
        save(main, main.spSelectRoute_drop, 1, main.spSelectdropPoint, 1);
        // Facility 2 saves only the drop half: vehicle 201 at point 5.
        assertEquals("0/0 201/5", choice(employee(4)));
        assertTrue(prefs().getBoolean("IsDropAssigned", false));
        assertFalse(prefs().getBoolean("IsPickupAssigned", false));
    }

    @Test
    public void facilityThreeSavesBothSides() {
        MainActivity main = openMain(signIn("9000000001"));
        assertEquals(View.VISIBLE, main.lay_pickup.getVisibility());
        assertEquals(View.VISIBLE, main.lay_drop.getVisibility());
        // Facility 3 shows both sides, and a single Proceed saves both halves together.
        choose(main.spSelectRoute_pickup, 1);
        choose(main.spSelectPickupPoint, 1);
        save(main, main.spSelectRoute_drop, 2, main.spSelectdropPoint, 2);
        assertEquals("101/1 202/8", choice(employee(1)));
        assertTrue(prefs().getBoolean("IsPickupAssigned", false) && prefs().getBoolean("IsDropAssigned", false));
    }

    @Test
    public void facilityThreeSavesTheMissingSideAlone() {
        MainActivity main = openMain(signIn("9000000002"));
        // This employee already has a pickup vehicle (101/1, as the check below keeps), so only
        // the missing drop side is offered.
        assertEquals(View.GONE, main.lay_pickup.getVisibility());
        assertEquals(View.VISIBLE, main.lay_drop.getVisibility());
        save(main, main.spSelectRoute_drop, 2, main.spSelectdropPoint, 1);
        assertEquals("101/1 202/7", choice(employee(2)));
        assertTrue(prefs().getBoolean("IsDropAssigned", false));
    }

    @Test
    public void ridePageShowsDriverVehicleRouteAndEveryCoPassenger() {
        MainActivity main = openRide("9000000005");
        assertEquals(1, main.vFlipper.getDisplayedChild());
        assertEquals("Driver Name: Mohan Das", main.tvDriverName.getText().toString());
        assertEquals("Mobile Number: 9000000101", main.tvDriverMobile.getText().toString());
        assertEquals("Vehicle Details: Tempo Traveller XX 01 AB 1001", main.tvVehicleName.getText().toString());
        assertEquals("Route: North Loop", main.tvRouteName.getText().toString());
        // The server builds StartTime from today's date plus the vehicle's departure time, which
        // is why the expectation uses LocalDate.now().
        assertEquals("Journey Date: " + LocalDate.now() + " 08:30", main.journey_datetime.getText().toString());
        assertEquals("Swipe to Board", main.mSwipeButtonOnBoard.getText().toString());
        // Row views exist only after layout, so the test waits for two child views instead of
        // reading the adapter.
        waitFor(() -> main.lvEmployee.getChildCount() == 2);
        View second = main.lvEmployee.getChildAt(1);
        assertEquals("Nisha Rao", ((TextView) second.findViewById(R.id.tvEmployeeName)).getText().toString());
        assertEquals("Lake Gate", ((TextView) second.findViewById(R.id.tvPickupPoint)).getText().toString());
        // The list's height reaching the second row's bottom shows that every row is laid out
        // without scrolling.
        assertTrue(main.lvEmployee.getHeight() >= second.getBottom());
    }

    @Test
    public void noRideShowsServerMessageAndNoDataText() {
        LoginActivity login = signIn("9000000006");
        // Clearing the drop vehicle after sign-in but before the main screen opens means GetRides
        // finds no route vehicle and answers 404. This relies on the employee also having no
        // pickup vehicle.
        employee(6).addProperty("DropRouteVehicleId", 0);
        MainActivity main = openMain(login);
        waitFor(() -> snackbar(main).equals("Not Found"));
        assertEquals(View.VISIBLE, main.tvNoData.getVisibility());
        assertEquals(View.GONE, main.vFlipper.getVisibility());
    }

    @Test
    public void swipeBoardsTheRide() {
        MainActivity main = openRide("9000000005");
        swipe(main.mSwipeButtonOnBoard);
        waitFor(() -> prefs().getInt("RideStarted", 0) == 1);
        assertEquals(View.GONE, main.mSwipeButtonOnBoard.getVisibility());
        assertEquals(View.GONE, main.cancel.getVisibility());
        assertEquals("Boarded: have a safe journey.", alertMessage());
        // Status 1 is boarding, and the server records it with an empty Feedback.
        assertEquals("{\"EmployeeId\":5,\"RideId\":101,\"status\":1,\"Feedback\":\"\"}", lastStatus().toString());
    }

    @Test
    public void failedBoardingKeepsSwipeAndCancel() {
        MainActivity main = openRide("9000000005");
        // With the server stopped the boarding request fails. The swipe and cancel controls and
        // RideStarted must stay as they were.
        backend.stop();
        swipe(main.mSwipeButtonOnBoard);
        waitFor(() -> snackbar(main).equals("Something went wrong, please try again."));
        assertEquals(View.VISIBLE, main.mSwipeButtonOnBoard.getVisibility());
        assertEquals(View.VISIBLE, main.cancel.getVisibility());
        assertEquals(0, prefs().getInt("RideStarted", 0));
    }

    @Test
    public void feedbackFollowsBoarding() {
        swipe(openRide("9000000005").mSwipeButtonOnBoard);
        waitFor(() -> prefs().getInt("RideStarted", 0) == 1);

        // A fresh main screen reads RideStarted 1 from the preferences, so the same swipe now
        // opens the feedback dialog instead of boarding.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !main.rideId.isEmpty());
        swipe(main.mSwipeButtonOnBoard);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Feedback", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.feedback)).setText("  Smooth ride  ");
        dialog.findViewById(R.id.btn_submit).performClick();
        // Status 2 is feedback. RideStarted becomes 2 once the server accepts it.
        waitFor(() -> prefs().getInt("RideStarted", 0) == 2);
        assertEquals("Smooth ride", lastStatus().get("Feedback").getAsString());
        assertEquals(2, lastStatus().get("status").getAsInt());
    }

    @Test
    public void cancelNeedsAReasonAndResetsRideState() {
        MainActivity main = openRide("9000000005");
        assertEquals(View.VISIBLE, main.cancel.getVisibility());
        main.cancel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText reason = dialog.findViewById(R.id.feedback);
        // An empty reason gets a field error and the dialog stays open.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Write your reason here.", reason.getError().toString());
        assertTrue(dialog.isShowing());

        // RideStarted is set to 2 first, so the wait below shows that cancelling resets it to 0
        // from a later state too.
        prefs().edit().putInt("RideStarted", 2).commit();
        reason.setText(" Working late ");
        dialog.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> prefs().getInt("RideStarted", 2) == 0);
        assertEquals("Your ride is cancelled: Working late", alertMessage());
        // Status 3 is a cancel. The server repeats the trimmed reason in its message.
        assertEquals(3, lastStatus().get("status").getAsInt());
    }

    @Test
    public void logoutClearsUserAndOpensLogin() {
        MainActivity main = openMain(signIn("9000000005"));
        shadowOf(main).clickMenuItem(R.id.menuLogout);
        // Logout takes effect only after the confirmation alert's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
        // The default "x" tells a stored empty string apart from a missing key, so these checks
        // show that logout writes empty values rather than removing the keys.
        assertEquals("", prefs().getString("UserID", "x"));
        assertEquals("", prefs().getString("EmployeeID", "x"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstBackAsksForASecond() {
        MainActivity main = openMain(signIn("9000000005"));
        // A single back press only warns with a toast, and the activity keeps running.
        main.onBackPressed();
        assertEquals("Please back once again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
