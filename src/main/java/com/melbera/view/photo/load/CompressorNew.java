/*
 * Writes a compressed copy of the image behind a content URI. compressToFile first reads the
 * image's pixel size into maxWidth and maxHeight. It then passes those limits, with JPEG format,
 * quality 100 and ARGB_8888, to ImageUtilNew's compressImage. Companion.getDefault lazily creates
 * one shared instance. Each call overwrites the size fields and reads them straight back, so
 * callers sharing that instance rely on calls not overlapping.
 */
package com.melbera.view.photo.load;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.melbera.util.MmatchApplication;
import com.melbera.viewmodel.photo.ImageUtilNew;

import java.io.File;
import java.io.FileDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompressorNew {
    @SuppressLint("StaticFieldLeak")
    private static volatile CompressorNew INSTANCE;
    /**
     * 2000 holds only until the first compressToFile; after that, both limits hold the size of the
     * last image read.
     */
    private float maxWidth = 2000.0F;
    private float maxHeight = 2000.0F;
    private final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private final int quality = 100;
    private final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Nullable
    public static CompressorNew getDefault(@NotNull Context context) { return Companion.getDefault(context); }

    @Nullable
    public static CompressorNew getDefault() { return Companion.getDefault(); }

    @NotNull
    public final File compressToFile(@NotNull Uri uri) {
        if (uri == null) {
            Intrinsics.checkNotNullParameter(uri, "uri");
        }
        // Must run before compressImage, because it sets the limits passed on the next line.
        this.readImageSize(uri);
        return ImageUtilNew.Companion.compressImage(MmatchApplication.getContext(), uri, this.maxWidth, this.maxHeight, this.compressFormat, this.bitmapConfig, this.quality);
    }

    // Reads only the image bounds and uses them as the maximum size for compression.
    private final void readImageSize(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // In bounds-only mode the decoder fills outWidth and outHeight without allocating
            // pixel memory.
            options.inJustDecodeBounds = true;
            Context ctx = MmatchApplication.getContext();

            // Stays null when there is no application context or content resolver; a null
            // descriptor then goes to the decoder.
            ParcelFileDescriptor parcelFileDescriptor = null;
            if (ctx != null) {
                ContentResolver contentResolver = ctx.getContentResolver();
                if (contentResolver != null) {
                    // Opens the URI read-only; a URI that cannot be opened throws
                    // FileNotFoundException, which the outer catch rethrows.
                    parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
                }
            }
            FileDescriptor fileDescriptor = parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null;
            try {
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            } finally {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            }
            // For a 4000 by 3000 photo, maxWidth becomes 4000 and maxHeight 3000, so the limits
            // equal the source size.
            this.maxHeight = options.outHeight;
            this.maxWidth = options.outWidth;
        } catch (Throwable throwable) {
            // Any failure, including a checked IOException from opening or closing the descriptor,
            // propagates to the caller unchanged.
            throw rethrow(throwable);
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write throw rethrow(...), and nothing is
        // ever returned.
        throw (T) thrown;
    }

    public CompressorNew() {
    }


    public static final class Companion {
        @Nullable
        public final CompressorNew getDefault(@NotNull Context context) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
            }

            // Double-checked locking: the volatile INSTANCE field makes a fully built object
            // visible to threads that skip the lock.
            if (INSTANCE == null) {
                // Locks on the class's Kotlin class object, so both getDefault overloads serialize
                // on the same monitor.
                synchronized(Reflection.getOrCreateKotlinClass(CompressorNew.class)) {
                    if (INSTANCE == null) {
                        INSTANCE = new CompressorNew();
                    }
                }
            }

            return INSTANCE;
        }

        @Nullable
        public final CompressorNew getDefault() {

            if (INSTANCE == null) {
                synchronized(Reflection.getOrCreateKotlinClass(CompressorNew.class)) {
                    if (INSTANCE == null) {
                        INSTANCE = new CompressorNew();
                    }
                }

            }

            return INSTANCE;
        }

        private Companion() {
        }

        /**
         * The marker parameter gives the outer class a way to build its single Companion, because
         * the no-argument constructor is private.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
