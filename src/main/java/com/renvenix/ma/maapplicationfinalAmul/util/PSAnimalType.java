package com.renvenix.ma.maapplicationfinalAmul.util;

/**
 * Milk animal kinds; the first letter of the name ("C"/"B") names the milk type.
 */
public enum PSAnimalType {
    COW("Cow"),
    BUFFALO("Buffalo");

    private final String name;

    PSAnimalType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
