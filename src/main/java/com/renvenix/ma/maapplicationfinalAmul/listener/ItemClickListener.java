package com.renvenix.ma.maapplicationfinalAmul.listener;

/**
 * Listener handed to the land adapters.
 */
public interface ItemClickListener {
}
