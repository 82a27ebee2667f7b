package com.melbera.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Spanned;
import android.widget.ImageView;

import com.melbera.model.api.ConstantsNew;
import com.melbera.model.api.preference.StoreSharedPrefData;
import com.melbera.view.viewprofile.ViewProfileActivity;

import java.util.Locale;

/** Helpers of the Java screens. */
public class Constants {

    /** How many photos the gallery may still pick; the photo screens set it before opening it. */
    public static int DEFAULT_IMAGE_UPLOAD_MAX_COUNT = 5;

    /**
     * Java callers reach the Kotlin helper through ConstantsNew.Companion.
     */
    public static Spanned fromAppHtml(String text) {
        return ConstantsNew.Companion.fromAppHtml(text);
    }

    public static void loadGlideImage(Activity activity, ImageView imageView, String url, int placeholder, int error,
                                      Object transform) {
        ConstantsNew.Companion.loadGlideImage(activity, imageView, url, placeholder, error, transform, "");
    }

    /**
     * Opens the profile of data.memberId (extras "senderid" and "ViewProfileparcelData") with
     * requestCode; finish also closes the calling screen.
     */
    public static void CallViewprofile(Activity activity, ViewProfileparcelData data, boolean finish, int requestCode) {
        Intent intent = new Intent(activity, ViewProfileActivity.class);
        intent.putExtra("senderid", data.memberId);
        intent.putExtra("ViewProfileparcelData", data);
        // With finish true the calling screen is gone when the profile answers, so no
        // onActivityResult for requestCode reaches it.
        activity.startActivityForResult(intent, requestCode);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Makes language (a locale code such as "en") the locale of the app's resources and of
     * formatting. position is the language's row in the language list; the locale alone decides.
     */
    public static void changeLocale(String language, int position) {
        Locale locale = new Locale(language);
        // The default locale applies to the whole process, so number and date formatting
        // everywhere follows it.
        Locale.setDefault(locale);
        Resources resources = MmatchApplication.getContext().getResources();
        // The copy is edited and handed to updateConfiguration; the resources' own configuration
        // object is not changed in place.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Locale code of the interface language the member chose, "en" until one is chosen. */
    public static String getCurrentLanguage() {
        // The stored value is cast to String; any other type stored under this key throws
        // ClassCastException.
        return (String) StoreSharedPrefData.INSTANCE.getPref("Language_selected", "en", MmatchApplication.getContext());
    }
}
