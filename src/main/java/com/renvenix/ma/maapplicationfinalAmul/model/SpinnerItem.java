package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * A spinner row: its position, the text shown and the value it stands for.
 */
public class SpinnerItem {
    public int position;
    public String text;
    public int bindId;

    public SpinnerItem(int position, String text, int bindId) {
        this.position = position;
        this.text = text;
        this.bindId = bindId;
    }

    @Override
    public String toString() {
        return text;
    }
}
