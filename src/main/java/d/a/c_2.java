package d.a;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;

/**
 * Adds back-press dispatcher access on top of LifecycleOwner.
 */
public interface c_2 extends OnBackPressedDispatcherOwner {

    /**
     * Provides access to the OnBackPressedDispatcher
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
