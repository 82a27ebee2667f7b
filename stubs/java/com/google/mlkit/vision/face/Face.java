package com.google.mlkit.vision.face;

/** Stand-in for ML Kit's Face: one face found in an image. */
public class Face {
    Face() {
    }
}
