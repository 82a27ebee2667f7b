/*
 * Downsamples, orients and re-encodes an image referenced by a Uri into a new file. compressImage
 * gets a fresh file from ImageBrowserNew, which also updates its currentPhotoPath. It opens that
 * file for writing and asks getScaledBitmap for a bitmap, then compresses the bitmap with the
 * caller's format and quality. getScaledBitmap reads the image bounds through a file descriptor
 * from the application's content resolver and picks a power-of-two sample size with
 * calculateInSampleSize. It decodes, draws the result onto a new bitmap, and rotates it using the
 * provider's orientation column for content Uris or the EXIF tag for file Uris.
 */
package com.melbera.viewmodel.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;

import com.melbera.util.MmatchApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageUtilNew {
   public static final ImageUtilNew.Companion Companion = new ImageUtilNew.Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      /**
       * Doubles the sample size while both halved dimensions, divided by it, still reach the
       * request, so the decoded image stays at least the requested size. For a 4000x3000 image and
       * a 1000x1000 request, the halves are 2000 and 1500; size 1 passes and becomes 2, then
       * 1500/2=750 fails, so it returns 2. Images already within bounds get 1.
       */
      private final int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
         int height = options.outHeight;
         int width = options.outWidth;
         int inSampleSize = 1;
         if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;

            for(int halfWidth = width / 2; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {
            }
         }

         return inSampleSize;
      }

      private final Bitmap getScaledBitmap(Context context, Uri uri, float actualHeight, float actualWidth, Config bitmapConfig, File file) throws FileNotFoundException {
         Bitmap outputBitmap = null;
         Options options = new Options();
         // In bounds-only mode the decoder allocates no pixels and only fills outWidth and
         // outHeight.
         options.inJustDecodeBounds = true;
         // The descriptor comes from the application context, not the context argument, which is
         // used only for the orientation query.
         Context appContext = MmatchApplication.getContext();
         ContentResolver appResolver;
         ParcelFileDescriptor descriptor;
         if (appContext != null && (appResolver = appContext.getContentResolver()) != null) {
            descriptor = appResolver.openFileDescriptor(uri, "r");
         } else {
            descriptor = null;
         }

         Bitmap scaledBitmap = BitmapFactory.decodeFileDescriptor(descriptor != null ? descriptor.getFileDescriptor() : null, null, options);
         if(scaledBitmap == null) {
             // Decodes once more; the result is not kept
             BitmapFactory.decodeFileDescriptor(descriptor != null ? descriptor.getFileDescriptor() : null, null, options);
         }
         // The request size is the caller's maximum; actualHeight carries the max width and
         // actualWidth the max height.
         options.inSampleSize = this.calculateInSampleSize(options, (int) actualHeight, (int) actualWidth);
         if (scaledBitmap != null) {
            options.inBitmap = scaledBitmap;
         }

         // Turning bounds mode off makes the next decode produce real pixels at the chosen sample
         // size.
         options.inJustDecodeBounds = false;
         options.inPurgeable = true;
         options.inInputShareable = true;
         // This gives the decoder a 16 KiB scratch buffer.
         options.inTempStorage = new byte[16384];

          try {
             scaledBitmap = BitmapFactory.decodeFileDescriptor(descriptor != null ? descriptor.getFileDescriptor() : null, null, options);
             if (scaledBitmap == null) {
                 BitmapFactory.decodeFileDescriptor(descriptor != null ? descriptor.getFileDescriptor() : null, null, options);
             }
          } catch (OutOfMemoryError outOfMemoryError) {
            // After an out-of-memory error scaledBitmap stays null, so the copy and rotation below
            // are skipped and the method returns the blank bitmap or null.
            outOfMemoryError.printStackTrace();
         }
         // The descriptor is closed once decoding ends; later steps use only the decoded bitmap
         // and the Uri.
         if (descriptor != null) {
            try {
               descriptor.close();
            } catch (IOException closeException) {
               closeException.printStackTrace();
            }
         }

         try {
            outputBitmap = Bitmap.createBitmap(options.outWidth, options.outHeight, bitmapConfig);
         } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
         }

         Matrix scaleMatrix = new Matrix();
         scaleMatrix.setScale(0, 0, 0, 0);
         if (outputBitmap != null && scaledBitmap != null) {
            Canvas canvas = new Canvas(outputBitmap);
            // Paint flag 2 is Paint.FILTER_BITMAP_FLAG, which enables filtering when the decoded
            // pixels are drawn onto the new bitmap.
            canvas.drawBitmap(scaledBitmap, 0.0F, 0.0F, new Paint(2));

             try {
                 ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                 scaledBitmap.compress(CompressFormat.JPEG, 100, outputStream);
                 byte[] bytes = outputStream.toByteArray();
                 new ByteArrayInputStream(bytes);

                 String[] orientationColumn = new String[]{"orientation"};

                 Cursor cursor =null;
                 Matrix matrix = new Matrix();

                 // Rotate according to the stored orientation of the image
                 if (StringsKt.equals("content", uri.getScheme(), true)) {
                     if(context!=null) {
                         ContentResolver resolver;

                         if ((resolver = context.getContentResolver()) != null) {
                             // Only the orientation column is requested, with no selection; if
                             // context or its resolver is null, cursor stays null and orientation
                             // stays 0.
                             cursor = resolver.query(uri, orientationColumn, (String) null, (String[]) null, (String) null);
                         }


                     }
                     int orientation = 0;
                     // An empty cursor makes moveToFirst false, leaving orientation at 0 and the
                     // matrix unrotated.
                     if (cursor != null && cursor.moveToFirst()) {
                         int columnIndex = cursor.getColumnIndex(orientationColumn[0]);
                         orientation = cursor.getInt(columnIndex);
                     }

                     if (cursor != null) {
                         cursor.close();
                     }

                     // Only 90, 180 and 270 rotate; any other stored value leaves the identity
                     // matrix.
                     if (orientation == 90) {
                         matrix.postRotate((float)90);
                     } else if (orientation == 180) {
                         matrix.postRotate((float)180);
                     } else if (orientation == 270) {
                         matrix.postRotate((float)270);
                     }
                 } else if (StringsKt.equals("file", uri.getScheme(), true)) {
                     // A missing tag reads as 0. EXIF values 3, 6 and 8 map to 180, 90 and 270
                     // degrees, while mirrored values such as 2, 4, 5 and 7 leave the matrix
                     // unchanged.
                     int exifOrientation = (new ExifInterface(String.valueOf(uri.getPath()))).getAttributeInt("Orientation", 0);
                     if (exifOrientation == 3) {
                         matrix.postRotate(180F);
                     } else if (exifOrientation == 6) {
                         matrix.postRotate(90F);
                     } else if (exifOrientation == 8) {
                         matrix.postRotate(270F);
                     }
                 }

                 // With a 90 or 270 degree matrix, width and height swap, so a 2000x1500 bitmap
                 // becomes 1500x2000; the final true enables filtering.
                 outputBitmap = Bitmap.createBitmap(outputBitmap, 0, 0, outputBitmap.getWidth(), outputBitmap.getHeight(), matrix, true);
                 // The decoded source is recycled once its pixels are copied, so it must not be
                 // used afterwards.
                 scaledBitmap.recycle();

                     } catch (IOException ioException) {
                         // If reading EXIF fails, outputBitmap stays the unrotated copy and the
                         // decoded source is not recycled.
                         ioException.printStackTrace();
                     }

                 }

         return outputBitmap;
      }

      /**
       * The maximum width and height are passed into getScaledBitmap's actualHeight and
       * actualWidth slots in that order. quality is passed to Bitmap.compress, which ignores it
       * for lossless formats such as PNG.
       */
      @NotNull
      public final File compressImage(@Nullable Context context, @NotNull Uri imageUri, float maxWidth, float maxHeight, @NotNull CompressFormat compressFormat, @NotNull Config bitmapConfig, int quality) {
         Intrinsics.checkNotNullParameter(imageUri, "imageUri");
         Intrinsics.checkNotNullParameter(compressFormat, "compressFormat");
         Intrinsics.checkNotNullParameter(bitmapConfig, "bitmapConfig");
         // This creates an empty file and updates ImageBrowserNew's recorded path; a null context
         // makes it throw NullPointerException.
         String filePath = ImageBrowserNew.Companion.getOutputMediaFile(context).toString();
         Intrinsics.checkNotNullExpressionValue(filePath, "ImageBrowserNew.getOutpu\u2026aFile(context).toString()");
         File file = new File(filePath);
         // The temp file already exists after creation, so it is deleted here, and
         // FileOutputStream recreates it at the same path.
         if (file.exists()) {
            file.delete();
         }

         FileOutputStream out = null;

         try {
            out = new FileOutputStream(filePath);

            Bitmap scaledBitmap = this.getScaledBitmap(context, imageUri, maxWidth, maxHeight, bitmapConfig, file);

            if (scaledBitmap != null) {
               scaledBitmap.compress(compressFormat, quality, out);
            } else {
               // A null bitmap raises NullPointerException; the finally block still closes the
               // stream, leaving an empty file on disk.
               Intrinsics.throwNpe();
            }
         } catch (FileNotFoundException notFoundException) {
            notFoundException.printStackTrace();
            // A FileNotFoundException from opening the output or the input descriptor is wrapped
            // in an unchecked IllegalStateException.
            throw new IllegalStateException(notFoundException);
         } finally {
            // Closing in finally runs on success and on every exception; close failures are only
            // printed.
            if (out != null) {
               try {
                  out.close();
               } catch (Exception closeException) {
                  closeException.printStackTrace();
               }
            }
         }

         return file;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
