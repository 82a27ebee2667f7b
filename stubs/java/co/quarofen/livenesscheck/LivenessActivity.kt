package co.quarofen.livenesscheck

import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import co.quarofen.livenesscheck.camera.AutoFitTextureView
import co.quarofen.livenesscheck.camera.CameraSource
import co.quarofen.livenesscheck.camera.GraphicOverlay

/**
 * Stand-in for the liveness SDK's selfie screen: the front camera preview through CameraSource and
 * a button that saves the shown frame. The answer is RESULT_OK with a LivenessResponse under
 * "liveness_result", whose status is "1" when the camera saw one confident face at that moment,
 * else "0"; a camera or save error answers RESULT_CANCELED.
 */
class LivenessActivity : ComponentActivity(), CameraSource.FaceCallback, CameraSource.ErrorCallback,
    CameraSource.PhotoCallback {
    private lateinit var cameraSource: CameraSource
    private var faceSeen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootLayout = FrameLayout(this)
        val takeSelfie = Button(this)
        takeSelfie.text = "Take selfie"
        takeSelfie.setOnClickListener { cameraSource.savePhoto("selfie_" + System.currentTimeMillis(), this) }
        val buttonLayout = FrameLayout(this)
        buttonLayout.addView(
            takeSelfie,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
        )
        setContentView(rootLayout)
        // CameraSource puts the preview and the overlay into rootLayout when it starts; the button
        // layout sits above them in its own frame.
        addContentView(buttonLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        cameraSource = CameraSource(this, this, false, AutoFitTextureView(this), GraphicOverlay(this), rootLayout, this, this)
    }

    override fun onFaceDetected(face: Camera.Face?, displayOrientation: Int) {
        faceSeen = face != null
    }

    override fun onFacesCleared() {
        faceSeen = false
    }

    override fun onPhotoSaved(path: String) {
        val response = LivenessResponse(path, LivenessApiResponse(if (faceSeen) "1" else "0"))
        setResult(RESULT_OK, Intent().putExtra("liveness_result", response))
        finish()
    }

    override fun onError(message: String) {
        setResult(RESULT_CANCELED)
        finish()
    }
}
