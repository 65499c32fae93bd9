/*
 * Signs a user in with a mobile number and a one-time code, using a two-page view flipper. On
 * creation, a stored UserID skips straight to MainActivity. Otherwise the first page sends the
 * number, the stored push token and the device IMEI to the login service. A 200 reply stores the
 * returned code and user id in fields, saves employee details to the USER_DETAILS preferences and
 * flips to the code page. There, a typed code that matches the stored one saves UserID so later
 * launches skip this screen, and resend fetches a fresh code for the same userID.
 */
package com.jaltanex.TransportManagement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jaltanex.TransportManagement.WebConfig.AppConfig;
import com.jaltanex.TransportManagement.WebConfig.Helper;
import com.jaltanex.TransportManagement.retroInputModel.LoginUser;
import com.jaltanex.TransportManagement.retroInputModel.ResendOtp;
import com.jaltanex.TransportManagement.retroOutPutModel.LoginUserResponse;
import com.jaltanex.TransportManagement.retroOutPutModel.ResendOtpOutput;
import com.jaltanex.TransportManagement.web.RestService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the login state in fields shared by the click handlers and the Retrofit callbacks, which
 * run on the main thread.
 */
public class LoginActivity extends Activity{

    private Context mContext;
    EditText etMobileNumber,etOtp;
    TextView tvLogin, tvResend, tvSubmit;
    private ViewFlipper viewFlipper;
    private RestService mRestService = null;
    ProgressDialog progressDialog;
    /**
     * Code from the most recent login or resend reply; the submit button compares the typed code
     * against it.
     */
    String otp="";
    String gcmToken = "";
    /**
     * Read from preferences in onCreate, then replaced by each successful login reply; resend
     * parses it as an int.
     */
    String userID = "";
    /**
     * Static and assigned in onCreate; the login callback and the submit handler both write
     * through it.
     */
    private static SharedPreferences sh_Pref;
    static SharedPreferences.Editor toEdit;
    /**
     * Child 1 is the code page, so back returns to the number page; on the number page the whole
     * process exits.
     */
    @Override
    public void onBackPressed() {
        if(viewFlipper.getDisplayedChild() == 1)
            viewFlipper.showPrevious();
        else
            System.exit(0);
    }
    /**
     * True only when Play services report SUCCESS for this device.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * Refreshes gcmToken from the USER_DETAILS file, giving "" when no token is stored; on an
     * exception the trace is printed and the previous token stays.
     */
    private void getDeviceStoredData(){
        try {
            SharedPreferences sh_Pref = mContext.getSharedPreferences(AppConfig.Preferences.USER_DETAILS.toString(), MODE_PRIVATE);
            gcmToken = sh_Pref.getString(AppConfig.Preferences.GCM_TOKEN.toString(),"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;
        mRestService = new RestService(mContext);
        // UserID is written only after a matching code is submitted, so a non-empty value means an
        // earlier login finished.
        sh_Pref = getSharedPreferences(AppConfig.Preferences.USER_DETAILS.toString(), MODE_PRIVATE);
        userID = sh_Pref.getString("UserID", "");
        if(!userID.equals("")){
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            // Returning here stops the view setup from running on an activity that is already
            // finishing.
            return;
        }
        if (checkPlayServices() && gcmToken.equals("")) {}
        getDeviceStoredData();

        tvLogin = (TextView)findViewById(R.id.proceed);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        tvSubmit = (TextView)findViewById(R.id.otpSubmit);
        etMobileNumber = (EditText) findViewById(R.id.etMobileNumber);
        etOtp = (EditText) findViewById(R.id.etOtp);
        tvResend = (TextView) findViewById(R.id.tvResend);

        // The keyboard's GO action acts like tapping proceed; returning false leaves the default
        // editor handling in place too.
        etMobileNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    tvLogin.performClick();

                }
                return false;
            }
        });

        etOtp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    tvSubmit.performClick();
                }
                return false;
            }
        });
        // Any typing clears the error message set by a failed check on this field.
        etMobileNumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void  onTextChanged(CharSequence s, int start, int before, int count) {
                etMobileNumber.setError(null, null);
            }
        });
        etOtp.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void  onTextChanged(CharSequence s, int start, int before, int count) {
                etOtp.setError(null, null);
            }
        });
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the userID set by the last login reply, since the code page is only reached
                // after one.
                methodForResendOtp(userID);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only blank or whitespace-only input is rejected; the number itself is sent
                // untrimmed.
                if(etMobileNumber.getText().toString().trim().equals("")){
                    YoYo.with(AppConfig.INPUT_FIELD_ERROR_ANIMATION)
                            .duration(AppConfig.ANIMATION_DURATION)
                            .playOn(etMobileNumber);
                    etMobileNumber.setError("Please enter your mobile number");
                }
                else{
                    methodForLoggingIn(etMobileNumber.getText().toString(),gcmToken);
                }

            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the typed code is trimmed before the comparison, not the stored one.
                if(etOtp.getText().toString().trim().equals(otp.toString())){
                    toEdit = sh_Pref.edit();
                    toEdit.putString("UserID", userID);
                    // commit writes synchronously, so UserID is on disk before MainActivity starts
                    // and a relaunch skips login.
                    toEdit.commit();

                    Intent i = new Intent(LoginActivity.this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }else{
                    YoYo.with(AppConfig.INPUT_FIELD_ERROR_ANIMATION)
                            .duration(AppConfig.ANIMATION_DURATION)
                            .playOn(etOtp);
                    etOtp.setError("Invalid OTP");
                }
            }
        });
    }

    /**
     * The token sent is the gcmToken field, re-read from preferences just before the request is
     * built.
     */
    private void methodForLoggingIn(final String mobileNum, final String gcmID) {
        try {
            if (Helper.isConnectedToInternet(mContext)) {
                getDeviceStoredData();
                // The dialog shown here is hidden in onResponse, onFailure or the catch block
                // below.
                showLoader();
                LoginUser mInputObj = new LoginUser(mobileNum, gcmToken, Helper.getDeviceImei(mContext));
                Call<LoginUserResponse> call = mRestService.getService().loggingUser(mInputObj);
                call.enqueue(new Callback<LoginUserResponse>() {
                    @Override
                    public void onResponse(Call<LoginUserResponse> call,
                                                 Response<LoginUserResponse> response) {
                        hideLoader();
                        // 200 with a body moves to the code page; 404 shows the server's status
                        // message in a snackbar; any other status shows the generic error
                        // snackbar.
                        int statusCode = response.code();
                        if(statusCode == 200){
                            LoginUserResponse mOutput = response.body();
                            if (mOutput != null) {
                                // Stored in fields rather than preferences, so the code and user
                                // id last only as long as this activity.
                                otp = mOutput.getOTP();
                                userID = String.valueOf(mOutput.getUserId());

                                // Employee details are saved at once, before the code is checked;
                                // UserID itself waits for a matching code.
                                toEdit = sh_Pref.edit();
                                toEdit.putString("EmployeeID", String.valueOf(mOutput.getEmployeeId()));
                                toEdit.putString("EmployeeName", String.valueOf(mOutput.getEmployeeName()));
                                toEdit.putInt("TransportFacility", mOutput.getTransportFacility());
                                toEdit.putBoolean("IsPickupAssigned", mOutput.isPickupAssigned());
                                toEdit.putBoolean("IsDropAssigned", mOutput.isDropAssigned());
                                toEdit.commit();
                                // Moves from the number page (child 0) to the code page (child 1).
                                viewFlipper.showNext();
                            }
                        }else if(statusCode == 404){
                            Helper.showSnackBar(mContext,((Activity)mContext).findViewById(android.R.id.content), response.message().toString(),null,"OK",Snackbar.LENGTH_LONG);
                        }else{
                            Helper.showErrorSnackBar(mContext);
                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginUserResponse> call, Throwable t) {
                        // Network or parsing failures show the generic error snackbar.
                        hideLoader();
                        Helper.showErrorSnackBar(mContext);//failure :warning
                    }

                });
            } else {
                Helper.showInternetErrorSnackBar(mContext);
            }
        } catch (Exception e) {
            // Covers exceptions thrown while building or queuing the request, such as a failure
            // reading the IMEI.
            hideLoader();
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a new code for the given user id and replaces otp when the reply reports
     * success.
     */
    private void methodForResendOtp(final String uId) {
        try {
            if (Helper.isConnectedToInternet(mContext)) {
                showLoader();
                // parseInt throws on a non-numeric id such as ""; the catch below then hides the
                // dialog already shown and prints the trace.
                ResendOtp mObj = new ResendOtp(Integer.parseInt(uId));
                Call<ResendOtpOutput> call = mRestService.getService().resendOtp(mObj);
                call.enqueue(new Callback<ResendOtpOutput>() {
                    @Override
                    public void onResponse(Call<ResendOtpOutput> call,
                                           Response<ResendOtpOutput> response) {
                        hideLoader();
                        if(response.code() == 200){
                            ResendOtpOutput mOutput = response.body();
                            // Only a 200 reply whose status flag is true replaces otp; a false
                            // flag keeps the previous code and shows nothing.
                            if(mOutput != null && mOutput.isStatus()){
                                otp = mOutput.getOTP();
                                // Shows the new code in a long toast.
                                Toast.makeText(mContext,"OTP: "+otp,Toast.LENGTH_LONG).show();
                            }
                        } else{
                            Helper.showErrorSnackBar(mContext);//failure :warning
                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResendOtpOutput> call, Throwable t) {
                        hideLoader();
                        Helper.showErrorSnackBar(mContext);//failure :warning
                    }

                });
            } else {
                Helper.showInternetErrorSnackBar(mContext);
            }
        } catch (Exception e) {
            hideLoader();
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new dialog and overwrites the field; a tap outside the dialog does not
     * dismiss it.
     */
    private void showLoader() {
        try {
            progressDialog = new ProgressDialog(mContext, R.style.LoaderDialog);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only the dialog currently in the field and only while it is showing, so a second
     * call does nothing.
     */
    private void hideLoader() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
