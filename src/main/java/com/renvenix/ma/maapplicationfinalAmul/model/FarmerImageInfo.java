package com.renvenix.ma.maapplicationfinalAmul.model;

import android.content.Context;

import com.renvenix.ma.maapplicationfinalAmul.global.Constant;

import java.io.File;

/**
 * Where a farmer's profile photo comes from and where it is kept on the device. The image path is
 * a server path ("/Images/12.jpg"), a full URL, "/" + farmer code for a photo saved here, or the
 * full local path of such a photo; each maps to one file in the app's AmulFarmerApp folder.
 */
public class FarmerImageInfo {
    private String imagePath;
    private String directoryPath;

    public FarmerImageInfo(String imagePath, Context context) {
        this.imagePath = imagePath == null ? "" : imagePath.trim();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        directoryPath = new File(base, Constant.FOLDER_NAME).getPath();
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    /**
     * The last part of the image path, with ".jpg" added when it has no extension. Empty when
     * there is no image.
     */
    public String getFileName() {
        String name = imagePath.substring(imagePath.lastIndexOf('/') + 1);
        if (name.length() > 0 && !name.contains(".")) {
            name = name + Constant.IMAGE_EXT;
        }
        return name;
    }

    public String getFilePath() {
        String name = getFileName();
        return name.length() == 0 ? "" : new File(directoryPath, name).getPath();
    }

    /**
     * Server paths are on the API host. Empty when there is no image or the photo was saved here.
     */
    public String getFileUrl() {
        if (imagePath.length() == 0 || imagePath.startsWith(directoryPath)) {
            return "";
        }
        if (imagePath.startsWith("http")) {
            return imagePath;
        }
        return "https://" + Constant.URL + (imagePath.startsWith("/") ? "" : "/") + imagePath;
    }

    public boolean isImageExist() {
        String path = getFilePath();
        return path.length() > 0 && new File(path).exists();
    }
}
