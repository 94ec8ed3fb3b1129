/*
 * Builds local file paths and keeps download URLs for a user manual in Gujarati and English.
 * Setters return this so a caller can chain them, and the path getters join the external storage
 * root, the directory name and a file name.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import android.os.Environment;

import java.io.Serializable;

public class UserManaulPaths implements Serializable {
	private static final long serialVersionUID = 3328021286404289529L;
	/**
	 * Read once when the object is created; a deserialized instance keeps the root stored in the
	 * stream instead of reading it again.
	 */
	private String basePath = Environment.getExternalStorageDirectory().getPath();
	private String directoryName;
	private String gujaratiFileName;
	private String englishFileName;
	private String gujaratiFileUrl;
	private String englishFileUrl;

	public UserManaulPaths setDirectoryName(String directoryName) {
		this.directoryName = directoryName;
		return this;
	}

	public String getDirectoryPath() {
		// With root /sdcard and directoryName manuals this gives /sdcard/manuals/; an unset
		// directoryName yields /sdcard/null/.
		return basePath + "/" + directoryName + "/";
	}

	public String getGujaratiFileName() {
		return gujaratiFileName;
	}

	public String getEnglishFileName() {
		return englishFileName;
	}

	public String getGujaratiFileUrl() {
		return gujaratiFileUrl;
	}

	public String getEnglishFileUrl() {
		return englishFileUrl;
	}

	public UserManaulPaths setGujaratiFileName(String gujaratiFileName) {
		this.gujaratiFileName = gujaratiFileName;
		return this;
	}

	public String getGujaratiFilePath() {
		return getDirectoryPath() + getGujaratiFileName();
	}

	public String getEnglishFilePath() {
		return getDirectoryPath() + getEnglishFileName();
	}

	public UserManaulPaths setEnglishFileName(String englishFileName) {
		this.englishFileName = englishFileName;
		return this;
	}

	public UserManaulPaths setGujaratiFileUrl(String gujaratiFileUrl) {
		this.gujaratiFileUrl = gujaratiFileUrl;
		return this;
	}

	public UserManaulPaths setEnglishFileUrl(String englishFileUrl) {
		this.englishFileUrl = englishFileUrl;
		return this;
	}
}
