package com.melbera.model.api

import android.view.View
import com.melbera.SplashScreen
import com.melbera.viewmodel.splash.SplashScreenViewModelNew

    /**
     * Retries auto login from a snackbar action.
     */
    class SnackBarClickListener(private val root: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast throws unless the root view's context is a SplashScreen.
        val splashScreenViewModelNew = SplashScreenViewModelNew(root.context as SplashScreen)
        // The splash observes it, so the answer routes on from there as on a normal start.
        splashScreenViewModelNew.addObserver(root.context as SplashScreen)
        splashScreenViewModelNew.performAutoLogin()
    }
}
