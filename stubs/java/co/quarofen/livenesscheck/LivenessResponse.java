package co.quarofen.livenesscheck;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the liveness SDK's result: the selfie file and the liveness answer. */
public class LivenessResponse implements Parcelable {
    private final String selfieFilePath;
    private final LivenessApiResponse livenessApiResponse;

    public LivenessResponse(String selfieFilePath, LivenessApiResponse livenessApiResponse) {
        this.selfieFilePath = selfieFilePath;
        this.livenessApiResponse = livenessApiResponse;
    }

    private LivenessResponse(Parcel in) {
        selfieFilePath = in.readString();
        livenessApiResponse = in.readParcelable(LivenessApiResponse.class.getClassLoader());
    }

    public String getSelfieFilePath() {
        return selfieFilePath;
    }

    public LivenessApiResponse getLivenessApiResponse() {
        return livenessApiResponse;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(selfieFilePath);
        dest.writeParcelable(livenessApiResponse, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LivenessResponse> CREATOR = new Creator<LivenessResponse>() {
        @Override
        public LivenessResponse createFromParcel(Parcel in) {
            return new LivenessResponse(in);
        }

        @Override
        public LivenessResponse[] newArray(int size) {
            return new LivenessResponse[size];
        }
    };
}
