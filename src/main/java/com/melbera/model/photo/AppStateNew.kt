package com.melbera.model.photo

import android.net.Uri

/**
 * The photo being taken: where the camera writes it and whether it comes from the camera. One
 * instance for the app, so the screen that gets the camera's result finds it.
 */
class AppStateNew private constructor() {
    var photoUri: Uri? = null
    var fromCamera: Boolean = false

    companion object {
        /**
         * Created once with the class; values stay until overwritten, so a previous capture's
         * photoUri remains until replaced.
         */
        private val appState = AppStateNew()

        @JvmStatic
        fun getInstance(): AppStateNew = appState
    }
}
