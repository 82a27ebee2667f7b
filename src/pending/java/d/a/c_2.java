package d.a;

import androidx.activity.OnBackPressedDispatcher;

import d.r.j_2;

/**
 * Adds back-press dispatcher access on top of j_2.
 */
public interface c_2 extends j_2 {

    /**
     * Provides access to the OnBackPressedDispatcher
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
