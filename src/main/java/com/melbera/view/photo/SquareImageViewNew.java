/*
 * An image view whose height always matches its measured width, so it draws as a square sized by
 * the width it is given.
 */
package com.melbera.view.photo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SquareImageViewNew extends AppCompatImageView {

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures normally first, then replaces the height with the width; a measured 300 by 120
        // becomes 300 by 300, and the height the parent asked for is ignored.
        this.setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public SquareImageViewNew(@NotNull Context context, @NotNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The null checks come after super because Java requires the super call first; a null
        // argument throws here.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(attrs, "attrs");
        }
    }

    public SquareImageViewNew(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(attrs, "attrs");
        }
    }

    /**
     * This constructor is for creating the view in code rather than inflating it from XML.
     */
    public SquareImageViewNew(@NotNull Context context) {
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }

}
