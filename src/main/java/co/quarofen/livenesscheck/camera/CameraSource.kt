/*
 * Shows a live camera preview in a TextureView, reports detected faces for an overlay, and saves
 * the current preview frame as a photo, using the android.hardware.Camera API. On ON_START, start
 * stacks the texture view and overlay in the root layout, opens the first camera facing the
 * requested way, and installs the surface listener. When the surface is available, configureCamera
 * picks the preview size and orientation and starts face detection, and then the preview begins.
 * Faces go to FaceCallback with the current displayOrientation, and ON_STOP releases the camera.
 */
package co.quarofen.livenesscheck.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.util.files.PhotoFileHelper
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections

class CameraSource constructor(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val useBackCamera: Boolean,
    private val textureView: AutoFitTextureView,
    private val graphicOverlay: GraphicOverlay,
    private val rootLayout: ViewGroup,
    private val listener: FaceCallback,
    private val errorCallback: ErrorCallback
) : LifecycleObserver {

    private var camera: Camera? = null
    private var parameters: Camera.Parameters? = null
    private lateinit var previewSize: Camera.Size
    private var cameraId: Int = 0
    private var displayOrientation = 0
    private val photoFileHelper = PhotoFileHelper(context)

    init {
        // Registering here makes start and stop run on the owner's ON_START and ON_STOP events.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    class AreaComparator : Comparator<Camera.Size> {
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
            // The areas are multiplied as Long so that large sizes cannot overflow Int, and signum
            // reduces the difference to -1, 0 or 1.
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }
    }

    interface ErrorCallback {
        /** This method is invoked when error occurs in the camera/camera source setup */
        fun onError(message: String)
    }

    interface PhotoCallback {
        /** This method is invoked when an error occurs in taking the photo */
        fun onError(message: String)

        /** This method is invoked when the photo is saved successfully */
        fun onPhotoSaved(path: String)
    }

    interface FaceCallback {
        /** This method is invoked with the detected face, or null when no single confident face is found */
        fun onFaceDetected(face: Camera.Face?, displayOrientation: Int)

        /** This method is invoked when the camera does not support face detection */
        fun onFacesCleared()
    }

    /**
     * Must run after start has opened a camera, because it reads parameters with !!. The surface
     * listener only calls it when camera is non-null. The chosen parameters take effect only in
     * the final assignment to camera.parameters.
     */
    fun configureCamera() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Calculate the preview size based on the aspect ratio
        previewSize = chooseOptimalSize(parameters?.supportedPreviewSizes!!, 4, 3)

        // Compute the display orientation from the sensor orientation and display rotation
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, cameraInfo)
        val rotation: Int = windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Worked example: a front sensor at 270 with the display at ROTATION_0 gives 270, then
            // (360 - 270) % 360 = 90 after mirroring. A back sensor at 90 with ROTATION_90 gives
            // (90 - 90 + 360) % 360 = 0.
            displayOrientation = (cameraInfo.orientation + degrees) % 360
            displayOrientation = (360 - displayOrientation) % 360 // compensate the mirror
        } else {
            displayOrientation = (cameraInfo.orientation - degrees + 360) % 360
        }

        // Set display orientation
        camera?.setDisplayOrientation(displayOrientation)

        // Set the preview size
        parameters?.setPreviewSize(previewSize.width, previewSize.height)

        // Start the face detection
        if ((parameters?.maxNumDetectedFaces ?: 0) > 0) {
            camera?.setFaceDetectionListener(faceDetectionListener)
            camera?.startFaceDetection()
        } else {
            listener.onFacesCleared()
        }
        // Width and height are swapped on purpose. For example, a 640x480 preview size gives the
        // overlay and the view a 480-wide, 640-high shape.
        graphicOverlay.setPreviewWidth(previewSize.height)
        graphicOverlay.setPreviewHeight(previewSize.width)
        textureView.setAspectRatio(previewSize.height, previewSize.width)

        // Setting the camera focus mode
        if (parameters?.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true)
            // Auto focus is set only if the camera lists it; otherwise the default focus mode
            // stays.
            parameters?.focusMode = Camera.Parameters.FOCUS_MODE_AUTO

        // Setting camera parameters
        camera?.parameters = parameters
    }

    private val surfaceTextureListener: TextureView.SurfaceTextureListener =
        object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                camera?.let {
                    try {
                        // Configuring the camera
                        configureCamera()
                        // Matching the buffer to the chosen preview size keeps the frames at the
                        // size that configureCamera used for the overlay and aspect ratio.
                        textureView.surfaceTexture?.setDefaultBufferSize(
                            previewSize.width,
                            previewSize.height
                        )
                        it.setPreviewTexture(textureView.surfaceTexture)
                        it.startPreview()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // Only the IOException from setPreviewTexture is caught here; the error
                        // goes to errorCallback.
                        errorCallback.onError(e.message ?: "IO exception: message null")
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }
        }

    private val faceDetectionListener = object : Camera.FaceDetectionListener {
        override fun onFaceDetection(faces: Array<Camera.Face>?, camera: Camera?) {
            // Only exactly one face counts. Zero faces, several faces, a null array, or a score of
            // 50 or less are all reported as null.
            faces?.takeIf { it.size == 1 }?.get(0)?.let {
                if (it.score > 50)
                    listener.onFaceDetected(it, displayOrientation)
                else
                    listener.onFaceDetected(null, displayOrientation)
            } ?: listener.onFaceDetected(null, displayOrientation)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        // Removing both views and adding them again puts the overlay above the preview on every
        // start.
        rootLayout.removeView(graphicOverlay)
        rootLayout.removeView(textureView)
        rootLayout.addView(textureView)
        rootLayout.addView(graphicOverlay)
        var openedCamera: Camera? = null
        try {
            val numberOfCams = Camera.getNumberOfCameras()
            val cameraInfo = Camera.CameraInfo()
            var i = 0
            // Takes the first camera whose facing matches useBackCamera. If none matches,
            // openedCamera stays null, no surface listener is set, and no preview starts.
            while (i < numberOfCams) {
                Camera.getCameraInfo(i, cameraInfo)
                val selectedCamera: Camera?

                if (useBackCamera) {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        selectedCamera = Camera.open(i)
                        parameters = selectedCamera?.parameters
                        cameraId = i
                    } else {
                        i++
                        continue
                    }
                } else {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        selectedCamera = Camera.open(i)
                        parameters = selectedCamera?.parameters
                        cameraId = i
                    } else {
                        i++
                        continue
                    }
                }

                // The listener is set only once a camera is open, so its callback can rely on
                // camera.
                textureView.surfaceTextureListener = surfaceTextureListener
                openedCamera = selectedCamera
                break
            }
        } catch (ex: Exception) {
            // A failure in Camera.open (for example, the camera is busy) leaves camera null and is
            // reported to errorCallback.
            ex.printStackTrace()
            errorCallback.onError("Error opening camera")
        }
        camera = openedCamera
    }

    /**
     * Keeps sizes whose ratio equals width/height exactly, with width under 2000, and returns the
     * largest by area. Float division is correctly rounded, so 640x480 matches 4:3 exactly. With
     * no match the search falls back from 4:3 to 3:4, then to 9:16, and finally to choices[0]. For
     * example, a list of only 1280x720 and 1920x1080 ends at choices[0].
     */
    fun chooseOptimalSize(
        choices: List<Camera.Size>,
        width: Int,
        height: Int
    ): Camera.Size {

        val bigEnough = ArrayList<Camera.Size>()

        for (option in choices) {
            if (option.width.toFloat() / option.height == width.toFloat() / height &&
                option.width < 2000
            ) {
                bigEnough.add(option)
            }
        }

        // Pick the largest of those, assuming we found any
        return if (bigEnough.size > 0) {
            Collections.max(bigEnough, AreaComparator())
        } else {
            when {
                width == 3 && height == 4 -> chooseOptimalSize(choices, 9, 16)
                width == 9 && height == 16 -> choices[0]
                else -> chooseOptimalSize(choices, 3, 4)
            }
        }
    }

    /**
     * Saves the TextureView's current bitmap, as shown on screen, as a JPEG at quality 90. Any
     * exception, including a null bitmap, goes to photoCallback.onError instead of onPhotoSaved.
     */
    fun savePhoto(name: String, photoCallback: PhotoCallback) {
        try {
            val imageFile = photoFileHelper.createPhotoFile(name, ".jpg")
            val fileOutputStream: FileOutputStream = FileOutputStream(imageFile)
            val image = textureView.bitmap!!
            image.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            // The bitmap is recycled once it has been written, since nothing else uses it.
            image.recycle()
            photoCallback.onPhotoSaved(imageFile.absolutePath)
        } catch (e: Exception) {
            photoCallback.onError("Exception: ${e.message}")
            e.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        // Face detection stops before the preview and the camera is released last. A
        // RuntimeException is only logged, and camera is still cleared so that the next start
        // opens a fresh one.
        try {
            camera?.stopFaceDetection()
            camera?.stopPreview()
            camera?.release()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        camera = null
    }
}
