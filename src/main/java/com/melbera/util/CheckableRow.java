/*
 * Holds a fixed key and label plus a ticked state; only the state changes after construction,
 * through setIsChecked, so a list can toggle rows in place.
 */
package com.melbera.util;

/** A row of a filter's option list that can be ticked. */
public class CheckableRow {
    private final int key;
    private final String value;
    private boolean checked;

    public CheckableRow(int key, String value, boolean checked) {
        this.key = key;
        this.value = value;
        this.checked = checked;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }
}
