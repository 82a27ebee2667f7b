package com.google.mlkit.vision.face;

/** Stand-in for ML Kit's FaceDetection: gives a detector for the options. */
public class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
