package com.renvenix.ma.maapplicationfinalAmul.databaseold;

/**
 * Marker for screens that show localized texts; it holds no keys of its own.
 */
public interface LanguageKey {
}
