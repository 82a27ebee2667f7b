package com.google.mlkit.vision.face;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's FaceDetector. It finds faces with the framework's android.media.FaceDetector,
 * which needs an RGB_565 bitmap of even width; a face counts when its width (about twice the eye
 * distance) is at least the options' minimum share of the image width. The result arrives later
 * on the main thread, as ML Kit's does.
 */
public class FaceDetector {
    private static final int MAX_FACES = 10;
    private static final int MAX_WIDTH = 1024;

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.call(() -> detect(image.getBitmapInternal()));
    }

    private List<Face> detect(Bitmap source) {
        int width = Math.min(source.getWidth(), MAX_WIDTH) & ~1;
        int height = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap rgb565 = scaled.copy(Bitmap.Config.RGB_565, false);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(width, height, MAX_FACES).findFaces(rgb565, found);
        List<Face> faces = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (found[i].eyesDistance() * 2 >= options.minFaceSize * width) {
                faces.add(new Face());
            }
        }
        return faces;
    }
}
