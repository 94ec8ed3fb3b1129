/*
 * Holds one download request, a source URL and a destination file path, which DownloadFile reads
 * directly through the package-private fields.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi;

public class DownloadFileInfo {
    String url;
    String filePath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public DownloadFileInfo() {
        setFilePath("");
        setUrl("");
    }

    public DownloadFileInfo(String strUrl, String strFilePath) {
        setUrl(strUrl);
        setFilePath(strFilePath);
    }

    /**
     * True only when url and filePath are both non-null and non-empty. The no-argument constructor
     * sets both to empty strings, so such an object stays invalid until both setters are called.
     */
    public boolean haseValidData() {
        if (url == null || url.length() == 0) {
            return false;
        }
        if (filePath == null || filePath.length() == 0) {
            return false;
        }
        return true;
    }
}
