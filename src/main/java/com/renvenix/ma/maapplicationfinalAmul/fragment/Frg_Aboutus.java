/*
 * Shows the about-us web page inside a WebView. On create it sets the top bar and header. When a
 * connection is available, it then posts GetAboutUsUrl with the culture id. On success, the
 * returned Data string replaces the stored address, and on either success or error loadAboutUs
 * opens whatever address is stored. Without a connection the request is skipped and the stored
 * address is tried directly.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import org.json.JSONObject;

/**
 * Shows the society's information page. Online, its address is asked from the server and kept in
 * PREF_ABOUT_US_URL; offline, the kept address is shown.
 */
public class Frg_Aboutus extends Frg_Main {

    private WebView webViewAboutUs;

    public static Frg_Aboutus newInstance(Bundle bundle) {
        Frg_Aboutus fragment = new Frg_Aboutus();
        fragment.setArguments(bundle);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.frg_aboutus, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        // Any failure during setup, including building the request, is logged, and the view is
        // still returned as far as it was set up.
        try {
            getParent().hideHeaderSpinner();
            getParent().setHeaderTextMsg(getLocalizationText("aboutus"));
            webViewAboutUs = (WebView) view.findViewById(R.id.webViewAboutUs);
            // Links open inside the page rather than in a browser.
            webViewAboutUs.setWebViewClient(new WebViewClient());
            if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                getAboutUsUrl();
            } else {
                loadAboutUs();
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
        return view;
    }

    private void getAboutUsUrl() throws Exception {
        JSONObject requestObj = new JSONObject();
        requestObj.put("CultureId", getParent().param_Culture());

        getParent().postData("GetAboutUsUrl", requestObj, "", new OnApiListener() {
            @Override
            public void onSucess(JSONObject result) {
                // An answer without Data stores an empty string, which overwrites any older
                // address and leaves the page blank.
                PreferenceHelper.putString(Constant.PREF_ABOUT_US_URL, result.optString(Constant.DATA, ""));
                loadAboutUs();
            }

            @Override
            public void onError(int code, Object result) {
                // On error the address kept from an earlier success, if any, is still loaded.
                loadAboutUs();
            }
        });
    }

    private void loadAboutUs() {
        String url = PreferenceHelper.getString(Constant.PREF_ABOUT_US_URL, "");
        // An empty stored address, as on a first run with no successful request, loads nothing.
        if (url.length() > 0) {
            webViewAboutUs.loadUrl(url);
        }
    }
}
