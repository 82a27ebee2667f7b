/*
 * Builds an Intent that opens CropImageActivityNew on one image out of a list of paths, and
 * launches it for a result from an Activity, a platform Fragment or an AndroidX Fragment. Callers
 * get an instance from `of`, which stores the source paths, the selected path and the output Uri
 * as extras. `asSquare` can then add a 1:1 aspect ratio, and a `start` overload sets the image
 * index and launches. Each instance keeps one Intent that every call changes, so a later call
 * overwrites the ImgIndex extra left by an earlier one. `Extra` exposes the string keys for the
 * other extras.
 */
package com.melbera.view.cropnew;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CropNew {
    /**
     * Request code used by the `start` overloads that take none, so results reach onActivityResult
     * with 6709.
     */
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    public static final Companion Companion = new Companion(null);

    /**
     * Static shortcut that forwards to Companion.of, which rejects a null source array or
     * destination.
     */
    @NotNull
    public static CropNew of(@NotNull String[] sourcePath, @NotNull Uri destPath, @Nullable String SelectPath) { return Companion.of(sourcePath, destPath, SelectPath); }
    /**
     * One Intent per instance: the constructor, `asSquare` and `getIntent` all write extras into
     * this same object.
     */
    private final Intent cropIntent = new Intent();

    /**
     * 生成Intent对象
     *
     * @param context 上下文
     * @return 返回Intent对象
     */
    @NotNull
    public final Intent getIntent(@NotNull Context context, int ImgIndex) {
        // When the argument is null, checkNotNullParameter throws a NullPointerException naming
        // the parameter, so the `throw null` after it is never reached.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // The target class is set here, with the caller's context, rather than in the constructor;
        // `putExtra` replaces any earlier ImgIndex value.
        cropIntent.setClass(context, CropImageActivityNew.class);
        cropIntent.putExtra("ImgIndex",ImgIndex);
        return cropIntent;
    }

    /**
     * 开始裁剪
     *
     * @param activity Activity对象
     */
    public final void start(@NotNull Activity activity, int ImgIndex) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        }
        // 6709 is the same value as REQUEST_CROP.
        this.start(activity, 6709,ImgIndex);
    }

    /**
     * 开始裁剪
     *
     * @param activity    Activity对象
     * @param requestCode 请求码
     */
    public final void start(@NotNull Activity activity, int requestCode, int ImgIndex) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        }
        // The result comes back to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(this.getIntent(activity, ImgIndex), requestCode);
    }

    /**
     * 开始裁剪
     *
     * @param context  上下文
     * @param fragment Fragment对象
     */
    public final void start(@NotNull Context context, @NotNull Fragment fragment, int ImgIndex) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (fragment == null) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }
        this.start(context, fragment, 6709,ImgIndex);
    }

    /**
     * 开始裁剪
     *
     * @param context     上下文
     * @param fragment    Fragment对象
     * @param requestCode 请求码
     */
    @TargetApi(11)
    public final void start(@NotNull Context context, @NotNull Fragment fragment, int requestCode, int ImgIndex) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (fragment == null) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }
        // The fragment, not its host activity, starts the crop screen, so the result is delivered
        // to the fragment's onActivityResult.
        fragment.startActivityForResult(this.getIntent(context, ImgIndex), requestCode);
    }

    /**
     * 开始裁剪
     *
     * @param context  上下文
     * @param fragment Fragment对象
     */
    public final void start(@NotNull Context context, @NotNull androidx.fragment.app.Fragment fragment, int ImgIndex) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (fragment == null) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }
        // Same flow as the platform Fragment overload, but for AndroidX fragments, defaulting to
        // request code 6709.
        this.start(context, fragment, 6709,ImgIndex);
    }

    /**
     * 开始裁剪
     *
     * @param context     上下文
     * @param fragment    Fragment对象
     * @param requestCode 请求码
     */
    public final void start(@NotNull Context context, @NotNull androidx.fragment.app.Fragment fragment, int requestCode, int ImgIndex) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (fragment == null) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }
        fragment.startActivityForResult(this.getIntent(context, ImgIndex), requestCode);
    }

    /**
     * Stores the inputs under the keys "ImagePaths", "SelectedPath" and "output"; SelectPath may
     * be null, in which case a null String extra is stored.
     */
    private  CropNew(String [] sourcePath, Uri destPath, String SelectPath) {
        this.cropIntent.putExtra("ImagePaths", sourcePath);
        this.cropIntent.putExtra("SelectedPath", SelectPath);
        this.cropIntent.putExtra("output", destPath);
    }

    /**
     * The marker argument is ignored and the call forwards to the private constructor, which is
     * why `of` passes null for it.
     */
    public CropNew(String[] sourcePath, Uri destPath, String SelectPath, DefaultConstructorMarker marker) {
        this(sourcePath, destPath, SelectPath);
    }

    /**
     * As Square
     *
     * @return CropNew
     */
    @NotNull
    public final CropNew asSquare() {
        // Sets both aspect extras to 1 for a 1:1 crop; returns this so calls chain, e.g.
        // CropNew.of(paths, out, sel).asSquare().start(activity, 0).
        this.cropIntent.putExtra("aspect_x", 1);
        this.cropIntent.putExtra(Extra.Companion.getASPECT_Y(), 1);
        return this;
    }

    /**
     * Holds the factory method; its only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final CropNew of(@NotNull String[] sourcePath, @NotNull Uri destPath, @Nullable String SelectPath) {
            if (sourcePath == null) {
                Intrinsics.checkNotNullParameter(sourcePath, "source");
                throw null;
            }
            if (destPath == null) {
                Intrinsics.checkNotNullParameter(destPath, "destination");
                throw null;
            }
            // Both required arguments have been checked by this point; the trailing null fills the
            // marker parameter.
            return new CropNew(sourcePath, destPath, SelectPath, null);
        }
    }

    /**
     * Keys that callers and the crop activity can share for Intent extras.
     */
    public interface Extra {
        @NotNull
        String ASPECT_X = "aspect_x";

        Companion Companion = Extra.Companion.$$INSTANCE;

        final class Companion {
            /**
             * These keys are assigned in the static initializer below and read through the
             * getters.
             */
            private static String ASPECT_Y;
            private static String AS_PNG;
            private static String ERROR;
            private static String MAX_X;
            private static String MAX_Y;
            @NotNull
            public static final String ASPECT_X = "aspect_x";
            public static final Companion $$INSTANCE;

            @NotNull
            public final String getASPECT_Y() {
                return ASPECT_Y;
            }



            @NotNull
            public final String getAS_PNG() {
                return AS_PNG;
            }

            @NotNull
            public final String getERROR() {
                return ERROR;
            }

            @NotNull
            public final String getMAX_X() {
                return MAX_X;
            }

            @NotNull
            public final String getMAX_Y() {
                return MAX_Y;
            }

            private Companion() {
            }

            static {
                // The static initializer runs when the class is loaded, before any getter can be
                // called, so the getters never return null.
                $$INSTANCE = new Companion();
                ASPECT_Y = "aspect_y";
                MAX_X = "max_x";
                MAX_Y = "max_y";
                AS_PNG = "as_png";
                ERROR = "error";
            }
        }
    }
}
