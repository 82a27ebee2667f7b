/*
 * Creates uniquely named JPEG files in the app's external pictures directory and records the most
 * recent file's absolute path in static state. The static getOutputMediaFile forwards to the
 * Companion, which builds a prefix from a string resource, an underscore, the current millisecond
 * count and another underscore. File.createTempFile then adds a unique part plus ".jpg" and
 * creates the empty file. The path is stored in currentPhotoPath before the File is returned, so
 * getCurrentPhotoPath reflects the last created file. Reading that path before any file was
 * created or set throws. IOException escapes unchecked through rethrow.
 */
package com.melbera.viewmodel.photo;

import android.content.Context;
import android.os.Environment;

import com.melbera.R;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageBrowserNew {
   /**
    * Stays null until setCurrentPhotoPath or getOutputMediaFile runs; reading it through
    * getCurrentPhotoPath before then throws UninitializedPropertyAccessException.
    */
   @NotNull
   public static String currentPhotoPath;
   public static final ImageBrowserNew.Companion Companion = new ImageBrowserNew.Companion((DefaultConstructorMarker)null);

   public static File getOutputMediaFile(@Nullable Context context) { return Companion.getOutputMediaFile(context); }

   public static final class Companion {
      @NotNull
      public final String getCurrentPhotoPath() {
         String path = ImageBrowserNew.currentPhotoPath;
         if (path != null) {
            return path;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("currentPhotoPath");
            throw null;
         }
      }

      public final void setCurrentPhotoPath(@NotNull String path) {
         Intrinsics.checkNotNullParameter(path, "<set-?>");
         ImageBrowserNew.currentPhotoPath = path;
      }

      @NotNull
      public final File getOutputMediaFile(@Nullable Context context) {
         try {
            String timeStamp = String.valueOf(System.currentTimeMillis());
            File storageDir = null;
            // A null context leaves storageDir null, which leads to the NullPointerException
            // branch below.
            if (context != null) {
               // getExternalFilesDir can return null when external storage is not available, which
               // also ends in that branch.
               storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            }

            if (storageDir != null) {
               // createTempFile needs a prefix of at least three characters, which the two
               // underscores and the timestamp guarantee; a prefix such as "X_1234_" yields a name
               // like "X_1234_<unique digits>.jpg".
               File image = File.createTempFile(context.getString(R.string.app_file_index) + '_' + timeStamp + '_', ".jpg", storageDir);
               Companion companion = ImageBrowserNew.Companion;
               String absolutePath = image.getAbsolutePath();
               Intrinsics.checkNotNullExpressionValue(absolutePath, "absolutePath");
               // The path is recorded before returning, so a caller that later reads
               // currentPhotoPath gets this exact file.
               companion.setCurrentPhotoPath(absolutePath);
               Intrinsics.checkNotNullExpressionValue(image, "File.createTempFile(\n   \u2026 = absolutePath\n        }");
               return image;
            } else {
               // Reached when context was null or no storage directory exists; it throws
               // NullPointerException.
               Intrinsics.throwNpe();
               throw null;
            }
         } catch (IOException e) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler's
            // return-path check.
            throw rethrow(e);
         }
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      // Rethrows a checked exception without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
         // The cast to T is erased at runtime, so the original checked exception propagates
         // unchanged without a throws clause on the caller.
         throw (T) thrown;
      }
   }
}
