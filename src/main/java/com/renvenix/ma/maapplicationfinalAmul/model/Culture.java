/*
 * Holds one culture's id, code, name, description and file name. The fields are set once in the
 * constructor and are only read afterwards.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * One language the app offers, as listed in languages_amul.json and kept in the local database.
 */
public class Culture {
    private int cId;
    private String cCode;
    private String cName;
    private String description;
    private String fileName;

    /**
     * The arguments are stored as given, with no checks, so null strings reach the getters
     * unchanged.
     */
    public Culture(int cultureId, String cultureCode, String cultureName, String description, String fileName) {
        this.cId = cultureId;
        this.cCode = cultureCode;
        this.cName = cultureName;
        this.description = description;
        this.fileName = fileName;
    }

    public int getcId() {
        return cId;
    }

    public String getcCode() {
        return cCode;
    }

    public String getcName() {
        return cName;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }
}
