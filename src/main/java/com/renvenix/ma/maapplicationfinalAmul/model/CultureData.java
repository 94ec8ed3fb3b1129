package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * One localized text: the value shown for a key in one culture.
 */
public class CultureData {
    public String cultureId;
    public String cultureCode;
    public String key;
    public String value;

    public CultureData(String cultureId, String cultureCode, String key, String value) {
        this.cultureId = cultureId;
        this.cultureCode = cultureCode;
        this.key = key;
        this.value = value;
    }
}
