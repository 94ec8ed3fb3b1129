package com.google.firebase.perf.network;

import java.io.IOException;

/**
 * Stand-in for Firebase Performance (not available outside Google's SDK): the app only asks it to
 * instrument a URL connection, so this hands back the connection it is given, unmeasured.
 */
public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
