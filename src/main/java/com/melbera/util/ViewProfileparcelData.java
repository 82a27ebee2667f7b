/*
 * Carries the three strings that tell the profile screen what to show between screens as a
 * Parcelable. Callers take an empty instance from ViewProfileIntentOf, fill the public fields and
 * put it in an Intent, and CREATOR rebuilds it on the receiving side.
 */
package com.melbera.util;

import android.os.Parcel;
import android.os.Parcelable;

/** Which profile the profile screen shows, and from where it was opened. */
public class ViewProfileparcelData implements Parcelable {
    public String memberId = "";
    public String pageType = "";
    public String fromPage = "";

    public static ViewProfileparcelData ViewProfileIntentOf() {
        return new ViewProfileparcelData();
    }

    private ViewProfileparcelData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other would swap the values.
     */
    private ViewProfileparcelData(Parcel in) {
        memberId = in.readString();
        pageType = in.readString();
        fromPage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(pageType);
        dest.writeString(fromPage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ViewProfileparcelData> CREATOR = new Creator<ViewProfileparcelData>() {
        @Override
        public ViewProfileparcelData createFromParcel(Parcel in) {
            return new ViewProfileparcelData(in);
        }

        @Override
        public ViewProfileparcelData[] newArray(int size) {
            return new ViewProfileparcelData[size];
        }
    };
}
