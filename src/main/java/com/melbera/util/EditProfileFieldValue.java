package com.melbera.util;

/** A field of the edit profile list: its name and the member's value. */
public class EditProfileFieldValue {
    private final String fieldName;
    private final String fieldValue;

    /**
     * Both values are kept as given, null included, and never change afterwards.
     */
    public EditProfileFieldValue(String fieldName, String fieldValue) {
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
