/*
 * Accepts a TLS host name only when it is in a fixed list or is the host of the configured API
 * base URL, and the platform default verifier also accepts it for the session.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyHostNameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The list is rebuilt on every call, so a change to the API base URL takes effect on the
        // next connection.
        ArrayList<String> arrHostNames = new ArrayList<String>();
        arrHostNames.add("api1.service.example");
        arrHostNames.add(getHostName(GlobalUtils.getInstance().getAPIBaseUrl()));
        arrHostNames.add("api2.service.example");
        arrHostNames.add("web2.service.example");
        arrHostNames.add("api3.service.example");
        arrHostNames.add("web3.service.example");
        arrHostNames.add("qa.api4.service.example");
        arrHostNames.add("api4.service.example");
        arrHostNames.add("web4.service.example");
        arrHostNames.add("api.crashlytics.com");
        arrHostNames.add("settings.crashlytics.com");
        return arrHostNames.contains(hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Returns the host part of a URL string. Any parse failure falls back to the first fixed host
     * instead of throwing, so verify always gets a list entry.
     */
    public String getHostName(String Url) {
        try {
            return new URL(Url).getHost();
        } catch (Exception ex) {
        }
        return "api1.service.example";
    }
}
