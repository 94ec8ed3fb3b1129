package com.renvenix.ma.maapplicationfinalAmul.networking;

/**
 * Thrown by Badges when the home launcher cannot show a count on the app icon.
 */
public class BadgesNotSupportedException extends Exception {
    public BadgesNotSupportedException(String message) {
        super(message);
    }
}
