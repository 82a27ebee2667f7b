package com.melbera.model.crop;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CropLogNew {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "android-crop";

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is never read. The static Companion field passes null here to reach the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void e(@NotNull String str) {
            // A null msg never gets past this point: throw null raises NullPointerException if
            // Intrinsics.checkNotNullParameter returns.
            if (str == null) {
                Intrinsics.checkNotNullParameter(str, "msg");
                throw null;
            }
        }

        public final void e(@NotNull String str, @NotNull Throwable th) {
            if (str == null) {
                Intrinsics.checkNotNullParameter(str, "msg");
                throw null;
            } else if (th == null) {
                Intrinsics.checkNotNullParameter(th, "e");
                throw null;
            }
        }
    }
}
