package com.melbera.model.crop;

import m.q.c.e_2;
import m.q.c.g_2;

import org.jetbrains.annotations.NotNull;

public final class CropLogNew {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "android-crop";

    public static final class Companion {
        private Companion() {
        }

        /**
         * The e_2 argument is never read. The static Companion field passes null here to reach the
         * private constructor.
         */
        public Companion(e_2 marker) {
            this();
        }

        public final void e(@NotNull String str) {
            // A null msg never gets past this point: throw null raises NullPointerException if
            // g_2.f returns.
            if (str == null) {
                g_2.f("msg");
                throw null;
            }
        }

        public final void e(@NotNull String str, @NotNull Throwable th) {
            if (str == null) {
                g_2.f("msg");
                throw null;
            } else if (th == null) {
                g_2.f("e");
                throw null;
            }
        }
    }
}
