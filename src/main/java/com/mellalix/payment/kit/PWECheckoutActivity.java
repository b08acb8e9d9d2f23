/*
 * Shows a hosted checkout page in a WebView and reports the outcome to the caller through
 * setResult. onCreate checks connectivity, reads the access_key and pay_mode extras, probes for
 * known host frameworks, picks a base URL from pay_mode and loads the pay page with these as query
 * parameters. Error dialogs, the back-press cancel dialog and finishWithCancel all end in
 * finishWithResult with result code 0, a result tag and a JSON payload string. Static helpers take
 * the activity as an argument to turn intent URLs into UPI links, launch a payment app and finish
 * on cancel; toUpiUrl writes the target app into the packageName field.
 */
package com.mellalix.payment.kit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lulu.in.R;

import java.util.HashMap;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PWECheckoutActivity extends AppCompatActivity {
    /**
     * Every finish path in this class uses this code, the same value as Activity.RESULT_CANCELED.
     */
    public static final int resultCanceled = 0;
    public String accessKey = "";
    /**
     * Replaced by the pay_mode extra in onCreate when extras are present; otherwise the production
     * default drives the URL choice.
     */
    public String payMode = "production";
    public String baseUrl = "https://pay.checkout.example";
    public Object helper;
    /**
     * Set to "Invalid Parameter" only after the extras step, so dialogs raised while reading
     * extras show this empty title.
     */
    public String errorTitle = "";
    public String errorMessage = "";
    /**
     * Written by toUpiUrl from the ;package= part of an intent URL.
     */
    public String packageName = "";
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwecoupons);
        FrameLayout rootView = findViewById(R.id.frame_layout);
        // Pads the root frame by the system bar insets so content is not drawn under the status or
        // navigation bars, and returns the insets unconsumed so child views still receive them.
        OnApplyWindowInsetsListener callback = (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        };
        ViewCompat.setOnApplyWindowInsetsListener(rootView, callback);
        helper = new Object();

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            boolean connected = false;
            // On API 23 and above the active network must report Wi-Fi, cellular or Ethernet
            // transport; older versions fall back to NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    connected = true;
                }
            } else {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                connected = activeNetwork != null && activeNetwork.isConnected();
            }

            // Returning here skips all WebView setup; the dialog's button then finishes the
            // activity with the error_server_error tag.
            if (!connected) {
                showErrorDialog("Server error occured.","Not Connected to internet !","error_server_error");
                return;
            }
        } else {
            showErrorDialog("Server error occured.","Not Connected to internet !","error_server_error");
            return;
        }

        webView = findViewById(R.id.webview_pwe_payment);
        WebSettings settings = webView.getSettings();
        // JavaScript has to be enabled for the page to reach the PwePayStatus interface added
        // further down.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        webView.setHapticFeedbackEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setOnLongClickListener(new WebViewLongClickListener());

        // With no extras, accessKey stays empty and payMode stays "production", so the validation
        // below fails on access_key.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                accessKey = extras.getString("access_key");
                payMode = extras.getString("pay_mode");
                // A missing key or an unknown mode such as "staging" throws into the first handler
                // below, which shows a retry dialog. A null pay_mode makes equals throw a
                // NullPointerException, which the second handler reports as "Unable to parse
                // parameters". In both cases onCreate keeps running afterwards.
                if (accessKey == null || accessKey.isEmpty()) {
                    throw new IllegalArgumentException("access_key is null or empty");
                }else if (!payMode.equals("prod") && !payMode.equals("production") && !payMode.equals("test") && !payMode.equals("dev")) {
                    throw new IllegalArgumentException("Invalid pay_mode");
                }
            } catch (IllegalArgumentException e) {
                errorMessage = e.getMessage();
                showErrorDialog(errorTitle,errorMessage,"retry_fail_error");
            } catch (Exception | Error e) {
                errorMessage = "Unable to parse parameters: " + e.getMessage();
                showErrorDialog(errorTitle,errorMessage,"retry_fail_error");
            }
        }
        webView.setWebChromeClient(new CheckoutWebChromeClient(0));
        CheckoutWebViewClient webViewClient = new CheckoutWebViewClient(this);
        webView.setWebViewClient(webViewClient);

        // Second validation pass: a false isValid leads to an "Invalid Parameter" dialog whose
        // message names the field that failed.
        boolean isValid = true;
        errorTitle = "Invalid Parameter";
        try {
            if (accessKey.equals("") || accessKey.isEmpty() || accessKey == null) {
                isValid = false;
                errorMessage = " access_key ,";
            }
        }catch (Exception | Error e) {
            // A null accessKey makes equals throw above and ends up here, marking access_key as
            // the bad field.
            isValid = false;
            errorMessage = " access_key ,";
        }
        try {
            if (payMode == null && (payMode.equals("prod") && !payMode.equals("production") && !payMode.equals("test") && !payMode.equals("dev"))){
                isValid = false;
                errorMessage = " pay_mode ";
            }
        } catch (Exception | Error e) {
            // A null payMode is dereferenced inside the condition above and lands here, marking
            // pay_mode as the bad field.
            isValid = false;
            errorMessage = " pay_mode ";
        }

        if(isValid) {
            // Registered under the name PwePayStatus so the loaded page's JavaScript can call into
            // this object.
            PayStatusInterface paymentStatus = new PayStatusInterface(this);
            webView.addJavascriptInterface(paymentStatus, "PwePayStatus");
            WebView loadUrl = webView;
            String identifier = accessKey;

            // Report which cross-platform framework hosts the SDK.
            String platformIdentifier;
            boolean isReactNative = false;
            boolean isFlutter = false;
            boolean isCapacitor = false;
            boolean isIonic = false;
            boolean isDotNet = false;
            // Class names are probed in a fixed order and the first match decides the
            // platform_identifier sent with the URL: React Native 6, Flutter 10, Capacitor 12,
            // Ionic or Cordova 8, a mono.runtime property 14, else 4. An app that bundles both
            // Flutter and Capacitor classes therefore reports 10.
            try {
                Class.forName("com.facebook.react.ReactInstanceManager");
                isReactNative = true;
            } catch (ClassNotFoundException e) {
            }
            if (isReactNative) {
                platformIdentifier = "6";
            } else {
                try {
                    // Never runs; keeps the ClassNotFoundException handler valid.
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    Class.forName("io.flutter.embedding.engine.FlutterEngineCache");
                    isFlutter = true;
                } catch (ClassNotFoundException e) {
                }
                if (isFlutter) {
                    platformIdentifier = "10";
                } else {
                    try {
                        Class.forName("com.getcapacitor.Capacitor");
                        isCapacitor = true;
                    } catch (ClassNotFoundException e) {
                    }
                    if (isCapacitor) {
                        platformIdentifier = "12";
                    } else {
                        try {
                            Class.forName("com.ionicframework.*");
                            isIonic = true;
                        } catch (ClassNotFoundException e) {
                        }
                        // The CORDOVA_PLATFORM system property also selects 8 when no Ionic class
                        // was found.
                        if (isIonic || System.getProperty("CORDOVA_PLATFORM") != null) {
                            platformIdentifier = "8";
                        } else {
                            String assemblyProductVersion = System.getProperty("mono.runtime");
                            isDotNet = assemblyProductVersion != null;
                            if (isDotNet) {
                                platformIdentifier = "14";
                            } else {
                                platformIdentifier = "4";
                            }
                        }
                    }
                }
            }

            // Sent as os_version with an "Android-" prefix, for example "Android-14".
            String operatingSystemVersion = Build.VERSION.RELEASE;
            Object environmentHelper = helper;
            String payment_env = payMode;
            environmentHelper.getClass();
            // Only "test" picks the test host; "prod", "production", "dev" and any other value
            // load the live host.
            if(payment_env.equals("prod") || payment_env.equals("production")){
                baseUrl = "https://pay.checkout.example";
            }else if (payment_env.equals("test")){
                baseUrl = "https://testpay.checkout.example";
            }else {
                baseUrl = "https://pay.checkout.example";
            }

            loadUrl.loadUrl(Uri.parse(baseUrl+"/v2/pay/" + identifier).buildUpon()
                    .appendQueryParameter("platform_identifier", platformIdentifier)
                    .appendQueryParameter("os_version", "Android-" + operatingSystemVersion)
                    .appendQueryParameter("sdk_version", "v2_06_25")
                    .build().toString());
        }else {
            showErrorDialog(errorTitle,errorMessage,"retry_fail_error");
        }
    }

    @Override
    public final void onBackPressed() {
        // Back press never finishes directly; the activity ends only if the user picks the cancel
        // link in the confirmation dialog.
        String paymentStatus = "Cancel Transaction";
        String message = "Are you sure you want to cancel this transaction?";
        showCancelDialog(paymentStatus, message);
    }

    public final void showCancelDialog(String paymentStatus, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.pwe_error_dialog, null);
        builder.setView(dialog_view);
        // Not cancelable, so the dialog can only be closed through its two buttons.
        builder.setCancelable(false);

        TextView title = dialog_view.findViewById(R.id.text_error_title);
        TextView body = dialog_view.findViewById(R.id.text_error_desc);
        Button tryAgain = dialog_view.findViewById(R.id.btn_alert_ok);
        TextView btnCancel = dialog_view.findViewById(R.id.btn_alert_cancel);

        // Underlines the cancel link by adding the underline flag to the paint flags it already
        // has.
        btnCancel.setPaintFlags(btnCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        Dialog alertDialog;
        // If the dialog cannot be created or shown, the activity finishes at once with
        // error_server_error so the caller still gets a result.
        try {
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            String paymentPayload = "Server error occured.";
            String payload = "Please try another transaction.";
            String _type = "error_server_error";
            finishWithError(paymentPayload, payload, _type);
            return;
        }

        title.setText(paymentStatus);
        body.setText(message);

        // The main button only closes the dialog and keeps the payment page open. The underlined
        // link finishes with the user_cancelled tag and an empty JSON object "{}" as payload.
        tryAgain.setOnClickListener(view -> { alertDialog.cancel(); });
        btnCancel.setOnClickListener(view -> {
            JSONObject responseJson = new JSONObject();
            String result = "user_cancelled";
            String paymentResponse = responseJson.toString();
            finishWithResult(resultCanceled, result, paymentResponse);
        });
    }

    public final void showErrorDialog(String title, String message, String _result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.pwe_error_dialog, null);
        builder.setView(dialog_view);
        builder.setCancelable(false);

        TextView error_title = dialog_view.findViewById(R.id.text_error_title);
        TextView error_message = dialog_view.findViewById(R.id.text_error_desc);
        Button tryAgain = dialog_view.findViewById(R.id.btn_alert_ok);
        TextView btnCancel = dialog_view.findViewById(R.id.btn_alert_cancel);

        tryAgain.setText("Try Again");
        // INVISIBLE rather than GONE, so the hidden link still takes up its space in the layout.
        btnCancel.setVisibility(View.INVISIBLE);

        AlertDialog alertDialog;
        try {
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            String paymentStatus = "Server error occured.";
            String message1 = "Please try another transaction.";
            String _type = "error_server_error";
            finishWithError(paymentStatus, message1, _type);
            return;
        }

        error_title.setText(title);
        error_message.setText(message);

        // The button closes the dialog and finishes the activity, passing title and message as the
        // error JSON and _result as the result tag.
        tryAgain.setOnClickListener(view -> {
            alertDialog.cancel();
            String paymentStatus = title;
            String message2 = message;
            finishWithError(paymentStatus, message2,_result);
        });
    }

    public final void finishWithError(String title, String message, String _result) {
        // For example, ("Server error occured.", "Please try another transaction.") gives
        // {"error":"Server error occured.","error_msg":"Please try another transaction."}; if a
        // put fails, the entries added so far are sent.
        JSONObject responseJson = new JSONObject();

        try {
            responseJson.put("error", title);
            responseJson.put("error_msg", message);
        } catch (JSONException e) {

        }
        String result = _result;
        String payload = responseJson.toString();
        finishWithResult(resultCanceled, result, payload);
    }

    /**
     * The caller reads the outcome from the "result" and "payment_response" extras; finish runs
     * right after setResult so this result is the one delivered.
     */
    public final void finishWithResult(int resultCode, String _result, String payload) {
        Intent intent = new Intent();
        intent.putExtra("result", _result);
        intent.putExtra("payment_response", payload);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Returns null when the URL has no package_name query parameter or parsing throws; the error
     * is only logged.
     */
    public static String extractPackageName(PWECheckoutActivity pweCheckoutActivity, String url) {
        String packageName = null;
        try {
            Uri uri = Uri.parse(url);
            packageName = uri.getQueryParameter("package_name");
        } catch (Exception e) {
            Log.e("Exception", "Error extracting package name: " + e.getMessage(), e);
        }
        return packageName;
    }

    /**
     * With a package name the intent goes straight to that app; without one a chooser titled "Pay
     * with..." lets the user pick. Any failure, such as no app handling the URI, is only logged.
     */
    public static void launchIntent(PWECheckoutActivity pweCheckoutActivity, String upiUrl, String packageName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(upiUrl));
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
                pweCheckoutActivity.startActivity(intent);
            } else {
                Intent chooserIntent = Intent.createChooser(intent, "Pay with...");
                pweCheckoutActivity.startActivity(chooserIntent);
            }
        } catch (Exception e) {
            Log.e("Exception :", e.toString());
        }
    }

    public static String toUpiUrl(PWECheckoutActivity pweCheckoutActivity, String url) {
        String upiUrl = "";
        try {
            if (url.startsWith("intent")) {
                int index = url.lastIndexOf(";package=");
                int index2 = url.lastIndexOf(";S.browser_fallback_url=");
                pweCheckoutActivity.packageName = url.substring(index + 9, index2);
                upiUrl = url.split("#Intent")[0].replace("intent", "upi");
            }
        } catch (Exception e) {
            Log.e("Exception",e.getMessage());
            // Any exception, such as substring failing when the markers are missing, yields null
            // rather than the empty string.
            upiUrl = null;
        }
        return upiUrl;
    }

    public static void finishWithCancel(PWECheckoutActivity pweCheckoutActivity, String responseJson) {
        String paymentResponse = responseJson;
        String accessKey = pweCheckoutActivity.accessKey;

        // Keys containing "autocollect" pass the response through unchanged. Other keys send only
        // its final_response field, or an empty string if that field is absent; if the JSON cannot
        // be parsed, the original string is sent.
        if (!accessKey.startsWith("autocollect") && !accessKey.contains("autocollect")) {
            try {
                JSONObject jsonObject = new JSONObject(responseJson);
                paymentResponse = jsonObject.optString("final_response", "");
            } catch (JSONException e) {
                Log.e("JSONException", "Error parsing responseJson", e);
            }
        }
        pweCheckoutActivity.finishWithResult(resultCanceled, "user_cancelled", paymentResponse);
    }
}
