package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's FaceDetector, deciding from the picture's pixels in plain code: on a copy at most 128
 * pixels wide, each connected region of skin-toned pixels that fills at least half of its bounding box, and whose
 * box is at least the options' minimum share of the image width, is a face with that box. The result arrives later
 * on the main thread, as ML Kit's does.
 */
public class FaceDetector {
    private static final int SCAN_WIDTH = 128;

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        // Tasks.call runs detect on the main thread. ML Kit runs detection off it and only
        // delivers the result there.
        return Tasks.call(() -> detect(image.getBitmapInternal()));
    }

    private List<Face> detect(Bitmap source) {
        int w = Math.min(source.getWidth(), SCAN_WIDTH);
        int h = Math.max(1, source.getHeight() * w / source.getWidth());
        int[] pixels = new int[w * h];
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        boolean[] seen = new boolean[pixels.length];
        float scale = source.getWidth() / (float) w;
        List<Face> faces = new ArrayList<>();
        for (int start = 0; start < pixels.length; start++) {
            if (seen[start] || !skin(pixels[start])) {
                continue;
            }
            // the region of skin-toned pixels joined to this one (left, right, up, down) and its box
            Rect box = new Rect(start % w, start / w, start % w + 1, start / w + 1);
            int count = 0;
            ArrayDeque<Integer> todo = new ArrayDeque<>(List.of(start));
            seen[start] = true;
            while (!todo.isEmpty()) {
                int p = todo.pop();
                count++;
                box.union(new Rect(p % w, p / w, p % w + 1, p / w + 1));
                for (int q : new int[]{p % w > 0 ? p - 1 : -1, p % w < w - 1 ? p + 1 : -1, p - w, p + w}) {
                    if (q >= 0 && q < pixels.length && !seen[q] && skin(pixels[q])) {
                        seen[q] = true;
                        todo.push(q);
                    }
                }
            }
            // Only minFaceSize is read. The performance, landmark and classification modes change
            // nothing here, unlike in ML Kit.
            if (box.width() >= options.minFaceSize * w && count * 2 >= box.width() * box.height()) {
                faces.add(new Face(new Rect(Math.round(box.left * scale), Math.round(box.top * scale),
                        Math.round(box.right * scale), Math.round(box.bottom * scale))));
            }
        }
        return faces;
    }

    /** A common rule for skin tones in RGB: reddish, neither too dark nor grey. */
    private static boolean skin(int color) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return r > 95 && g > 40 && b > 20 && r > g + 15 && r > b;
    }
}
