package com.google.mlkit.vision.face;

import android.graphics.Rect;

/** Stand-in for ML Kit's Face: one face found in an image, with its bounds in the image's pixels. */
public class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
