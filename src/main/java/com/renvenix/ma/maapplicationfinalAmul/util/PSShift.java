package com.renvenix.ma.maapplicationfinalAmul.util;

/**
 * Milk collection shifts. The id goes to the JSON API, the first letter of the name ("M"/"E") to
 * the old API.
 */
public enum PSShift {
    Morning(0, "Morning"),
    Evening(1, "Evening");

    private final int id;
    private final String name;

    PSShift(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
