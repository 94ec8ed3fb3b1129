/*
 * Downloads each entry of a list of URL and file-path pairs over HTTPS on an AsyncTask worker
 * thread, reporting through a listener. onPreExecute asks the listener to show its dialog.
 * doInBackground fetches every valid entry into a temp file beside its target, moves it into
 * place, and raises success or failure for each file. onPostExecute hides the dialog and signals
 * completion. Each connection uses a newly initialised SSL context and MyHostNameVerifier.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.renvenix.ma.maapplicationfinalAmul.dialog.CustomProgressDialog;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onDownloadFileListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class DownloadFile extends AsyncTask<String, Void, Boolean> {

    private onDownloadFileListener listener;
    public ArrayList<DownloadFileInfo> fileList;
    CustomProgressDialog dialog;

    public class NullHostNameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public DownloadFile(ArrayList<DownloadFileInfo> fileList, onDownloadFileListener listener) {
        this.fileList = fileList;
        this.listener=listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A failure to show the dialog is only logged, so the download still starts.
        try {
            listener.onToggleDialog(true);
        }catch (Exception ex){
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Runs on the worker thread, so the per-file listener callbacks below are invoked off the main
     * thread too. The varargs are never read and work comes only from fileList. It returns true
     * for a null or empty list and after the loop even when some files failed. It returns false
     * only when an exception escapes the per-file IOException handler.
     */
    @Override
    protected Boolean doInBackground(String... url) {
        try
        {
            if (fileList != null && !fileList.isEmpty()) {
                for (DownloadFileInfo df : fileList) {
                    // Entries with a null or empty URL or path are skipped with no callback at
                    // all.
                    if (df.haseValidData()) {
                        String strurl = df.url;
                        String strFilePath = df.filePath;

                        File DownloadedFile = new File(strFilePath);
                        tempFilePath = DownloadedFile.getParentFile().getPath() + "/temp" + DownloadedFile.getName();
                        File splittedFile;
                        File redirctFile = new File(strFilePath);
                        File parentFile = redirctFile.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        // download into a temporary file first, then move it over the target
                        splittedFile = new File(parentFile, "temp" + redirctFile.getName());
                        // A stale temp file left from an earlier run is removed, so each download
                        // starts from an empty file.
                        if (splittedFile.exists()) {
                            splittedFile.delete();
                        }
                        try {
                            splittedFile.createNewFile();
                            boolean isFileDownloaded = downloadFile(strurl, splittedFile);
                            if (isFileDownloaded) {
                                // For a target /data/x/rates.json the temp file is
                                // /data/x/temprates.json. The old target is removed before the
                                // rename so the download replaces it, and after a successful
                                // rename the following delete finds nothing left to remove.
                                if (redirctFile.exists()) {
                                    redirctFile.delete();
                                }
                                redirctFile.createNewFile();
                                splittedFile.renameTo(redirctFile);
                                splittedFile.delete();
                                listener.onDownloadFileSuccess();
                            }else{
                                listener.onDownloadFileFailed();
                            }
                        } catch (IOException e) {
                            GlobalUtils.getInstance().logStacktrace(e);
                            listener.onDownloadFileFailed();
                        }
                    }
                }
                return true;
            }
        }catch (Exception ex)
        {
            GlobalUtils.getInstance().logStacktrace(ex);
            return false;
        }
        return true;
    }

    /**
     * Runs on the main thread after doInBackground. The dialog is closed and onDownloadCompleted
     * is raised whatever the result, including after failures.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        listener.onToggleDialog(false);
        listener.onDownloadCompleted();
    }
    String tempFilePath = "";
    /**
     * Read buffer size: 1024 * 1024 = 1,048,576 bytes.
     */
    private int MEGABYTE = 1024 * 1024;

    /**
     * Copies the body at strURL into destfile and returns true, or false on any exception. Because
     * the connection is cast to HttpsURLConnection, a plain http URL ends in a ClassCastException
     * and so returns false. A partly written destfile stays behind; the caller moves it into place
     * only on true.
     */
    public boolean downloadFile(String strURL, File destfile) {
        try {
            URL url = new URL(strURL);


            HttpsURLConnection conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            SSLContext ssl_ctx = null;
            try {
                // SSLContext.init with null key and trust managers uses the platform defaults, and
                // this context's socket factory is what the connection uses.
                ssl_ctx = SSLContext.getInstance("SSL");
                ssl_ctx.init(null, null, new SecureRandom());
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
                GlobalUtils.getInstance().log("SSLException== ", e.getMessage() + "");
            }
            conn.setSSLSocketFactory(ssl_ctx.getSocketFactory());
            // The host must both appear in MyHostNameVerifier's list and pass the default
            // verifier.
            conn.setHostnameVerifier(new MyHostNameVerifier());
            conn.connect();
            // Both streams are closed and the connection released, also when a read or write fails.
            try (InputStream in = conn.getInputStream(); FileOutputStream fout = new FileOutputStream(destfile)) {
                byte[] buffer = new byte[MEGABYTE];
                int b;
                conn.getContentLength();
                // read returns -1 at end of stream, which ends the loop, and only the b bytes
                // actually read are written from each chunk.
                while ((b = in.read(buffer)) > 0) {
                    fout.write(buffer, 0, b);
                }
            } finally {
                conn.disconnect();
            }
            return true;
        } catch (FileNotFoundException ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
            return false;
        } catch (MalformedURLException ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
            return false;
        } catch (IOException ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
            return false;
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
            return false;
        }
    }
}
