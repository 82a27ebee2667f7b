/*
 * Rotates each ViewPager2 page about its horizontal centre, 50 pixels from the top, by -15 degrees
 * per page of offset.
 */
package com.melbera.view.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;

public final class HingeTransformation implements ViewPager2.PageTransformer {
    private final float ROTATION = -15.0F;

    @Override
    public void transformPage(@NotNull View page, float position) {
        int width = page.getWidth();
        // For example, position 0 gives 0°, 1 gives -15° and -0.5 gives 7.5°.
        float rotation = this.ROTATION * position;
        page.setPivotX((float) width * 0.5F);
        page.setPivotY((float) 50);
        page.setTranslationX(0.0F);
        page.setRotation(rotation);
    }
}
