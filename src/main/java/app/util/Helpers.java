/*
 * Static helpers that build strings, scale numbers, and do small Android view, Bundle and map
 * chores, each in one expression or a short fixed run of calls. Methods given a StringBuilder
 * append to the caller's builder and return its whole text, so earlier content is kept, while the
 * newBuilder methods return the builder itself for more appends. The view helpers run a Kotlin
 * non-null check that names the given field before they touch the view. No state is shared, and
 * each method works only on its arguments.
 */
package app.util;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melbera.model.api.ConstantsNew;
import com.melbera.view.registration.RegistrationActivity;
import com.melbera.view.usableprofilereg.UsableProfileRegActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public class Helpers {
    /**
     * sizeHint only sets the starting capacity, so longer results still grow, and a negative hint
     * throws NegativeArraySizeException.
     */
    public static String concatIntStrIntStr(int sizeHint, String str0, int n1, String str1) {
        return new StringBuilder(sizeHint).append(str0).append(n1).append(str1).toString();
    }

    public static String concatIntStrIntStrInt(int sizeHint, String str0, int n1, String str1, int n2) {
        return new StringBuilder(sizeHint).append(str0).append(n1).append(str1).append(n2).toString();
    }

    public static String concatIntStrStr(int sizeHint, String str0, String str1) {
        return new StringBuilder(sizeHint).append(str0).append(str1).toString();
    }

    public static String concatIntStrStrStr(int sizeHint, String str0, String str1, String str2) {
        return new StringBuilder(sizeHint).append(str0).append(str1).append(str2).toString();
    }

    public static String concatIntStrStrStrStr(int sizeHint, String str0, String str1, String str2, String str3) {
        return new StringBuilder(sizeHint).append(str0).append(str1).append(str2).append(str3).toString();
    }

    public static String concatIntStrInt(int sizeHint, String str0, int n1) {
        return new StringBuilder(sizeHint).append(str0).append(n1).toString();
    }

    /**
     * Multiplies before dividing, and int division truncates toward zero: value 7, numerator 3,
     * denominator 2 and offset 1 give 21 / 2 = 10, then 11. A zero denominator throws
     * ArithmeticException.
     */
    public static int scaleAndShiftInt(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }

    /**
     * Maps value linearly from base: value 5, base 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 =
     * 10.
     */
    public static float scaleAndShiftFloat(float value, float base, float scale, float offset) {
        return (value - base) * scale + offset;
    }

    /**
     * A null editText throws NullPointerException with fieldName in its message, before getText is
     * reached.
     */
    public static String readEditText(EditText editText, String fieldName) {
        Intrinsics.checkNotNullExpressionValue(editText, fieldName);
        return editText.getText().toString();
    }

    /**
     * Appends after whatever sb already holds and returns the whole buffer; a missing adapter or
     * layout manager prints as null.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatStringInt(String str, int n) {
        return str + n;
    }

    /**
     * substring throws IndexOutOfBoundsException for bad bounds, and lowercasing uses the default
     * locale; HelloWorld with 0 and 5 gives hello.
     */
    public static String lowercaseSubstring(String str, int start, int end) {
        return String.valueOf(str.substring(start, end).toLowerCase());
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str0, Fragment fragment, String str1) {
        return str0 + fragment + str1;
    }

    public static String concatObject(String str, Object obj) {
        return str + obj;
    }

    public static String concatStrings(String str0, String str1) {
        return str0 + str1;
    }

    public static String concatThreeStrings(String str0, String str1, String str2) {
        return str0 + str1 + str2;
    }

    public static String appendIntAndString(StringBuilder sb, int n, String str) {
        sb.append(n);
        sb.append(str);
        return sb.toString();
    }

    /**
     * String.valueOf turns null into the text null, so lengthPlus(null, 2) is 6 rather than a
     * failure; abc with 5 gives 8.
     */
    public static int lengthPlus(String str, int n) {
        return String.valueOf(str).length() + n;
    }

    public static String appendTwoStrings(StringBuilder sb, String str0, String str1) {
        sb.append(str0);
        sb.append(str1);
        return sb.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String str) {
        sb.append(parser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder newBuilderWithFour(int sizeHint, String str0, String str1, String str2, String str3) {
        return new StringBuilder(sizeHint).append(str0).append(str1).append(str2).append(str3);
    }

    public static StringBuilder newBuilderFrom(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderFromTwo(String str0, String str1) {
        return new StringBuilder().append(str0).append(str1);
    }

    /**
     * Writes both pairs into the map getMap returns, then returns a third getMap result; if key1
     * equals key0, value1 replaces value0.
     */
    public static HashMap putTwoEntries(ConstantsNew.Companion companion, String key0, String value0, String key1, String value1) {
        companion.getMap().put(key0, value0);
        companion.getMap().put(key1, value1);
        return companion.getMap();
    }

    /**
     * Ints are boxed to Integer when stored, and the arguments interleave values and keys, so
     * value0 comes before the map. A repeated key keeps its last value.
     */
    public static void putIntEntries(int value0, HashMap map, String key0, int value1, String key1, int value2, String key2, int value3, String key3) {
        map.put(key0, value0);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
    }

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless the view sits in a
     * CoordinatorLayout with that behavior; state takes a BottomSheetBehavior STATE constant.
     */
    public static void setBottomSheetState(View view, String fieldName, int state) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        Intrinsics.checkNotNullExpressionValue(behavior, fieldName);
        behavior.setState(state);
    }

    /**
     * Checks textView before resolving resId, so a null view fails with fieldName in its message;
     * an unknown resId makes getString throw Resources.NotFoundException.
     */
    public static void setTextFromRegistration(TextView textView, String fieldName, RegistrationActivity activity, int resId) {
        Intrinsics.checkNotNullExpressionValue(textView, fieldName);
        textView.setText(activity.getString(resId));
    }

    /**
     * Same steps as setTextFromRegistration, but the string comes from the profile activity.
     */
    public static void setTextFromUsableProfile(TextView textView, String fieldName, UsableProfileRegActivity activity, int resId) {
        Intrinsics.checkNotNullExpressionValue(textView, fieldName);
        textView.setText(activity.getString(resId));
    }

    public static Bundle bundleWithString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * The consumer runs on the calling thread before this returns.
     */
    public static void sendConcatenated(String str0, String str1, Consumer<String> consumer) {
        consumer.accept(str0 + str1);
    }

    /**
     * True when str is null or has no characters; callers trim first, so blanks count as empty.
     */
    public static boolean checkisEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
