/*
 * Runs an employee's transport screen. When no route is assigned, the employee picks pickup and
 * drop routes and points. Once assigned, it shows the ride and sends board, feedback and cancel
 * statuses. onCreate reads IDs, TransportFacility, the assignment flags and RideStarted from the
 * USER_DETAILS preferences, then picks which route sections and which ViewFlipper child to show.
 * Picking a route fetches its points, and Proceed calls methodToupdateRoutepickup. A successful
 * update stores the flags, flips the view and calls methodToGetAvailableRides, which sets the
 * rideId that every status request parses. All requests are enqueued Retrofit calls whose
 * callbacks write the shared fields, spinners and preferences.
 */
package com.jaltanex.TransportManagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.jaltanex.TransportManagement.WebConfig.AppConfig;
import com.jaltanex.TransportManagement.WebConfig.Helper;
import com.jaltanex.TransportManagement.adapter.EmployyeListAdapter;
import com.jaltanex.TransportManagement.retroInputModel.RideStatusInput;
import com.jaltanex.TransportManagement.retroInputModel.UpdatePickup;
import com.jaltanex.TransportManagement.retroOutPutModel.DropRoutes;
import com.jaltanex.TransportManagement.retroOutPutModel.GetPickupPoints;
import com.jaltanex.TransportManagement.retroOutPutModel.GetRoutesResponse;
import com.jaltanex.TransportManagement.retroOutPutModel.PickupRoutes;
import com.jaltanex.TransportManagement.retroOutPutModel.RideDetails;
import com.jaltanex.TransportManagement.retroOutPutModel.RideStatusOutput;
import com.jaltanex.TransportManagement.ui.ExpandableHeightListView;
import com.jaltanex.TransportManagement.web.RestService;
import com.shitij.goyal.slidebutton.SwipeButton;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    LinearLayout lay_pickup,lay_drop;
    /**
     * Read once in onCreate from preferences. The code treats 1 as pickup only (pickup spinners,
     * IsPickupAssigned), 2 as drop only and 3 as both. The default 0 matches no branch, so Proceed
     * does nothing and onCreate goes straight to loading ride details.
     */
    int TransportFacility;
    /**
     * Loaded only in onCreate. A successful route update writes the preference keys but leaves
     * these fields as they were until the activity is created again.
     */
    boolean  IsPickupAssigned,IsDropAssigned;
    /**
     * rideId stays "" until methodToGetAvailableRides gets a 200 response. empID goes through
     * Integer.parseInt for every request, so an empty or non-numeric stored value sends each
     * method into its catch block.
     */
    String rideId = "",userID = "",empID = "";
    /**
     * In-memory copy of the RideStarted preference, reloaded in onCreate,
     * methodToGetAvailableRides and methodToupdateRoutepickup. Status responses store 1 after
     * boarding, 2 after feedback and 0 after a cancel; onCreate also checks for 3.
     */
    int isRideStarted = 0;
    private RestService mRestService = null;
    SharedPreferences sh_Pref;
    /**
     * adapterforPickupPoint is reassigned for whichever point spinner was set up last, so in the
     * facility 3 case with neither side assigned it ends up as the drop adapter. Each spinner
     * keeps its own adapter, and methodToGetPickupPoint reads that adapter back from the spinner.
     */
    ArrayAdapter<String> adapter_pickup=null,adapter_drop=null,adapterforPickupPoint = null;
    /**
     * Labels for the route spinners. Index 0 is always a placeholder, so spinner position p maps
     * to route p-1 in mRoutesList_pickup or mRoutesList_drop.
     */
    ArrayList<String> mStringList_drop = new ArrayList<>(),mStringList_pickup = new ArrayList<>() ;
    /**
     * Static, so every instance of the activity shares it. Each writer takes a fresh editor from
     * sh_Pref and commits it before moving on.
     */
    static SharedPreferences.Editor toEdit;
    String savedRoute="",savedRouteId="",savedPickupPoint="",savedPickupPointId="";
    /**
     * Point labels with a "Select" placeholder at index 0. They back the point spinners' adapters,
     * so they are cleared and refilled in place rather than replaced.
     */
    ArrayList<String> mStringPickuppointList = new ArrayList<>(),mStringDropuppointList = new ArrayList<>() ;
    /**
     * Null until methodToGetRoutes succeeds. The route spinner listeners and
     * methodToupdateRoutepickup index into these with position minus one.
     */
    ArrayList<PickupRoutes> mRoutesList_pickup = null;
    ArrayList<DropRoutes> mRoutesList_drop = null;
    Context mCtx;
    ProgressDialog progressDialog;
    /**
     * Set by the first back press and cleared again 2000 ms later by the posted runnable.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Server point lists for the selected pickup and drop routes, kept parallel to the label lists
     * but without their placeholder. Null until the first point response.
     */
    ArrayList<GetPickupPoints> mPickupPointsList = null,mDropPointsList = null;
    RadioButton rbHome,rbWork;
    TextView tvCoPassengers,tvNoData;
    TextView tvDriverName,tvDriverMobile,tvVehicleName,tvVehicleNumber,journey_datetime,tvRouteName;
    RideDetails mRideDetails = null;
    ExpandableHeightListView lvEmployee;
    EmployyeListAdapter mAdapter;
    Spinner spSelectRoute_pickup,spSelectPickupPoint,spSelectRoute_drop,spSelectdropPoint;
    TextView tvProceed,cancel;
    View dividerLine;
    ViewFlipper vFlipper;
    private TextView tvEmpName;
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            moveTaskToBack(true);
            // System.exit does not return, so the flag and toast below only run for a first press.
            System.exit(0);
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please back once again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset runs there, on the same thread
        // that handles the back presses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
    SwipeButton mSwipeButtonOnBoard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mCtx = MainActivity.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Every read and write in this class uses this one store, opened with the name of the
        // USER_DETAILS constant.
        sh_Pref = getSharedPreferences(AppConfig.Preferences.USER_DETAILS.toString(), MODE_PRIVATE);
        spSelectRoute_pickup= (Spinner) findViewById(R.id.spSelectRoute_pickup);
        spSelectPickupPoint = (Spinner) findViewById(R.id.spSelectPickupPoint);
        spSelectRoute_drop= (Spinner) findViewById(R.id.spSelectRoute_drop);
        spSelectdropPoint = (Spinner) findViewById(R.id.spSelectdropPoint);
        tvProceed= (TextView) findViewById(R.id.proceed);
        tvEmpName = (TextView) findViewById(R.id.tv_emp_name);
        // Falls back to an empty name, giving "Hello ".
        tvEmpName.setText("Hello "+sh_Pref.getString("EmployeeName",""));
        vFlipper= (ViewFlipper) findViewById(R.id.viewflipper);
        dividerLine = findViewById(R.id.myViewLine);
        mRestService = new RestService(mCtx);
        rbHome = (RadioButton) findViewById(R.id.rbHome);
        rbWork = (RadioButton) findViewById(R.id.rbWork);
        tvCoPassengers= (TextView) findViewById(R.id.co_passengers);
        tvDriverName= (TextView) findViewById(R.id.driver_name);
        tvDriverMobile= (TextView) findViewById(R.id.driver_mobile);
        tvVehicleName= (TextView) findViewById(R.id.vehicle_name);
        tvVehicleNumber= (TextView) findViewById(R.id.vehicle_number);
        tvRouteName = (TextView) findViewById(R.id.route_name);
        lvEmployee = (ExpandableHeightListView) findViewById(R.id.mEmployeeList);
        tvNoData = (TextView) findViewById(R.id.tvNoData);
        journey_datetime= (TextView) findViewById(R.id.journey_datetime);
        lvEmployee.setExpanded(true);
        // Missing keys fall back to "", 0 or false, which selects the facility-0 and
        // nothing-assigned paths below.
        userID = sh_Pref.getString("UserID","");
        empID = sh_Pref.getString("EmployeeID","");
        isRideStarted = sh_Pref.getInt("RideStarted",0);
        TransportFacility = sh_Pref.getInt("TransportFacility",0);
        IsPickupAssigned = sh_Pref.getBoolean("IsPickupAssigned",false);
        IsDropAssigned = sh_Pref.getBoolean("IsDropAssigned",false);
        mSwipeButtonOnBoard = (SwipeButton)findViewById(R.id.my_swipe_button);
        lay_pickup = (LinearLayout) findViewById(R.id.lay_pickup);
        lay_drop = (LinearLayout) findViewById(R.id.lay_drop);
        cancel = (TextView) findViewById(R.id.cancel);
        // Placeholders so the route spinners show a prompt before routes arrive. methodToGetRoutes
        // later clears these lists and puts "Select" at index 0 instead.
        mStringList_pickup.add("Select Route");
        mStringList_drop.add("Select Route");
        adapter_pickup = new ArrayAdapter <>(mCtx,R. layout.spinner_item, mStringList_pickup);
        adapter_pickup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSelectRoute_pickup.setAdapter(adapter_pickup);
        adapter_drop = new ArrayAdapter <>(mCtx,R. layout.spinner_item, mStringList_drop);
        adapter_drop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSelectRoute_drop.setAdapter(adapter_drop);
        // Chooses the view from the facility and the assignment flags. When every route the
        // facility needs is assigned, the flipper moves to its next child, the same one a
        // successful update shows. Otherwise only the unassigned sections are made visible. For
        // example, facility 3 with pickup assigned and drop not shows lay_drop and hides
        // lay_pickup.
        if (TransportFacility == 3)
        {
            if (IsDropAssigned && IsPickupAssigned)
            {
                rbHome.setChecked(true);
                vFlipper.showNext();
            }

            else if (!IsDropAssigned && IsPickupAssigned)
            {
                lay_drop.setVisibility(View.VISIBLE);
                lay_pickup.setVisibility(View.GONE);
            }
            else if (IsDropAssigned && !IsPickupAssigned)
            {
                lay_drop.setVisibility(View.GONE);
                lay_pickup.setVisibility(View.VISIBLE);
            }
            else
            {
                lay_drop.setVisibility(View.VISIBLE);
                lay_pickup.setVisibility(View.VISIBLE);
            }
        }
        else if (TransportFacility == 2)
        {
            if (IsDropAssigned)
            {
                rbHome.setChecked(true);
                vFlipper.showNext();
            }

            else
            {
                lay_pickup.setVisibility(View.GONE);
                lay_drop.setVisibility(View.VISIBLE);
            }
        }
        else if (TransportFacility == 1)
        {
                if (IsPickupAssigned)
                {
                    rbHome.setChecked(true);
                    vFlipper.showNext();
                }
                else
                {
                lay_pickup.setVisibility(View.VISIBLE);
                lay_drop.setVisibility(View.GONE);
            }
        }


        // Proceed checks only the point spinners. A point list gets entries only after a route is
        // picked, so a point past the placeholder means a route was chosen too.
        tvProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Facility 1 needs a pickup point and 2 a drop point. Any failing check shows a
                // snackbar instead of sending the update.
                if (TransportFacility == 1)
                {
                    if (spSelectPickupPoint.getSelectedItemPosition() != 0)
                    {
                        methodToupdateRoutepickup();
                    }
                    else
                    {
                        Helper.showSnackBar(mCtx,((Activity)mCtx).findViewById(android.R.id.content),"Please Select above values",null,"OK",Snackbar.LENGTH_LONG);
                    }
                }
                else if (TransportFacility == 2)
                {
                    if (spSelectdropPoint.getSelectedItemPosition() != 0)
                    {
                        methodToupdateRoutepickup();
                    }
                    else
                    {
                        Helper.showSnackBar(mCtx,((Activity)mCtx).findViewById(android.R.id.content),"Please Select above values",null,"OK",Snackbar.LENGTH_LONG);
                    }
                }
                else if (TransportFacility == 3)
                {
                    // Each unassigned side's point spinner must be past the placeholder before the
                    // combined update is sent.
                    if ((IsPickupAssigned || spSelectPickupPoint.getSelectedItemPosition() != 0) && (IsDropAssigned || spSelectdropPoint.getSelectedItemPosition() != 0))
                    {
                        methodToupdateRoutepickup();
                    }
                    else
                    {
                        Helper.showSnackBar(mCtx,((Activity)mCtx).findViewById(android.R.id.content),"Please Select above values",null,"OK",Snackbar.LENGTH_LONG);
                    }
                }
            }
        });
        // Only a confirmed swipe acts; pressing or cancelling the swipe does nothing.
        mSwipeButtonOnBoard.addOnSwipeCallback(new SwipeButton.Swipe() {
            @Override
            public void onButtonPress() {
            }
            @Override
            public void onSwipeCancel() {
            }
            @Override
            public void onSwipeConfirm() {
                // The status request is only enqueued. The lines below run at once, without
                // waiting for its result; the swipe and cancel controls hide once it succeeds.
                methodtoSendRideStatus("",1);
                // The feedback dialog opens only when the field is 1, meaning RideStarted was 1
                // when the field was last loaded. Example: after a launch with RideStarted 1, a
                // swipe sends status 1 again and also asks for feedback, which is then sent as
                // status 2.
                if (isRideStarted != 0) {
                    if (isRideStarted == 1) {
                                // A plain Dialog with the feedback layout; the cancel dialog below
                                // uses the same layout with another title.
                                final Dialog dialog = new Dialog(mCtx);
                                dialog.setContentView(R.layout.dialog_feedback);
                                TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
                                tvDialogTitle.setText("Feedback");
                                final EditText edt_feedback = (EditText) dialog.findViewById(R.id.feedback);
                                TextView btn_submit = (TextView) dialog.findViewById(R.id.btn_submit);
                                TextView btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
                                btn_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Feedback is trimmed and sent even when empty; only the
                                        // cancel dialog insists on text.
                                        methodtoSendRideStatus("" + edt_feedback.getText().toString().trim(), 2);
                                        dialog.dismiss();
                                        cancel.setVisibility(View.VISIBLE);
                                    }
                                });
                                btn_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                }
            }
        });
        // Reuses the feedback layout with a different title. The dialog stays open until a
        // non-blank reason is given, then sends status 3.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(mCtx);
                dialog.setContentView(R.layout.dialog_feedback);
                TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
                tvDialogTitle.setText("Cancel your ride");
                final EditText edt_reason = (EditText) dialog.findViewById(R.id.feedback);
                TextView btn_submit = (TextView) dialog.findViewById(R.id.btn_submit);
                TextView btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or whitespace-only input marks the field with an error and keeps
                        // the dialog open without sending a request.
                        if (edt_reason.getText().toString().trim().length() < 1)
                        {
                            edt_reason.setError("Write your reason here.");
                        }
                        else
                        {
                            methodtoSendRideStatus("" + edt_reason.getText().toString().trim(), 3);
                            dialog.dismiss();
                            cancel.setVisibility(View.VISIBLE);
                        }
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Sets the start label for states 0 and 3, and shows the cancel control only for 0. States
        // 1 and 2 keep the layout's label until a status or ride response changes it.
        if (isRideStarted == 0){
            mSwipeButtonOnBoard.setText("Swipe to Board");
            cancel.setVisibility(View.VISIBLE);
        }
        if (isRideStarted == 3){
            mSwipeButtonOnBoard.setText("Swipe to Board");
        }

        // Choosing a route loads its points. Position 0 is the placeholder and is skipped, which
        // also ignores the selection a spinner reports when its adapter is set. Example: position
        // 3 asks for the points of mRoutesList_pickup.get(2), and the response fills the pickup
        // point spinner (status 1).
        spSelectRoute_pickup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0)
                methodToGetPickupPoint(mRoutesList_pickup.get(position-1).getRouteId(),1);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same as the pickup listener, but status 2 makes the response fill the drop point
        // spinner.
        spSelectRoute_drop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0)
                    methodToGetPickupPoint(mRoutesList_drop.get(position-1).getRouteId(),2);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
                    // Routes load on every create, even when everything is already assigned.
                    methodToGetRoutes();

            // Attaches adapters backed by the point label lists for each side still unassigned.
            // This is needed because methodToGetPickupPoint later refills those lists and only
            // notifies the spinner's existing adapter. When no side needs choosing, which covers
            // every fully assigned case and facility 0, ride details load instead.
            if (TransportFacility == 1 && !IsPickupAssigned)
            {
                mStringPickuppointList.clear();
                mStringPickuppointList.add("Select");
                adapterforPickupPoint = new ArrayAdapter <>(mCtx,R. layout.spinner_item, mStringPickuppointList);
                adapterforPickupPoint.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spSelectPickupPoint.setAdapter(adapterforPickupPoint);
            }
            else if (TransportFacility == 2 && !IsDropAssigned)
            {
                mStringDropuppointList.clear();
                mStringDropuppointList.add("Select");
                adapterforPickupPoint = new ArrayAdapter <>(mCtx,R. layout.spinner_item, mStringDropuppointList);
                adapterforPickupPoint.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spSelectdropPoint.setAdapter(adapterforPickupPoint);
            }
            else if (TransportFacility == 3 && !IsDropAssigned && !IsPickupAssigned)
            {
                mStringPickuppointList.clear();
                mStringPickuppointList.add("Select");
                adapterforPickupPoint = new ArrayAdapter <>(mCtx,R. layout.spinner_item, mStringPickuppointList);
                adapterforPickupPoint.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spSelectPickupPoint.setAdapter(adapterforPickupPoint);
                mStringDropuppointList.clear();
                mStringDropuppointList.add("Select");
                adapterforPickupPoint = new ArrayAdapter <>(mCtx,R. layout.spinner_item, mStringDropuppointList);
                adapterforPickupPoint.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spSelectdropPoint.setAdapter(adapterforPickupPoint);
            }
            else if (TransportFacility == 3 && IsDropAssigned && !IsPickupAssigned)
            {
                mStringPickuppointList.clear();
                mStringPickuppointList.add("Select");
                adapterforPickupPoint = new ArrayAdapter <>(mCtx,R. layout.spinner_item, mStringPickuppointList);
                adapterforPickupPoint.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spSelectPickupPoint.setAdapter(adapterforPickupPoint);
            }
            else if (TransportFacility == 3 && !IsDropAssigned && IsPickupAssigned)
            {
                mStringDropuppointList.clear();
                mStringDropuppointList.add("Select");
                adapterforPickupPoint = new ArrayAdapter <>(mCtx,R. layout.spinner_item, mStringDropuppointList);
                adapterforPickupPoint.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spSelectdropPoint.setAdapter(adapterforPickupPoint);
            }
            else
                methodToGetAvailableRides();

    }
    /**
     * Sends a ride status for the stored employee and the current ride. A 200 response with status
     * true shows the server message, then records the new state. False shows the message as a
     * snackbar, 404 shows the HTTP reason, and other codes or failures show a generic error.
     */
    private void methodtoSendRideStatus(String reason,int startRide) {
        try
        {
            if (Helper.isConnectedToInternet(mCtx))
            {
                showLoader();
                // rideId is "" until methodToGetAvailableRides has succeeded, so parseInt can
                // throw here. The loader is already showing by then, which is why the catch
                // dismisses it and shows the error. This class sends startRide 1 from the swipe, 2
                // with feedback and 3 with a cancel reason.
                RideStatusInput mObj = new RideStatusInput(Integer.parseInt(empID),Integer.parseInt(rideId),reason,startRide);
                Call<RideStatusOutput> call = mRestService.getService().sendEmployeeRideStatus(mObj);
                call.enqueue(new Callback<RideStatusOutput>() {
                    @Override
                    public void onResponse(Call<RideStatusOutput> call, Response<RideStatusOutput> response)
                    {
                        hideLoader();
                        int statusCode = response.code();
                        if (statusCode == 200)
                        {
                            final RideStatusOutput mOutput = response.body();
                            if (mOutput.isStatus())
                            {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                        moveTaskToBack(true);
                                    }
                                };
                                // Helper receives a runnable that moves the task to the back, with
                                // "Okay" as its button text.
                                Helper.showAlertWithInput(mCtx, "", mOutput.getMessage().toString(), r, "Okay", "");
                                if (startRide == 1)
                                {
                                    // Boarding stores RideStarted 1, so the next swipe asks for
                                    // feedback.
                                    toEdit = sh_Pref.edit();
                                    toEdit.putInt("RideStarted",1);
                                    toEdit.commit();
                                    cancel.setVisibility(View.GONE);
                                    mSwipeButtonOnBoard.setVisibility(View.GONE);
                                }
                                else if (startRide == 2)
                                {
                                    // After feedback, stores 2, reloads the ride and resets the
                                    // field to 0. The reload reads RideStarted (2) before this
                                    // branch clears the field. Its callback checks the field, by
                                    // then 0, so a 200 ride response changes the label back to
                                    // "Swipe to Board".
                                    toEdit = sh_Pref.edit();
                                    toEdit.putInt("RideStarted",2);
                                    toEdit.commit();
                                    methodToGetAvailableRides();
                                    mSwipeButtonOnBoard.setText("Swipe to Start Ride");
                                    isRideStarted = 0;
                                }
                                else if (startRide == 3)
                                {
                                    // After a cancel, RideStarted returns to 0, the same value a
                                    // fresh employee has, and the ride is reloaded as in the
                                    // feedback case.
                                    toEdit = sh_Pref.edit();
                                    toEdit.putInt("RideStarted",0);
                                    toEdit.commit();
                                    methodToGetAvailableRides();
                                    mSwipeButtonOnBoard.setText("Swipe to Start Ride");
                                    isRideStarted = 0;
                                }
                            }
                            else
                            {
                                Helper.showSnackBar(mCtx,((Activity)mCtx).findViewById(android.R.id.content),""+mOutput.getMessage().toString(),null,"OK",Snackbar.LENGTH_LONG);
                            }
                        }
                        else if (statusCode == 404)
                        {
                            Helper.showSnackBar(mCtx,((Activity)mCtx).findViewById(android.R.id.content),""+response.raw().message(),null,"OK",Snackbar.LENGTH_LONG);
                        }
                        else
                        {
                            Helper.showErrorSnackBar(mCtx);
                        }
                    }
                    @Override
                    public void onFailure(Call<RideStatusOutput> call, Throwable t)
                    {
                        hideLoader();
                        Helper.showErrorSnackBar(mCtx);
                    }
                });
            }
            else
            {
                // Without a connection no loader is shown and nothing is sent.
                Helper.showInternetErrorSnackBar(mCtx);
            }
        }
        catch (Exception e)
        {
            hideLoader();
            e.printStackTrace();
            Helper.showErrorSnackBar(mCtx);
        }
    }

    /**
     * Fetches both route lists in one request for the employee. On 200 each label list is rebuilt
     * as "Select" followed by one label per route, in server order, and a new adapter is set on
     * the spinner. A side whose route list is empty keeps its previous adapter.
     */
    private void methodToGetRoutes(){
        try
        {
            if (Helper.isConnectedToInternet(mCtx))
            {
                showLoader();
                Call<GetRoutesResponse> call = mRestService.getService().getRoutes(Integer.parseInt(empID));
                call.enqueue(new Callback<GetRoutesResponse>() {
                    @Override
                    public void onResponse(Call<GetRoutesResponse> call, Response<GetRoutesResponse> response)
                    {
                        hideLoader();
                        int statusCode = response.code();
                        if (statusCode == 200)
                        {
                            mStringList_pickup.clear();
                            mStringList_pickup.add("Select");
                            mStringList_drop.clear();
                            mStringList_drop.add("Select");
                            // These lists replace any earlier ones, and the route spinner
                            // listeners index them directly.
                            mRoutesList_pickup = response.body().getPickuproutes();
                            mRoutesList_drop = response.body().getDroproutes();
                            if (mRoutesList_pickup.size() != 0) {
                                for (int i = 0; i < mRoutesList_pickup.size(); i++)
                                {
                                    // Example: route "R1", vehicle "V2" and departure "08:30" give
                                    // the label "R1 V2 08:30".
                                    mStringList_pickup.add(mRoutesList_pickup.get(i).getRouteName()+" "+mRoutesList_pickup.get(i).getVehicleName()+" "+mRoutesList_pickup.get(i).getDepartureTime());
                                }
                                if (mStringList_pickup.size() > 0)
                                {
                                    adapter_pickup = new ArrayAdapter <>(mCtx,R. layout.spinner_item, mStringList_pickup);
                                    adapter_pickup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spSelectRoute_pickup.setAdapter(adapter_pickup);
                                }
                            }
                            if (mRoutesList_drop.size() != 0) {
                                for (int i = 0; i < mRoutesList_drop.size(); i++)
                                {
                                    mStringList_drop.add(mRoutesList_drop.get(i).getRouteName()+" "+mRoutesList_drop.get(i).getVehicleName()+" "+mRoutesList_drop.get(i).getDepartureTime());
                                }
                                if (mStringList_drop.size() > 0)
                                {
                                    adapter_drop = new ArrayAdapter <>(mCtx,R. layout.spinner_item, mStringList_drop);
                                    adapter_drop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spSelectRoute_drop.setAdapter(adapter_drop);
                                }
                            }
                        }
                        else if (statusCode == 404)
                        {
                            Helper.showSnackBar(mCtx,((Activity)mCtx).findViewById(android.R.id.content),""+response.raw().message(),null,"OK",Snackbar.LENGTH_LONG);
                        }
                        else
                        {
                            Helper.showErrorSnackBar(mCtx);
                        }
                    }
                    @Override
                    public void onFailure(Call<GetRoutesResponse> call, Throwable t)
                    {
                        hideLoader();
                        Helper.showErrorSnackBar(mCtx);
                    }
                });
            }
            else
            {
                Helper.showInternetErrorSnackBar(mCtx);
            }
        }
        catch (Exception e)
        {
            // Unlike the status and update requests, a failure here is only logged, with no
            // snackbar.
            hideLoader();
            e.printStackTrace();
        }
    }
    /**
     * Loads the points of one route. Status 1 refills the pickup labels and mPickupPointsList; any
     * other value refills the drop side. The label list is rebuilt in place and the spinner's
     * current adapter is told it changed.
     */
    private void methodToGetPickupPoint(int routeId,int status){
        try
        {
            if (Helper.isConnectedToInternet(mCtx))
            {
                showLoader();
                Call<ArrayList<GetPickupPoints>> call = mRestService.getService().getPickupPoint(routeId);
                call.enqueue(new Callback<ArrayList<GetPickupPoints>>() {
                    @Override
                    public void onResponse(Call<ArrayList<GetPickupPoints>> call, Response<ArrayList<GetPickupPoints>> response)
                    {
                        hideLoader();
                        int statusCode = response.code();
                        if (statusCode == 200)
                        {
                            if (status == 1)
                            {
                                mStringPickuppointList.clear();
                                mStringPickuppointList.add("Select");
                                mPickupPointsList = response.body();
                                // A null body leaves just the placeholder in the labels and stores
                                // null in the point list.
                                if (mPickupPointsList != null) {

                                        for (int i = 0; i < mPickupPointsList.size(); i++)
                                        {
                                            mStringPickuppointList.add(mPickupPointsList.get(i).getPickUpPoint());
                                        }

                                    // The point lists are cleared and refilled in place, so the
                                    // spinner's adapter backed by them only needs a change
                                    // notification.
                                    ((ArrayAdapter<?>) spSelectPickupPoint.getAdapter()).notifyDataSetChanged();
                                }
                                // Returning to the placeholder stops an index chosen for the
                                // previous route from staying selected against the new list.
                                // Otherwise point 2 of route A would silently become point 2 of
                                // route B.
                                spSelectPickupPoint.setSelection(0);
                            }
                            else
                            {
                                mStringDropuppointList.clear();
                                mStringDropuppointList.add("Select");
                                mDropPointsList = response.body();
                                if (mDropPointsList != null) {

                                    for (int i = 0; i < mDropPointsList.size(); i++)
                                    {
                                        mStringDropuppointList.add(mDropPointsList.get(i).getPickUpPoint());
                                    }

                                    ((ArrayAdapter<?>) spSelectdropPoint.getAdapter()).notifyDataSetChanged();
                                }
                                spSelectdropPoint.setSelection(0);
                            }

                        }
                        else if (statusCode == 404)
                        {
                            Helper.showSnackBar(mCtx,((Activity)mCtx).findViewById(android.R.id.content),""+response.raw().message(),null,"OK",Snackbar.LENGTH_LONG);
                        }
                        else
                        {
                            Helper.showErrorSnackBar(mCtx);
                        }
                    }
                    @Override
                    public void onFailure(Call<ArrayList<GetPickupPoints>> call, Throwable t)
                    {
                        hideLoader();
                        Helper.showErrorSnackBar(mCtx);
                    }
                });
            }
            else
            {
                Helper.showInternetErrorSnackBar(mCtx);
            }
        }
        catch (Exception e)
        {
            hideLoader();
            e.printStackTrace();
        }
    }
    /**
     * Each call creates and shows a new dialog and overwrites progressDialog, so hideLoader
     * dismisses only the latest one. Touches outside the dialog do not close it.
     */
    private void showLoader() {
        try {
            progressDialog = new ProgressDialog(mCtx, R.style.LoaderDialog);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the first showLoader; exceptions are only logged.
     */
    private void hideLoader() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the employee's current ride and fills the ride panel, showing no loader of its own.
     * RideStarted is read before sending, but the callback checks the field at response time. Any
     * caller that changes the field after calling this therefore decides the label.
     */
    private void methodToGetAvailableRides(){
        try
        {
            if (Helper.isConnectedToInternet(mCtx))
            {
                isRideStarted = sh_Pref.getInt("RideStarted",0);
                Call<RideDetails> call= mRestService.getService().getAvailableRides(Integer.parseInt(empID));
                call.enqueue(new Callback<RideDetails>() {
                    @Override
                    public void onResponse(Call<RideDetails> call, Response<RideDetails> response)
                    {
                        int statusCode = response.code();
                        if (statusCode == 200)
                        {
                            mRideDetails = response.body();
                            tvDriverName.setText("Driver Name: "+mRideDetails.getDriverName());
                            tvDriverMobile.setText("Mobile Number: "+mRideDetails.getDriverMobileNumber());
                            tvVehicleName.setText("Vehicle Details: "+mRideDetails.getVehicleName()+" "+mRideDetails.getVehicleNumber());
                            tvRouteName.setText("Route: "+mRideDetails.getRouteName());
                            journey_datetime.setText("Journey Date: "+mRideDetails.getStartTime());
                            // The only place rideId is set; methodtoSendRideStatus parses it.
                            rideId = String.valueOf(mRideDetails.getRideId());
                            // With a passenger list the adapter shows it; without one, the divider
                            // and co-passengers heading are hidden.
                            if (mRideDetails.getEmployeeList() != null) {
                                mAdapter = new EmployyeListAdapter(mCtx,mRideDetails.getEmployeeList());
                                lvEmployee.setAdapter(mAdapter);
                            }
                            else {
                                dividerLine.setVisibility(View.GONE);
                                tvCoPassengers.setVisibility(View.GONE);
                            }
                            // States 2 and 0 both show "Swipe to Board"; state 1 keeps its current
                            // label.
                            if (isRideStarted == 2)
                            {
                                mSwipeButtonOnBoard.setText("Swipe to Board");
                            }
                            if (isRideStarted == 0){
                                mSwipeButtonOnBoard.setText("Swipe to Board");
                            }
                        }
                        else if (statusCode == 404)
                        {
                            // On 404 or any other non-200 code, the whole flipper is hidden and
                            // the no-data text is shown instead.
                            Helper.showSnackBar(mCtx,((Activity)mCtx).findViewById(android.R.id.content),""+response.raw().message(),null,"OK",Snackbar.LENGTH_LONG);
                            tvNoData.setVisibility(View.VISIBLE);
                            vFlipper.setVisibility(View.GONE);
                        }
                        else
                        {
                            tvNoData.setVisibility(View.VISIBLE);
                            vFlipper.setVisibility(View.GONE);
                            Helper.showErrorSnackBar(mCtx);
                        }
                    }
                    @Override
                    public void onFailure(Call<RideDetails> call, Throwable t)
                    {
                        hideLoader();
                        Helper.showErrorSnackBar(mCtx);
                    }
                });
            }
            else
            {
                Helper.showInternetErrorSnackBar(mCtx);
            }
        }
        catch (Exception e)
        {
            hideLoader();
            e.printStackTrace();
        }
    }
    /**
     * Sends the chosen route vehicle and point IDs for the employee. The pickup pair goes in the
     * second and third arguments and the drop pair in the fourth and fifth, with 0 for a side not
     * being set. Example: facility 1 with route position 2 and point position 1 sends
     * mRoutesList_pickup.get(1).getRouteVehicleId() and
     * mPickupPointsList.get(0).getPickUpPointId().
     */
    private void methodToupdateRoutepickup() {
        try
        {
            if (Helper.isConnectedToInternet(mCtx))
            {
                isRideStarted = sh_Pref.getInt("RideStarted",0);
                UpdatePickup mObj = null;
                if (TransportFacility == 1)
                {
                    mObj = new UpdatePickup(Integer.parseInt(empID),mRoutesList_pickup.get(spSelectRoute_pickup.getSelectedItemPosition()-1).getRouteVehicleId(),mPickupPointsList.get(spSelectPickupPoint.getSelectedItemPosition()-1).getPickUpPointId(),0,0);
                }
                else if (TransportFacility == 2)
                {
                    mObj = new UpdatePickup(Integer.parseInt(empID),0,0,mRoutesList_drop.get(spSelectRoute_drop.getSelectedItemPosition()-1).getRouteVehicleId(),mDropPointsList.get(spSelectdropPoint.getSelectedItemPosition()-1).getPickUpPointId());
                }
                else  if (TransportFacility == 3)
                {
                    // Each unassigned side's half is filled from its spinners; an assigned side's
                    // half is sent as 0, 0.
                    mObj = new UpdatePickup(Integer.parseInt(empID),IsPickupAssigned ? 0 : mRoutesList_pickup.get(spSelectRoute_pickup.getSelectedItemPosition()-1).getRouteVehicleId(),IsPickupAssigned ? 0 : mPickupPointsList.get(spSelectPickupPoint.getSelectedItemPosition()-1).getPickUpPointId(),IsDropAssigned ? 0 : mRoutesList_drop.get(spSelectRoute_drop.getSelectedItemPosition()-1).getRouteVehicleId(),IsDropAssigned ? 0 : mDropPointsList.get(spSelectdropPoint.getSelectedItemPosition()-1).getPickUpPointId());
                }
                showLoader();
                Call<Boolean> call = mRestService.getService().sendEmployeePickup(mObj);
                call.enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response)
                    {
                        hideLoader();
                        int statusCode = response.code();
                        if (statusCode == 200)
                        {
                            // The Boolean body is unboxed. False leaves the screen unchanged
                            // without a message.
                            boolean status = response.body();
                            if (status)
                            {
                                // Marks the sides just set as assigned in preferences. Facility 3
                                // sets both, including a side that was already assigned.
                                toEdit = sh_Pref.edit();
                                toEdit.putBoolean("RouteSaved",true);
                                if (TransportFacility == 1)
                                {
                                    toEdit.putBoolean("IsPickupAssigned",true);
                                }
                                else if (TransportFacility == 2)
                                {
                                    toEdit.putBoolean("IsDropAssigned",true);
                                }
                                else if (TransportFacility == 3)
                                {
                                    toEdit.putBoolean("IsPickupAssigned",true);
                                    toEdit.putBoolean("IsDropAssigned",true);
                                }
                                toEdit.commit();
                                // Shows the flipper's next child with Home checked and loads the
                                // ride for it, matching what onCreate does when everything is
                                // assigned at start.
                                vFlipper.showNext();
                                rbHome.setChecked(true);
                                methodToGetAvailableRides();
                            }
                        }
                        else if (statusCode == 404)
                        {
                            Helper.showSnackBar(mCtx,((Activity)mCtx).findViewById(android.R.id.content),""+response.raw().message(),null,"OK",Snackbar.LENGTH_LONG);
                            // A 404 here hides the flipper and shows the no-data text, as a failed
                            // ride load does.
                            tvNoData.setVisibility(View.VISIBLE);
                            vFlipper.setVisibility(View.GONE);
                        }
                        else
                        {
                            Helper.showErrorSnackBar(mCtx);
                        }
                    }
                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t)
                    {
                        hideLoader();
                        Helper.showErrorSnackBar(mCtx);
                    }
                });
            }
            else
            {
                Helper.showInternetErrorSnackBar(mCtx);
            }
        }
        catch (Exception e)
        {
            // Parsing or indexing errors while building the request arrive here before any loader
            // for this request is shown.
            hideLoader();
            e.printStackTrace();
            Helper.showErrorSnackBar(mCtx);
        }
    }

    /**
     * Inflates the menu that holds the logout item handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    /**
     * Builds a dialog around the feedback layout for the framework's id-based dialog callback.
     * Submit sends status 2 with an empty reason, since the inflated text field is never read.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(inflater.inflate(R.layout.dialog_feedback, null))
                // Add action buttons
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        methodtoSendRideStatus("",2);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        return builder.create();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menuLogout:
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mCtx);
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle(null);
                    alertDialog.setMessage("Are you sure you want to Logout?");
                    alertDialog.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    alertDialog.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Clears the user and employee IDs and resets RideStarted and
                                    // RouteSaved. Other stored keys, such as TransportFacility and
                                    // the assignment flags, stay as they are. It then opens
                                    // LoginActivity and finishes this one.
                                    toEdit = sh_Pref.edit();
                                    toEdit.putString("UserID", "");
                                    toEdit.putString("EmployeeID", "");
                                    toEdit.putInt("RideStarted", 0);
                                    toEdit.putBoolean("RouteSaved", false);
                                    toEdit.commit();
                                    Intent i = new Intent(MainActivity.this, LoginActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    finish();
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(mMessageReceiver, new IntentFilter("com.jaltanex.TransportManagement.Update"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mMessageReceiver);
    }
    /**
     * On the Update broadcast the activity finishes and starts again with its own intent, so
     * onCreate rereads the preferences and repeats the network loads.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           MainActivity.this.finish();
            startActivity(getIntent());
        }
    };
}
