package com.melbera.util

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.melbera.model.api.preference.StoreSharedPrefData
import java.util.Locale

/**
 * Activity the app's screens extend: each is drawn in the interface language the member chose
 * ("Language_selected").
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // A stored value that is not a String throws ClassCastException here; with nothing stored
        // the language is "en".
        val language = StoreSharedPrefData.INSTANCE.getPref("Language_selected", "en", newBase) as String
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(Locale(language))
        // The locale must be set on the base context before super, so the activity's resources use
        // it from the start.
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }
}
