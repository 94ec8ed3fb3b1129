package com.renvenix.ma.maapplicationfinalAmul.networking;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes the stack trace of an uncaught exception to a file in localPath, then hands the exception
 * on to the handler that was installed before. No report is uploaded.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final String localPath;

    public CustomExceptionHandler(String localPath, String url) {
        this.localPath = localPath;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (localPath != null) {
            try {
                StringWriter stackTrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace));
                File dir = new File(localPath);
                dir.mkdirs();
                FileWriter writer = new FileWriter(new File(dir, System.currentTimeMillis() + ".stacktrace"));
                writer.write(stackTrace.toString());
                writer.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
