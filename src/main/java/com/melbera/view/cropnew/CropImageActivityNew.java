/*
 * Lets the user crop one image file, given as a path extra, and writes the chosen region to an
 * output URI. onCreate sets the window flags, inflates the views and loads a preview that is
 * decoded at a power-of-two sample size, so it fits the GL texture limit. startCrop then waits, in
 * a background job, for the UI thread to center the image before Cropper adds a default highlight
 * rectangle. On Done, onSaveClicked decodes the selected region at full resolution from the
 * source, undoing the EXIF rotation and scaling it down to maxX/maxY. saveOutput compresses the
 * region to saveUri and returns its size and position, or puts an error extra under code 404.
 */
package com.melbera.view.cropnew;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;
import com.melbera.databinding.CropActivityCropNewBinding;
import com.melbera.model.crop.CropLogNew;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class CropImageActivityNew extends MonitoredActivityNew {
    private static final int SIZE_DEFAULT = 2048;
    private static final int SIZE_LIMIT = 4096;
    /**
     * Built with no Looper argument, so it posts to the thread that constructs the activity;
     * background jobs use it to run view work on the UI thread.
     */
    final Handler handler = new Handler();
    public static final Companion Companion = new Companion();
    private Context mcontext;
    public CropActivityCropNewBinding mBinding;
    private int aspectX;
    private int aspectY;
    /**
     * Rotation in degrees read from the source's EXIF data, used both to rotate the preview and to
     * map the crop rectangle back to the stored pixel orientation.
     */
    private int exifRotation;
    private boolean isSaving;
    private int maxX;
    private int maxY;
    /**
     * Power of two the preview was decoded with; the crop rectangle is scaled by it so that it
     * addresses the full-size source.
     */
    private int sampleSize;
    private boolean saveAsPng;
    private Uri saveUri;
    private Uri sourceUri;
    /**
     * Crop rectangle in source pixels, recorded by onSaveClicked and returned by setResultUri;
     * imgIndex is echoed back from the launching intent.
     */
    private int width, height, positionX, positionY, imgIndex;

    CropImageViewNew imageView;
    HighlightViewNew cropView;
    public RotateBitmapNew rotateBitmap;

    public CropImageActivityNew() {
    }

    /**
     * Reads only the image bounds, then doubles the sample size until both sides fit
     * getMaxImageSize. Example: 5000x3000 with a limit of 4096 gives 1 then 2, since 2500 fits. If
     * the bounds can't be read, outWidth and outHeight are negative, the loop never runs, and 1 is
     * returned.
     */
    private final int calculateBitmapSampleSize(Uri bitmapUri) throws IOException {
        InputStream inputStream = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            inputStream = getContentResolver().openInputStream(bitmapUri);
            BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            // Runs even when decoding throws, so the stream is closed on every path.
            CropUtilNew.Companion.closeSilently(inputStream);
        }

        int maxSize = getMaxImageSize();
        int sampleSize = 1;
        while (options.outHeight / sampleSize > maxSize || options.outWidth / sampleSize > maxSize) {
            // Double the sample size until both dimensions fit the limit
            sampleSize = sampleSize << 1;
        }

        return sampleSize;
    }

    /**
     * Frees the preview bitmap before the full-resolution region is decoded, so both are not held
     * in memory at once.
     */
    private final void clearImageView() {
        if (imageView != null)
            imageView.clear();

        if (rotateBitmap != null) {
            rotateBitmap.recycle();
        }

        System.gc();
    }

    /**
     * Returns null after setting an error result on an IO error or OOM; a rectangle outside the
     * image instead propagates as an IllegalArgumentException with the image size and rotation
     * added.
     */
    private final Bitmap decodeRegionCrop(Rect rect, int outWidth, int outHeight) {
        InputStream is = null;
        Bitmap croppedImage = null;
        try {
            clearImageView();
            try {
                ContentResolver contentResolver = getContentResolver();
                is = contentResolver.openInputStream(sourceUri);
                BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(is, false);
                int width = decoder.getWidth();
                int height = decoder.getHeight();

                Rect newRect = rect;

                // The rectangle is in rotated (displayed) coordinates, so it is rotated by minus
                // the EXIF angle and shifted back into positive range. Example: stored 4000x3000,
                // rotation 90, rect (0,0,100,50) maps to (0,-100,50,0), then is offset by height
                // 3000 to (0,2900,50,3000).
                if (exifRotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(-exifRotation);
                    RectF adjusted = new RectF();
                    matrix.mapRect(adjusted, new RectF(rect));

                    adjusted.offset(adjusted.left < 0 ? width : 0, adjusted.top < 0 ? height : 0);
                    newRect = new Rect((int) adjusted.left, (int) adjusted.top,
                            (int) adjusted.right, (int) adjusted.bottom);
                    // For 90 or 270 degrees the region is transposed in stored orientation, so the
                    // target width and height swap too.
                    if (exifRotation % 180 != 0) {
                        int swap = outWidth;
                        outWidth = outHeight;
                        outHeight = swap;
                    }
                }

                try {
                    croppedImage = decoder.decodeRegion(newRect, new BitmapFactory.Options());
                    // Only scales down; a region already within outWidth x outHeight is returned
                    // at its decoded size.
                    if (croppedImage != null && (newRect.width() > outWidth || newRect.height() > outHeight)) {
                        Matrix matrix = new Matrix();
                        matrix.postScale((float) outWidth / newRect.width(), (float) outHeight / newRect.height());
                        croppedImage = Bitmap.createBitmap(croppedImage, 0, 0, croppedImage.getWidth(),
                                croppedImage.getHeight(), matrix, true);
                    }
                } catch (IllegalArgumentException e) {
                    // Rethrow with some extra information
                    throw new IllegalArgumentException("Rectangle " + newRect + " is outside of the image ("
                            + width + "," + height + "," + exifRotation + ")", e);
                }
            } catch (IOException e) {
                CropLogNew.Companion.e("Error cropping image: " + e.getMessage(), e);
                setResultException(e);
            } catch (OutOfMemoryError e) {
                CropLogNew.Companion.e("OOM cropping image: " + e.getMessage(), e);
                setResultException(e);
            }
        } finally {
            CropUtilNew.Companion.closeSilently(is);
        }
        return croppedImage;
    }

    /**
     * Falls back to 2048 when the GL query yields 0, and otherwise caps the texture limit at 4096.
     */
    private final int getMaxImageSize() {
        int textureLimit = getMaxTextureSize();
        if (textureLimit == 0) {
            return 2048;
        }
        return Math.min(textureLimit, 4096);
    }

    private final int getMaxTextureSize() {

        // The OpenGL texture size is the maximum size that can be drawn in an ImageView
        int[] maxSize = new int[1];
        // The value lands in maxSize[0]; if nothing is written it stays at its initial 0.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }

    /**
     * Leaves rotateBitmap null when the path extra is missing or decoding fails, which onCreate
     * treats as a reason to finish.
     */
    private final void loadInput() {
        InputStream is2 = null;
        Bitmap sampledSourceBitmap = null;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            aspectX = extras.getInt("aspect_x");
            aspectY = extras.getInt(CropNew.Extra.Companion.getASPECT_Y());
            maxX = extras.getInt(CropNew.Extra.Companion.getMAX_X());
            maxY = extras.getInt(CropNew.Extra.Companion.getMAX_Y());
            saveAsPng = extras.getBoolean(CropNew.Extra.Companion.getAS_PNG(), false);
            saveUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
        }
        String path = intent.getStringExtra("SelectedPath");
        sourceUri = path != null ? Uri.fromFile(new File(path)) : null;

        if (sourceUri != null) {
            // The rotation must be known before decoding, because RotateBitmapNew needs it to
            // present the preview upright.
            exifRotation = CropUtilNew.Companion.getExifRotation(CropUtilNew.Companion.getFromMediaUri(this, getContentResolver(), sourceUri));

            try {
                try {
                    sampleSize = calculateBitmapSampleSize(sourceUri);
                    is2 = getContentResolver().openInputStream(sourceUri);
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    // Decodes the preview at the computed sample size, so it fits within the
                    // texture limit.
                    option.inSampleSize = sampleSize;
                    sampledSourceBitmap = BitmapFactory.decodeStream(is2, null, option);
                    rotateBitmap = new RotateBitmapNew(sampledSourceBitmap, exifRotation);
                } catch (IOException e) {
                    CropLogNew.Companion.e("Error reading image: " + e.getMessage(), e);
                    setResultException(e);
                    return;
                } catch (OutOfMemoryError e2) {
                    CropLogNew.Companion.e("OOM reading image: " + e2.getMessage(), e2);
                    setResultException(e2);
                    return;
                }
            } finally {
                CropUtilNew.Companion.closeSilently(is2);
            }
        }
    }

    /**
     * Example of the max fit: a crop of 3000x2000 with maxX and maxY both 1000 gives a ratio of
     * 1.5; 1000/1000 is not above 1.5, so outWidth = 1000 and outHeight = (int)(1000/1.5 + .5) =
     * 667.
     */
    private final void onSaveClicked() {
        if (cropView == null || isSaving) {
            return;
        }
        // Set before any work, so a second tap while saving returns at the guard above.
        isSaving = true;

        Bitmap croppedImage;
        // The rectangle is handed to the region decoder of the full source, which is why
        // sampleSize is passed.
        Rect r = cropView.getScaledCropRect(sampleSize);

        width = r.width();
        height = r.height();

        positionX = r.left;
        positionY = r.top;

        int outWidth = width;
        int outHeight = height;
        // Resizes only when both limits are positive and at least one side exceeds them, keeping
        // the aspect ratio with rounding.
        if (maxX > 0 && maxY > 0 && (outWidth > maxX || outHeight > maxY)) {
            float ratio = (float) outWidth / (float) outHeight;
            if ((float) maxX / (float) maxY > ratio) {
                outHeight = maxY;
                outWidth = (int) ((float) maxY * ratio + .5f);
            } else {
                outWidth = maxX;
                outHeight = (int) ((float) maxX / ratio + .5f);
            }
        }

        try {
            croppedImage = decodeRegionCrop(r, outWidth, outHeight);
        } catch (IllegalArgumentException e) {
            setResultException(e);
            finish();
            return;
        }
        // Shows the cropped result and removes the highlight while the background save runs.
        if (croppedImage != null) {
            if (imageView != null)
                imageView.setImageRotateBitmapResetBase(new RotateBitmapNew(croppedImage, exifRotation), true);
            if (imageView != null)
                imageView.center();
            if (imageView != null) {
                ArrayList<HighlightViewNew> highlightViews = imageView.getHighlightViews();
                if (highlightViews != null)
                    highlightViews.clear();
            }

        }
        // A null bitmap makes saveImage finish at once, keeping any error result set during
        // decoding.
        saveImage(croppedImage);
    }

    /**
     * Compression runs off the UI thread through startBackgroundJob, which shows the saving
     * message and uses handler to reach the UI thread.
     */
    private final void saveImage(Bitmap croppedImage) {
        if (croppedImage != null) {
            CropUtilNew.Companion.startBackgroundJob(this, "", getResources().getString(R.string.crop_saving),
                    new Runnable() {
                        public final void run() {
                            saveOutput(croppedImage);
                        }
                    }, handler);
        } else {
            finish();
        }
    }

    /**
     * Quality 90 applies to JPEG; PNG compression ignores the quality value. The EXIF rotation is
     * copied to the output because the region was decoded in stored orientation, not rotated.
     */
    private final void saveOutput(Bitmap croppedImage) {
        if (saveUri != null) {
            OutputStream outputStream = null;
            boolean failed = false;
            try {
                outputStream = getContentResolver().openOutputStream(saveUri);
                if (outputStream != null) {
                    croppedImage.compress(saveAsPng ? Bitmap.CompressFormat.PNG
                            : Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                failed = true;
                setResultException(ex);
                CropLogNew.Companion.e("Cannot open file: " + saveUri, ex);
            } finally {
                CropUtilNew.Companion.closeSilently(outputStream);
            }

            CropUtilNew.Companion.copyExifRotation(
                    CropUtilNew.Companion.getFromMediaUri(this, getContentResolver(), sourceUri),
                    CropUtilNew.Companion.getFromMediaUri(this, getContentResolver(), saveUri));

            // The result URI is not set after an IO error, so the error result set above stays.
            if (!failed) {
                setResultUri(saveUri);
            }
        }

        // Clearing the view and recycling are posted to the UI thread, so the view never draws a
        // bitmap that is being recycled from this background thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (imageView != null) {
                    imageView.clear();
                }
                croppedImage.recycle();
            }
        });
        finish();
    }

    private final void setResultException(Throwable throwable) {
        // Errors use result code 404, with the throwable under the error extra key.
        setResult(404, new Intent().putExtra(CropNew.Extra.Companion.getERROR(), throwable));
    }

    private final void setResultUri(Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(MediaStore.EXTRA_OUTPUT, uri);
        bundle.putInt("ImgWidth", width);
        bundle.putInt("ImgHeight", height);
        bundle.putInt("ImgPosX", positionX);
        bundle.putInt("ImgPosY", positionY);
        bundle.putInt("ImgIndex", imgIndex);
        bundle.putBoolean("isCropped", true);
        // -1 is Activity.RESULT_OK; the extras carry the output URI and the crop rectangle in
        // source pixels.
        setResult(-1, new Intent().putExtras(bundle));
    }


    private final void setupViews() {
        ViewDataBinding userBinding = DataBindingUtil.setContentView(this, R.layout.crop_activity_crop_new);
        this.mBinding = (CropActivityCropNewBinding) userBinding;

        Toolbar toolbar = findViewById(R.id.toolbar);

        TextView tvTitle = mBinding.toolbar.toolbarTitle;

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar supportActionBar2 = getSupportActionBar();
            supportActionBar2.setDisplayShowTitleEnabled(false);
        }
        // A color of 0 makes the toolbar transparent.
        toolbar.setBackgroundColor(0);

        tvTitle.setText(getString(R.string.txt_crp_txt));

        imageView = (CropImageViewNew) findViewById(R.id.crop_image);
        if (imageView != null)
            imageView.setMcontext(this);
        if (imageView != null) {
            // Bitmaps that the view gives to the recycler are recycled at once, to limit memory
            // use with large images.
            imageView.setRecycler(new ImageViewTouchBaseNew.Recycler() {
                public void recycle(Bitmap b) {
                    b.recycle();
                    System.gc();
                }
            });
        }
        View findViewById = mBinding.doneCancelBar.findViewById(R.id.btnDone);
        ((AppCompatButton) findViewById).setOnClickListener(
                new View.OnClickListener() {

                    public final void onClick(View view) {
                        onSaveClicked();
                    }
                });
    }

    /**
     * Must run before setupViews, because window features have to be requested before the content
     * view is set.
     */
    @TargetApi(19)
    private final void setupWindowFlags() {
        requestWindowFeature(1);
        getWindow().clearFlags(67108864);
    }

    /**
     * Returns early when loading has already called finish, so no background job is started for a
     * closing activity.
     */
    private final void startCrop() {
        if (isFinishing()) {
            return;
        }

        if (imageView != null)
            imageView.setImageRotateBitmapResetBase(rotateBitmap, true);
        final Cropper cropper = new Cropper();

        CropUtilNew.Companion.startBackgroundJob(this, "", getResources().getString(R.string.crop_wait),
                new Runnable() {
                    public void run() {
                        // Wait until the UI thread has centered the image before adding the crop area
                        final CountDownLatch latch = new CountDownLatch(1);
                        handler.post(new Runnable() {
                            public void run() {
                                if (imageView != null) {
                                    if (imageView != null) {
                                        // Centers only at the initial scale of 1, so a zoom the
                                        // user already set is not reset.
                                        if (imageView.getscale() == 1.0f) {
                                            if (imageView != null)
                                                imageView.center();
                                        }
                                    }
                                }
                                latch.countDown();
                            }
                        });
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                            // An interrupted wait ends the background job with an unchecked
                            // exception, and the crop area is never added.
                            throw new RuntimeException(e);
                        }
                        // crop posts its own work to the UI thread, so the highlight is created
                        // after the centering above.
                        cropper.crop();
                    }
                },
                handler);
    }

    public final CropActivityCropNewBinding getMBinding() {
        CropActivityCropNewBinding cropActivityCropNewBinding = this.mBinding;
        return cropActivityCropNewBinding;
    }

    public final Context getMcontext() {
        return this.mcontext;
    }

    public final RotateBitmapNew getRotateBitmap() {
        RotateBitmapNew rotateBitmapNew = this.rotateBitmap;
        return rotateBitmapNew;
    }

    public final boolean isSaving() {
        return this.isSaving;
    }

    /**
     * Order matters: window flags before setContentView, views before loading, and a loaded bitmap
     * before startCrop.
     */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        imgIndex = getIntent().getIntExtra("ImgIndex", 0);
        setupWindowFlags();
        setupViews();
        loadInput();

        if (rotateBitmap == null) {
            finish();
            return;
        }

        startCrop();
    }

    public final void setMBinding(CropActivityCropNewBinding cropActivityCropNewBinding) {
        this.mBinding = cropActivityCropNewBinding;
    }

    public final void setMcontext(Context context) {
        this.mcontext = context;
    }

    public final void setRotateBitmap(RotateBitmapNew rotateBitmapNew) {
        this.rotateBitmap = rotateBitmapNew;
    }

    public final void setSaving(boolean z) {
        this.isSaving = z;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Creates the default crop highlight on the UI thread and makes it the cropView that
     * onSaveClicked reads.
     */
    public final class Cropper {
        public final void crop() {
            handler.post(new Runnable() {
                public final void run() {
                    makeDefault();
                    if (imageView != null)
                        imageView.invalidate();
                    if (imageView != null) {
                        ArrayList<HighlightViewNew> highlightViews = imageView.getHighlightViews();
                        // A crop view is selected only when exactly one highlight exists; until
                        // then onSaveClicked does nothing.
                        if (highlightViews != null && highlightViews.size() == 1) {
                            cropView = imageView != null && imageView.getHighlightViews() != null
                                    ? imageView.getHighlightViews().get(0) : null;
                            if (cropView != null) {
                                if (cropView != null)
                                    cropView.setFocus(true);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Example: a 3000x2000 bitmap with aspect 16:9 gives cropWidth = 2000*4/5 = 1600 and
         * cropHeight = 1600*9/16 = 900, centered at x = 700, y = 550. With no aspect set, it gives
         * a 1600 square.
         */
        final void makeDefault() {
            if (rotateBitmap == null) {
                return;
            }
            HighlightViewNew hv = new HighlightViewNew(imageView);
            int width = rotateBitmap.getWidth();
            int height = rotateBitmap.getHeight();
            Rect imageRect = new Rect(0, 0, width, height);
            int cropWidth = (Math.min(width, height) * 4) / 5;
            int cropHeight = cropWidth;
            if (!(aspectX == 0 || aspectY == 0)) {
                if (aspectX > aspectY) {
                    cropHeight = (cropWidth * aspectY) / aspectX;
                } else {
                    cropWidth = (cropHeight * aspectX) / aspectY;
                }
            }
            int x = (width - cropWidth) / 2;
            int y = (height - cropHeight) / 2;
            RectF cropRect = new RectF((float) x, (float) y, (float) (x + cropWidth), (float) (y + cropHeight));
            if (imageView != null) {
                Matrix matrix = imageView.getunrotatedMatrix();
                if (matrix != null) {
                    // The final flag fixes the aspect ratio only when both aspect values are
                    // nonzero.
                    hv.setup(matrix, imageRect, cropRect, !(aspectX == 0 || aspectY == 0));
                }
            }

            if (imageView != null)
                imageView.add(hv);
        }
    }
}
