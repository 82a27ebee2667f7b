package co.quarofen.livenesscheck.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the liveness SDK's overlay above the camera preview; it knows the preview size. */
public class GraphicOverlay extends View {
    private int previewWidth;
    private int previewHeight;

    public GraphicOverlay(Context context) {
        this(context, null);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
        invalidate();
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
        invalidate();
    }
}
