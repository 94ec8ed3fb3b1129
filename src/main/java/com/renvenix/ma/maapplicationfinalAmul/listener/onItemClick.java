package com.renvenix.ma.maapplicationfinalAmul.listener;

/**
 * Click on a list row or dialog button; action tells which one, obj carries the item.
 */
public interface onItemClick {
    void onClick(int action, Object obj);
}
