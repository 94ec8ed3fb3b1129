package com.renvenix.ma.maapplicationfinalAmul;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.renvenix.ma.maapplicationfinal";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "promptFarmer";
    public static final int VERSION_CODE = 13;
    public static final String VERSION_NAME = "2.2.2";
}
