/*
 * Shows a marketplace web app inside a WebView. The start page is keyed by the user and device ids
 * kept in preferences. The chrome client grants location prompts and answers page file inputs with
 * a chooser that offers a camera capture into a new picture file alongside any openable content.
 * mStartForResult turns the chosen item into Uri values for the static filePathCallback, then
 * clears it. The WebView client hands messaging-app links and short links to other apps, while
 * back, up and the cross button step back in the page or reach the dashboard before asking to
 * leave.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.dialog.CustomProgressDialog;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.networking.Internet;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Act_AnimalBuy extends BaseActivity implements View.OnClickListener {
    private WebView webViewAnimalBuy;
    ImageView imgCross;
    /**
     * Set from the "FromLauncher" extra; when true, each confirmed exit and each successful logout
     * starts Act_Main before finish, so the user lands on the main screen.
     */
    boolean fromLauncher;
    /**
     * Holds "file:" plus the absolute path of the latest capture file made in onShowFileChooser;
     * used as the result when the returned intent carries neither clip data nor a data string.
     */
    private String cam_path = "";
    String url = "";
    /**
     * Static, so it is shared by every instance; it carries the pending WebView callback from
     * onShowFileChooser to the result handler and is set to null after each answer, so a callback
     * is answered once.
     */
    private static ValueCallback<Uri[]> filePathCallback;

    /**
     * Receives the chooser result: a cancel sends null to the page, and an OK result is turned
     * into Uri values from one of three sources, namely the capture file, clip data items, or a
     * single data string or thumbnail.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            GlobalUtils.getInstance().log("@API", "ActivityResultLauncher - " + filePathCallback);

            Uri[] results = null;
            // Cancelling must still answer the callback with null, or the page's file input would
            // wait for an answer and not open again.
            if (result.getResultCode() == RESULT_CANCELED) {
                try {
                    if (filePathCallback != null)
                        filePathCallback.onReceiveValue(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                filePathCallback = null;
                return;
            } else if (result.getResultCode() == RESULT_OK) {
                // Nothing is pending, so there is nowhere to deliver the result.
                if (filePathCallback == null) return;

                ClipData mClipData = null;
                String mCapturedImageURI = null;

                // A camera capture with EXTRA_OUTPUT may return no intent data; the exception then
                // leaves both values null, which selects the capture file branch below.
                try {
                    mClipData = result.getData().getClipData();
                    mCapturedImageURI = result.getData().getDataString();
                } catch (Exception ignored) {
                    mClipData = null;
                }

                // The camera wrote straight into the file passed as EXTRA_OUTPUT, so the result is
                // that file's Uri.
                if (mClipData == null && mCapturedImageURI == null && cam_path != null)
                    results = new Uri[]{Uri.parse(cam_path)};
                else if (mClipData != null) {
                    GlobalUtils.getInstance().log("@API", "clipData:- " + mClipData);
                    results = new Uri[mClipData.getItemCount()];

                    for (int i = 0; i < mClipData.getItemCount(); i++) {
                        ClipData.Item item = mClipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                } else {
                    //camera in webView
                    try {
                        // For a picked document there is usually no "data" extra, so this throws,
                        // the catch swallows it and the data string read above is used; if a
                        // thumbnail bitmap is present, it is stored in the media store and that
                        // new Uri replaces the data string.
                        Bitmap photo = (Bitmap) result.getData().getExtras().get("data");

                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                        mCapturedImageURI = MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null);

                    } catch (Exception e) {
                    }
                    results = new Uri[]{Uri.parse(mCapturedImageURI)};
                }
            }
            // Delivers the array and clears the callback so the next file input starts fresh.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    });

    /**
     * Reads the launcher flag first, then runs initView before initOnClick, because initOnClick
     * uses the views that initView looks up; any exception is only logged, so the screen stays
     * open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_animal_buy);

        Intent intent = getIntent();
        if (intent.hasExtra("FromLauncher")) {
            fromLauncher = intent.getExtras().getBoolean("FromLauncher");
        }

        try {
            initView();
            initOnClick();

        } catch (Exception e) {
            GlobalUtils.getInstance().log(Act_AnimalBuy.class.getSimpleName(), e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalUtils.getInstance().log("@API - " + Act_AnimalBuy.class.getSimpleName(), "onPause");
    }

    /**
     * Creates and shows a localized loading dialog kept in the inherited customProgressDialog
     * field.
     */
    private void initVariables() {
        customProgressDialog = new CustomProgressDialog(this, getLocalizationText("Loading") + "...");
        customProgressDialog.show();
    }

    /**
     * Back while the page has history goes back one page and consumes the key; otherwise the key
     * falls through to the activity's own handling.
     */
    private void initOnClick() {
        webViewAnimalBuy.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewAnimalBuy.canGoBack()) {
                    webViewAnimalBuy.goBack();
                    return true;
                }
                return false;
            }
        });

        imgCross.setOnClickListener(this);
    }

    private void hideDialog() {
        hideRequestDialog();
    }

    /**
     * Looks up the views and, only when a connection is present, configures and loads the WebView;
     * offline, the view stays empty.
     */
    private void initView() {
        webViewAnimalBuy = findViewById(R.id.webViewAnimalBuy);
        imgCross = findViewById(R.id.imgCross);

        if (checkInternetConnection(this)) {

            // The start page path ends with the stored user id and device id, in that order.
            url = "https://market.example/splashscreen/" + PreferenceHelper.getString("PREF_ANIMAL_USER_ID") + "/" + PreferenceHelper.getString("PREF_ANIMAL_DEVICE_ID");

            try {
                WebSettings webSettings = webViewAnimalBuy.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setGeolocationEnabled(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setAllowContentAccess(true);
                // Pages loaded from file URLs may not read other files or cross-origin content.
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setMediaPlaybackRequiresUserGesture(false);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDatabaseEnabled(true);
                // No cache, plus the clearCache and clearHistory calls below, make each opening
                // load fresh content with an empty back history.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setGeolocationDatabasePath(getContext().getFilesDir().getPath());
                webViewAnimalBuy.setVerticalScrollBarEnabled(true);
                webViewAnimalBuy.setHorizontalScrollBarEnabled(true);
                webViewAnimalBuy.getSettings().setBuiltInZoomControls(true);
                webViewAnimalBuy.clearCache(true);
                webViewAnimalBuy.clearHistory();
                webViewAnimalBuy.clearFocus();

                GlobalUtils.getInstance().log("@api", "Animal Dashboard URL ==> " + url);

                try {
                    // onCreate already runs on the UI thread, so this Runnable runs at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webViewAnimalBuy.loadUrl(url);
                        }
                    });
                } catch (Exception ignored) {
                }

                webViewAnimalBuy.setWebViewClient(new xWebViewClient());

                // One chrome client serves both location requests and file inputs, since a WebView
                // keeps only the last client set.
                webViewAnimalBuy.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onGeolocationPermissionsShowPrompt(String origin,
                                                                   GeolocationPermissions.Callback callback) {
                        // Grants location to every asking origin for this request only, since the
                        // retain flag is false.
                        callback.invoke(origin, true, false);
                    }

                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        // Stored in the static field so the result handler can answer it later.
                        Act_AnimalBuy.filePathCallback = filePathCallback;

                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File file = null;

                        try {
                            // If the file cannot be created, file stays null and the chooser
                            // offers only the content picker.
                            file = create_image();
                            takePictureIntent.putExtra("PhotoPath", cam_path);
                        } catch (IOException ex) {
                            GlobalUtils.getInstance().log("@API", "Image file creation failed. " + ex);
                        }


                        if (file != null) {
                            // The authority is the package name plus ".provider" and must match a
                            // FileProvider declared for this app, or this call throws.
                            Uri photoURI = FileProvider.getUriForFile(Act_AnimalBuy.this, getPackageName() + ".provider", file);
                            cam_path = "file:" + file.getAbsolutePath();
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        } else
                            takePictureIntent = null;

                        // Any openable content of any type can be picked.
                        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        contentSelectionIntent.setType("*/*");

                        Intent[] intentArray;
                        if (takePictureIntent != null) {
                            intentArray = new Intent[]{takePictureIntent};
                        } else
                            intentArray = new Intent[0];

                        // The content picker is the main choice and the camera, when a file
                        // exists, is added as an extra initial choice.
                        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                        mStartForResult.launch(chooserIntent);

                        // Returning true tells the WebView that this app will answer the callback
                        // itself.
                        return true;
                    }
                });
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Builds a name such as img_ followed by the yyyy_MM_dd_HH_mm_ss time and an underscore;
     * createTempFile appends a unique suffix and ".jpg" and creates the file in the public
     * Pictures directory.
     */
    private File create_image() throws IOException {
        String timeStamp =
                new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * The toolbar up arrow follows the same path as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        // Steps back only when the WebView has focus and history; otherwise asks before leaving.
        if (webViewAnimalBuy.isFocused() && webViewAnimalBuy.canGoBack()) {
            webViewAnimalBuy.goBack();
        } else {
            PSDialogUtils.getInstance().showAlertDialog(getContext()
                    , "" + getLocalizationText("Confirm")
                    , "" + getLocalizationText("wanttoexit")
                    , "" + getLocalizationText("ok")
                    , "" + getLocalizationText("cancel")
                    , true
                    , new com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                            // Opened from the launcher, so the main screen is started before this
                            // one closes.
                            if (fromLauncher) {
                                startActivity(new Intent(Act_AnimalBuy.this, Act_Main.class));
                            }
                            finish();
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        }

    }


    @Override
    public void onClick(View v) {
        // The cross button first sends any page other than the dashboard to the dashboard for the
        // same user and device; on the dashboard, or when no URL is loaded yet, it asks to leave.
        if (v.getId() == R.id.imgCross) {
            if (webViewAnimalBuy.getUrl() != null && webViewAnimalBuy.getUrl().length() > 0 && !webViewAnimalBuy.getUrl().contains("https://market.example/mobiledashboard")) {
                webViewAnimalBuy.loadUrl("https://market.example/mobiledashboard/" + PreferenceHelper.getString("PREF_ANIMAL_USER_ID") + "/" + PreferenceHelper.getString("PREF_ANIMAL_DEVICE_ID"));
            } else {

            PSDialogUtils.getInstance().showAlertDialog(getContext()
                    , "" + getLocalizationText("Confirm")
                    , "" + getLocalizationText("wanttoexit")
                    , "" + getLocalizationText("ok")
                    , "" + getLocalizationText("cancel")
                    , true
                    , new com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                            if (fromLauncher) {
                                startActivity(new Intent(Act_AnimalBuy.this, Act_Main.class));
                            }

                            finish();
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        }

        }

    }

    /**
     * Decides which links leave the WebView: messaging-app links and short links go to other apps,
     * and all others load in place.
     */
    private class xWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            webViewAnimalBuy.stopLoading();
            GlobalUtils.getInstance().log("@API", "WebView URL:- " + url);

            // Messaging links open in an external app through ACTION_VIEW; if no app handles them,
            // a short message is shown instead and the page stays.
            if (url.startsWith("whatsapp://") || url.startsWith("whatsapp:") || url.startsWith("https://api.whatsapp.com/") || url.startsWith("https://wa.me/")) {
                webViewAnimalBuy.stopLoading();
                try {
                    Intent whatsIntent = new Intent();
                    whatsIntent.setAction(Intent.ACTION_VIEW);
                    whatsIntent.setData(Uri.parse(url));
                    startActivity(whatsIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Act_AnimalBuy.this, "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (url.startsWith("https://tinyurl.com/")) {
                webViewAnimalBuy.stopLoading();
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, url);
                share.setType("text/plain");
                Intent chooser = Intent.createChooser(share, null);
                startActivity(chooser);
                return true;
            } else
                return false;        //tells the WebView to handle it
        }

        /**
         * Logs each page start for tracing.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            GlobalUtils.getInstance().log("@API", "On Page Started:- " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    /**
     * Checks the network before the logout request; offline, only an informative dialog with a
     * single OK button is shown.
     */
    private void sendAnimalBuySellLogoutPage() {
        if (Internet.isNetworkConnected(Act_AnimalBuy.this)) {
            sendAnimalBuySellLogOut();
        } else {
            PSDialogUtils.getInstance().showAlertDialog(Act_AnimalBuy.this
                    , "" + getLocalizationText("Message")
                    , "" + getLocalizationText("checkinternetconnectionmessage")
                    , "" + getLocalizationText("ok")
                    , null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        }
    }

    /**
     * Posts the device id and the stored user id to the logout endpoint; a success response is
     * parsed by handleAnimalBuySellLogout, and an error shows a generic retry message.
     */
    private void sendAnimalBuySellLogOut() {
        try {

            JSONObject mMainJson = new JSONObject();
            mMainJson.put("deviceId", GlobalUtils.getInstance().getDeviceId());
            mMainJson.put("UserId", PreferenceHelper.getString("PREF_ANIMAL_USER_ID"));

            postDataAnimalBuySell("https://market-api.example/v1/api/", "Authentication/LogoutFarmer", mMainJson, "", false, true, false, new OnApiListener() {
                @Override
                public void onSucess(JSONObject response) throws JSONException {
                    handleAnimalBuySellLogout(response.toString());
                }

                @Override
                public void onError(int code, Object response) {
                    PSDialogUtils.getInstance().showAlertDialog(Act_AnimalBuy.this
                            , "" + getLocalizationText("Message")
                            , "There is something went wrong, Please try again."
                            , "" + getLocalizationText("ok")
                            , null, false, new onAlertCallbackListener() {
                                @Override
                                public void onPositive() {
                                }

                                @Override
                                public void onNegative() {
                                }
                            });
                }
            }, null);

        } catch (Exception eee) {
            GlobalUtils.getInstance().logStacktrace(eee);
        }
    }

    /**
     * Leaves the screen only when the response's "data" flag is true; a missing flag counts as
     * false and shows the retry dialog, and a response that fails to parse is only logged.
     */
    private void handleAnimalBuySellLogout(String strResponse) {
        try {
            JSONObject mMainJson = new JSONObject(strResponse);

            boolean data = mMainJson.optBoolean("data", false);

            if (data) {
                if (fromLauncher) {
                    startActivity(new Intent(Act_AnimalBuy.this, Act_Main.class));
                }

                finish();
            } else {
                PSDialogUtils.getInstance().showAlertDialog(this
                        , "" + getLocalizationText("Message")
                        , getLocalizationText("There is something went wrong, Please try again.")
                        , "" + getLocalizationText("ok")
                        , null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
            }
        } catch (Exception ee) {
            GlobalUtils.getInstance().logStacktrace(ee);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This is true for any back key event whatever its action. Back is consumed in both
        // branches, so it goes back in history or, on the first page, asks through onBackPressed
        // before leaving.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_BACK)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webViewAnimalBuy.canGoBack()) {
                        webViewAnimalBuy.goBack();
                    } else {
                        onBackPressed();
                    }
                    return true;
                default:
                    // Keys other than back keep the default handling.
                    return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
