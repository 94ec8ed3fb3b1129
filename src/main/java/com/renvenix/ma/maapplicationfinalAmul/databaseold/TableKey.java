package com.renvenix.ma.maapplicationfinalAmul.databaseold;

/**
 * Tables of the old-user database.
 */
public interface TableKey {
    String TABLE_FARMER = "farmer";
}
