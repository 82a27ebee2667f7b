package co.quarofen.livenesscheck;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the liveness SDK's entry point: with(activity, key).start() opens the selfie camera
 * (LivenessActivity) for result 666, which answers with a LivenessResponse under "liveness_result".
 * There is no liveness service here, so the key is not sent anywhere.
 */
public class LivenessHelper {
    public static final int REQUEST_CODE = 666;

    private final Activity activity;

    private LivenessHelper(Activity activity) {
        this.activity = activity;
    }

    public static LivenessHelper with(Activity activity, String key) {
        return new LivenessHelper(activity);
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, LivenessActivity.class), REQUEST_CODE);
    }
}
