/*
 * Static helpers shared by the app's screens: connectivity checks, runtime-permission checks,
 * toasts, dialogs and snackbars, date and number formatting, unit conversions, and intents that
 * open a browser, the share sheet or the app store. Each method stands alone and takes what it
 * needs as arguments. Many of them cast the given Context to Activity, so callers must pass an
 * Activity. The four permission checks return false while starting an asynchronous request, and
 * the result comes back to the Activity tagged with one of the request codes below. The two error
 * snackbar helpers build a message and pass it to showSnackBar.
 */
package com.jaltanex.TransportManagement.WebConfig;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jaltanex.TransportManagement.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class contains some global methods whose logic is same for all Activities.
 */
public class Helper {

    /**
     * Request codes passed to ActivityCompat.requestPermissions; an Activity's
     * onRequestPermissionsResult receives the same code, so these four values must stay distinct
     * from each other.
     */
    public static final int STORAGE_PERMISSION = 1;
    public static final int CAMERA_PERMISSION = 2;
    public static final int CALL_PERMISSION = 3;
    public static final int MICROPHONE_PERMISSION = 4;

    /**
     * Returns true when either the Wi-Fi network or the mobile-data network reports CONNECTED;
     * other network types, such as Ethernet, are not checked.
     */
    public static boolean isConnectedToInternet(Context ctx) {

        ConnectivityManager connec = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null ConnectivityManager leaves both infos null, so the method returns false instead
        // of throwing.
        NetworkInfo wifi = connec == null ? null : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connec == null ? null : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isConnected = ((wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) ||
                (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED));

        return isConnected;
    }

    /**
     * Below API 23, permissions are granted at install time, so that branch returns true without
     * checking. On newer versions, a missing permission starts the system prompt and returns false
     * at once. The caller must wait for onRequestPermissionsResult with STORAGE_PERMISSION before
     * it tries again.
     */
    public static boolean isStoragePermissionGranted(Context mCtx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mCtx.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Storage", "Permission is granted");
                return true;
            } else {
                Log.v("Storage", "Permission is revoked");
                // The cast requires mCtx to be an Activity, because only an Activity can show the
                // permission prompt; any other Context throws ClassCastException here.
                ActivityCompat.requestPermissions((Activity) mCtx, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION);
                return false;
            }
        } else {
            Log.v("Storage", "Permission is granted");
            return true;
        }
    }

    /**
     * Works the same way as isStoragePermissionGranted, but for the camera and with request code
     * CAMERA_PERMISSION.
     */
    public static boolean isCameraPermissionGranted(Context mCtx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mCtx.checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Camera", "Permission is granted");
                return true;
            } else {
                Log.v("Camera", "Permission is revoked");
                ActivityCompat.requestPermissions((Activity) mCtx, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
                return false;
            }
        } else {
            Log.v("Camera", "Permission is granted");
            return true;
        }
    }

    /**
     * Works the same way as isStoragePermissionGranted, for CALL_PHONE, with request code
     * CALL_PERMISSION.
     */
    public static boolean isCallPermissionGranted(Context mCtx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mCtx.checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Call", "Permission is granted");
                return true;
            } else {
                Log.v("Call", "Permission is revoked");
                ActivityCompat.requestPermissions((Activity) mCtx, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION);
                return false;
            }
        } else {
            Log.v("Call", "Permission is granted");
            return true;
        }
    }

    /**
     * Works the same way as isStoragePermissionGranted, for RECORD_AUDIO, with request code
     * MICROPHONE_PERMISSION.
     */
    public static boolean isMicrophonePermissionGranted(Context mCtx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mCtx.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Audio", "Permission is granted");
                return true;
            } else {
                Log.v("Audio", "Permission is revoked");
                ActivityCompat.requestPermissions((Activity) mCtx, new String[]{Manifest.permission.RECORD_AUDIO}, MICROPHONE_PERMISSION);
                return false;
            }
        } else {
            Log.v("Audio", "Permission is granted");
            return true;
        }
    }

    /* SHOW TOAST */
    public static Toast showToast(Context ctx, String message, int duration) {
        // duration is passed straight to Toast, so callers should use Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG. The toast is returned so that the caller can cancel it early.
        Toast toast = Toast.makeText(ctx, message, duration);
        View view = toast.getView();
        toast.setView(view);
        toast.show();
        return toast;
    }

    /*GET STRING FROM RESOURCE FILE*/
    public static String getString(int id, Context ctx) {
        // Throws Resources.NotFoundException if id is not a string resource; nothing here catches
        // it.
        return ctx.getResources().getString(id);
    }

    /*GET DRAWABLE FROM RESOURCE FILE*/
    public static Drawable getDrawable(int id, Context ctx) {
      return ctx.getResources().getDrawable(id);
    }

    /**
     * GET DEVICE IMEI *
     */
    public static String getDeviceImei(Context mContext) {
        // The ANDROID_ID fallback runs only when the TelephonyManager call throws, for example a
        // SecurityException when phone-state permission is missing. If getDeviceId returns null
        // without throwing, null is returned.
        String imei;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            imei = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    /*CONVERT STRING IN DIFFERENT FORMAT IN REQUIRED FORMAT*/
    public static String convertDateFormat(Context context, String date, String convertFromFormat, String convertToFormat) {
        // Stays "" when the input cannot be parsed, so callers get an empty string rather than an
        // exception for bad date text.
        String mDate = "";
        try {
            // Both formatters use the default locale and are lenient. parse reads from the start
            // of the string and ignores trailing text. A malformed pattern throws
            // IllegalArgumentException, which is not caught here. The context argument is never
            // used.
            SimpleDateFormat formatFrom = new SimpleDateFormat(convertFromFormat);
            Date dateTime = formatFrom.parse(date);
            SimpleDateFormat formatTo = new SimpleDateFormat(convertToFormat);
            mDate = formatTo.format(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }

  /*HIDE KEYBOARD*/
    public static void hideKeyboard(Context context) {
        // Needs an Activity with a focused view. With no focus, getCurrentFocus() is null, and the
        // resulting exception is caught and only printed, so the keyboard stays as it is.
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isValidEmail(String email) {

        Pattern pattern = null;

        Matcher matcher = null;
        try {

            String EMAIL_PATTERN ="^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

            pattern = Pattern.compile(EMAIL_PATTERN);

            matcher = pattern.matcher(email);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the try block fails, for example because email is null, matcher is still null at this
        // point.
        return matcher.matches();
    }


/*SHOW ALERT WITH POSITIVE AND NEGATIVE BUTTON, RUNNING func ON POSITIVE CLICK*/
    public static AlertDialog showAlertWithInput(Context context, String title, String msg, final Runnable func,
                                                 String positiveBtn, String negativeBtn) {
        // Cannot be dismissed with back or an outside touch, so the user must choose one of the
        // two buttons.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);

        /*CENTER-ALIGNED MESSAGE VIEW (NOT ATTACHED TO THE DIALOG)*/
        TextView myMsg = new TextView(context);
        myMsg.setTextColor(Color.BLACK);
        myMsg.setPadding(10, 10, 10, 10);
        myMsg.setText(Html.fromHtml(msg));
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        // The message is shown as plain text, while both button labels go through Html.fromHtml,
        // so markup in msg appears literally but markup in a button label is rendered.
        alertDialog.setMessage(msg);
        alertDialog.setNegativeButton(Html.fromHtml(negativeBtn),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // AlertDialog buttons dismiss the dialog after onClick returns, so the dialog closes
        // whether func runs or not. func runs on the UI thread.
        alertDialog.setPositiveButton(Html.fromHtml(positiveBtn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (func != null)
                    func.run();
                else
                    dialog.cancel();
            }
        });
        // create() and show() are called here, so the returned dialog is already visible, and
        // callers can only dismiss it or inspect it.
        AlertDialog alert = alertDialog.create();
        alert.show();

        alert.getWindow().getAttributes();
        return alert;
    }

    /*SHOW ALERT WITH SINGLE BUTTON*/
    public static AlertDialog showAlert(final Context context, String title, String msg, String btn) {
        // Same layout as showAlertWithInput, but with a single button that only closes the dialog.
        // This one can be cancelled with back or an outside touch.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setCancelable(true);
        alertDialog.setTitle(title);

        /*CENTER-ALIGNED MESSAGE VIEW (NOT ATTACHED TO THE DIALOG)*/
        TextView myMsg = new TextView(context);
        myMsg.setTextColor(Color.BLACK);
        myMsg.setPadding(10, 10, 10, 10);
        myMsg.setText(Html.fromHtml(msg));
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        alertDialog.setMessage(msg);

        alertDialog.setPositiveButton(Html.fromHtml(btn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
        alert.getWindow().getAttributes();
        return alert;
    }

    /*SHOW INFORMATION DIALOG*/
    public static AlertDialog showInfoDialog(final Context context, String msg, String btn) {
        // Has no title and cannot be cancelled; the only way to close it is the single button.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setCancelable(false);

        /*CENTER-ALIGNED MESSAGE VIEW (NOT ATTACHED TO THE DIALOG)*/
        TextView myMsg = new TextView(context);
        myMsg.setTextColor(Color.BLACK);
        myMsg.setPadding(10, 10, 10, 10);
        myMsg.setText(Html.fromHtml(msg));
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(Html.fromHtml(btn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
        alert.getWindow().getAttributes();
        return alert;
    }

    /*SHOW SNACK BAR*/
    public static void showSnackBar(Context mCtx, View coordinatorLayout, String msg, final Runnable func,
                                    String actionButton, int duration) {
        // Snackbar.make throws if coordinatorLayout has no suitable parent to attach to; that
        // exception and any other one is caught here and only printed.
        try {
            // With a non-null func, the snackbar gets an action button labelled actionButton,
            // shown in red. With a null func, there is no action, and actionButton is ignored.
            if (func != null) {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, msg, duration)
                        .setAction(actionButton, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (func != null) {
                                    func.run();
                                }
                            }
                        });
                snackbar.setActionTextColor(Color.RED);
                View sbView = snackbar.getView();
                // Both branches apply the same styling: the background color comes from
                // R.color.ColorBlack and the message text is white. Any change to the look must be
                // made in both places.
                sbView.setBackgroundColor(mCtx.getResources().getColor(R.color.ColorBlack));
                // Finds the message TextView by the support library's own snackbar_text id, so
                // this depends on that library's internal layout.
                TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);

                snackbar.show();

            } else {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, msg, duration);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(mCtx.getResources().getColor(R.color.ColorBlack));
                TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);

                snackbar.show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*********************************
     * HELPER METHODS
     ***********************************/

    /**
     * GET DEVICE AND APP INFO *
     */
    public static String getDevivceAndAppInfo(Context context) {
        // Builds a plain-text report with three sections (device, firmware, app version), one
        // "Label: value" pair per line.
        String LINE_SEPARATOR = "\n";
        StringBuilder mDeviceAndAppDtls = new StringBuilder();

        String version = "";
        String versionCode = "";

        // If the app's own package cannot be found, the version name and code stay "", and the
        // report is still built, with empty values.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            // versionCode is an int, and concatenating it with "" turns it into a string, so 12
            // becomes "12".
            versionCode = pInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mDeviceAndAppDtls.append("************ DEVICE INFORMATION ************\n\n");
        mDeviceAndAppDtls.append("Brand: ");
        mDeviceAndAppDtls.append(Build.BRAND);
        mDeviceAndAppDtls.append(LINE_SEPARATOR);
        mDeviceAndAppDtls.append("Device: ");
        mDeviceAndAppDtls.append(Build.DEVICE);
        mDeviceAndAppDtls.append(LINE_SEPARATOR);
        mDeviceAndAppDtls.append("Model: ");
        mDeviceAndAppDtls.append(Build.MODEL);
        mDeviceAndAppDtls.append(LINE_SEPARATOR);
        mDeviceAndAppDtls.append("Id: ");
        mDeviceAndAppDtls.append(Build.ID);
        mDeviceAndAppDtls.append(LINE_SEPARATOR);
        mDeviceAndAppDtls.append("Product: ");
        mDeviceAndAppDtls.append(Build.PRODUCT);
        mDeviceAndAppDtls.append(LINE_SEPARATOR);

        mDeviceAndAppDtls.append("\n************ FIRMWARE ************\n");
        mDeviceAndAppDtls.append("SDK: ");
        // Build.VERSION.SDK is the API level as a string, which is the same value as
        // Build.VERSION.SDK_INT.
        mDeviceAndAppDtls.append(Build.VERSION.SDK);
        mDeviceAndAppDtls.append(LINE_SEPARATOR);
        mDeviceAndAppDtls.append("Release: ");
        mDeviceAndAppDtls.append(Build.VERSION.RELEASE);
        mDeviceAndAppDtls.append(LINE_SEPARATOR);
        mDeviceAndAppDtls.append("Incremental: ");
        mDeviceAndAppDtls.append(Build.VERSION.INCREMENTAL);
        mDeviceAndAppDtls.append(LINE_SEPARATOR);

        mDeviceAndAppDtls.append("\n************ APP INFO ************\n");
        mDeviceAndAppDtls.append("Version Name: ");
        mDeviceAndAppDtls.append(version);
        mDeviceAndAppDtls.append(LINE_SEPARATOR);
        mDeviceAndAppDtls.append("Version Code: ");
        mDeviceAndAppDtls.append(versionCode);
        mDeviceAndAppDtls.append(LINE_SEPARATOR);

        return mDeviceAndAppDtls.toString();
    }

    static String sSelectedText = "";
    static boolean isSuccess=false;

    /**
     * OPEN URL IN BROWSER *
     */
    public static void openStringUrl(Context mContext, String url) {
        // Uri.parse(null), or a URL that no installed app can open, throws. Both cases are caught
        // and only printed, so nothing tells the user.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            mContext.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TEXT INPUT LAYOUT TEXT CHANGE LISTENER  *
     */
    public static void addTextChangeListener(final TextInputLayout tiLayout) {
        // Clears the layout's error on every keystroke, so a validation message disappears as soon
        // as the user starts correcting the field. A TextInputLayout with no EditText is caught
        // here.
        try {
            tiLayout.getEditText().addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tiLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EDITTEXT EDITOR ACTION LISTENER *
     */
    public static void setEditTextAction(
            final Context mContext,
            EditText editText,
            final int clickEvent,
            final Runnable runnable
    ) {
        // Only key events fire the action: IME actions such as Done, which arrive with a null
        // event, do nothing. Returning false lets the system's default handling of the key
        // continue.
        try {
            // On the given key: hide the soft keyboard, then run the action
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (event != null) {
                        if (event.getKeyCode() == clickEvent) {
                            // The keyboard is hidden before the runnable runs, so the runnable
                            // sees the screen without the soft keyboard. mContext must be an
                            // Activity, otherwise hideKeyboard cannot find the focused view.
                            hideKeyboard(mContext);
                            runnable.run();
                        }
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SHARE APP LINK VIA SHARE INTENT *
     */
    public static void shareApp(Context ctx, String text) {
        String appPackageName = ctx.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + Uri.parse("market://details?id=" + appPackageName));
        sendIntent.setType("text/plain");
        // No chooser is wrapped around the intent, and ActivityNotFoundException is not caught if
        // nothing handles text/plain sends.
        ctx.startActivity(sendIntent);
    }


    public static void rateApp(Context ctx) {
        final String appPackageName = ctx.getPackageName();
        try {
            // Tries the store app's market: scheme first. Only when no app handles it does the
            // method fall back to the store's web page in a browser.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /*************************
     * DATE CONVERSION IN CUSTOM FORMAT
     ******************************/
    public static String convertFBDateFormat(Context context, String date, String convertFromFormat, String convertToFormat) {
        // Unlike convertDateFormat, this catches every Exception, so a bad pattern or a null date
        // also yields "" instead of throwing.
        String mDate = "";
        try {
            DateFormat inputDf = new SimpleDateFormat(convertFromFormat);
            Date result = inputDf.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat(convertToFormat);
            mDate = sdf.format(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDate;
    }

    /*CONVERT SINGLE DIGIT IN DOUBLE DIGIT*/
    public static String convertToTwoDigit(int input) {
        String twoDigit = "";
        try {
            // The "00" pattern pads to at least two digits and never truncates. For example, 7
            // becomes "07" and 123 stays "123".
            DecimalFormat currencyFormatter = new DecimalFormat("00");
            twoDigit = currencyFormatter.format(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return twoDigit;
    }

    /**
     * Formats the current local time as HH:mm. For example, 9:05 in the evening gives HOUR_OF_DAY
     * 21 and MINUTE 5, which become "21:05".
     */
    public static String getCurrentTime24Hrs() {
        String currentTime = "";
        try {
            Calendar c = Calendar.getInstance();
            int Hr24 = c.get(Calendar.HOUR_OF_DAY); //24 hour
            int Min = c.get(Calendar.MINUTE);
            currentTime = convertToTwoDigit(Hr24) + ":" + convertToTwoDigit(Min);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentTime;
    }

    /**
     * SHOW INTERNET ERROR SNACKBAR *
     */
    public static void showInternetErrorSnackBar(Context mContext) {
        try {
            View view = ((Activity) mContext).findViewById(android.R.id.content);
            // Because func is null, the "OK" action is not shown.
            showSnackBar(
                    mContext,
                    view,
                    getString(R.string.error_internet_connection,mContext),
                    null,
                    "OK",
                    Snackbar.LENGTH_LONG
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SHOW ERROR SNACKBAR *
     */
    public static void showErrorSnackBar(Context mContext) {
        try {
            View view = ((Activity) mContext).findViewById(android.R.id.content);
            showSnackBar(
                    mContext,
                    view,
                    "Something went wrong, please try again.",
                    null,
                    "OK",
                    Snackbar.LENGTH_LONG
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**********************************
     * EDITTEXT SHAKE ANIMATION *
     *******************************/
    public static void setEditTextAnimation(EditText ediText) {
        try {
            // Plays a 700 ms horizontal shake on the field, which is a visual cue to the user.
            YoYo.with(Techniques.Shake)
                    .duration(700)
                    .playOn(ediText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setViewClickAnimation(View v) {
        try {
            // Same 700 ms shake as setEditTextAnimation, but it accepts any View.
            YoYo.with(Techniques.Shake)
                    .duration(700)
                    .playOn(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*FORMAT FLOAT VALUE WITH TWO DECIMALS*/
    public static String convertToTwoDecimal(Float value) {
        // Always shows exactly two decimals, and the decimal separator follows the default locale.
        // For example, 3.14159f becomes "3.14". A null value is unboxed and throws.
        DecimalFormat currencyFormatter = new DecimalFormat("0.00");
        return currencyFormatter.format(value);
    }

    /*CONVERT FLOAT TO ZERO DECIMAL VALUE*/
    public static String convertToZeroDecimal(Float value) {
        // Rounds to a whole number using DecimalFormat's default half-even mode, so 2.5f becomes
        // "2" and 3.5f becomes "4".
        DecimalFormat currencyFormatter = new DecimalFormat("0");
        return currencyFormatter.format(value);
    }

    /*CONVERT HEIGHT IN CMS*/
    public static String convertHeightTo(int heightInFoot, int heightInInch, int heightInCms, boolean isConvertedToCms) {
        // Returns "" unless isConvertedToCms is true. The heightInCms argument is never read.
        String heightInCmsTest = "";
        double oneInch = 2.54;
        if (isConvertedToCms) {
            // Converts feet and inches to total inches, then to centimetres. For example, 5 ft 10
            // in gives 70 inches, times 2.54, which is 177.8 and formats as "177.80".
            float heightInInc = heightInFoot * 12 + heightInInch;
            double d = heightInInc * oneInch;
            try {
                heightInCmsTest = convertToTwoDecimal(Float.parseFloat(String.valueOf(d)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return heightInCmsTest;
    }

    /*CONVERT WEIGHT IN POUNDS*/
    public static String convertWeightTo(String weightInKg, String weightInPounds, boolean isConvertedToPounds) {
        // Returns "" unless isConvertedToPounds is true, and also when weightInKg is not a number.
        // weightInPounds is never read.
        String weight = "";
        double oneKg = 2.20462;
        if (isConvertedToPounds) {
            try {
                // For example, "70" kg times 2.20462 is 154.3234, which formats as "154.32".
                double wtInPounds = Double.valueOf(weightInKg) * oneKg;
                weight = convertToTwoDecimal(Float.parseFloat(String.valueOf(wtInPounds)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return weight;
    }

    /*GET BMI*/
    public static String getBMI(int heightInInches, String weightInKg) {
        // Stays "0" if weightInKg cannot be parsed. Zero height gives a division by zero:
        // Infinity, or NaN when the weight is also zero. That result does not throw, and it
        // reaches the formatter.
        String bmi = "0";

        double oneInch = 0.0254;
        try {
            double weightInDouble = Double.parseDouble(weightInKg);
            // BMI is kg divided by metres squared. For example, 70 inches times 0.0254 is 1.778 m,
            // and 1.778 squared is 3.161284, so 70 kg gives about 22.143, which formats as
            // "22.14".
            double heightInMts = Float.parseFloat(String.valueOf(heightInInches)) * oneInch;
            double bmiDouble = weightInDouble / (heightInMts * heightInMts);
            bmi = convertToTwoDecimal(Float.parseFloat(String.valueOf(bmiDouble)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmi;
    }

    /**
     * GET SCREEN RESOLUTION *
     */
    public static String getScreenResolutionReturnString(Context mCtx) {
        String screenResolution;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) mCtx).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Maps only the exact density constants. Low density shares the "MDPI" label, xxxhdpi
            // shares "XXHDPI", and any other value, such as tvdpi, falls back to "HDPI".
            int density = metrics.densityDpi;
            if (density == DisplayMetrics.DENSITY_HIGH) {
                screenResolution = "HDPI";
            } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
                screenResolution = "MDPI";
            } else if (density == DisplayMetrics.DENSITY_LOW) {
                screenResolution = "MDPI";
            } else if (density == DisplayMetrics.DENSITY_XHIGH) {
                screenResolution = "XHDPI";
            } else if (density == DisplayMetrics.DENSITY_XXHIGH) {
                screenResolution = "XXHDPI";
            } else if (density == DisplayMetrics.DENSITY_XXXHIGH) {
                screenResolution = "XXHDPI";
            } else {
                screenResolution = "HDPI";
            }
        } catch (Exception e) {
            // A Context that is not an Activity, or any other failure, returns "HDPI".
            screenResolution = "HDPI";
            e.printStackTrace();
        }
        return screenResolution;
    }

    /*CHECK INTERNET CONNECTION VIA WIFI*/
    public static boolean isConnectedToWifi(Context ctx) {
        // Looks only at the active default network and checks its type, not its connection state.
        // It returns false when there is no active network.
        ConnectivityManager connec = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
        boolean isConnected =false;
        if ((connec != null)&&(activeNetwork != null)) {
            isConnected = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return isConnected;
    }

    /*CHECK INTERNET CONNECTION VIA MOBILE CONNECTION*/
    public static boolean isConnectedToMobileData(Context ctx) {
        // Works like isConnectedToWifi, but returns true only when the active network is of the
        // mobile-data type.
        ConnectivityManager connec = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
        boolean isConnected =false;
        if ((connec != null)&&(activeNetwork != null)) {
            isConnected = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return isConnected;
    }
}
