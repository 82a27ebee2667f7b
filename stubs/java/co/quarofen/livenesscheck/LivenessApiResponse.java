package co.quarofen.livenesscheck;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the liveness SDK's check answer: livenessStatus "1" when a live face was seen, else "0". */
public class LivenessApiResponse implements Parcelable {
    private final String livenessStatus;

    public LivenessApiResponse(String livenessStatus) {
        this.livenessStatus = livenessStatus;
    }

    public String getLivenessStatus() {
        return livenessStatus;
    }

    @Override
    public String toString() {
        return "{\"livenessStatus\":\"" + livenessStatus + "\"}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(livenessStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LivenessApiResponse> CREATOR = new Creator<LivenessApiResponse>() {
        @Override
        public LivenessApiResponse createFromParcel(Parcel in) {
            return new LivenessApiResponse(in.readString());
        }

        @Override
        public LivenessApiResponse[] newArray(int size) {
            return new LivenessApiResponse[size];
        }
    };
}
