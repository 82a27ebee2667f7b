package com.melbera.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's hash for the SMS Retriever: the verification SMS ends with it so that the phone hands
 * the message to this app. The first 11 characters of the Base64 of the first 9 bytes of the
 * SHA-256 of "package signature".
 */
public class AppSignatureHelper extends ContextWrapper {
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHelper(Context context) {
        super(context);
    }

    /** One hash for each signature of the installed app; each is also written to the log. */
    @SuppressWarnings("deprecation")
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            // A null signatures array leaves the list empty, as does either caught exception.
            Signature[] signatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    // toCharsString gives the certificate as hex text, so the hashed text is
                    // "<package> <hex>".
                    String hash = hash(packageName, signature.toCharsString());
                    Log.d("AppSignatureHelper", "SMS Retriever hash of " + packageName + ": " + hash);
                    appCodes.add(hash);
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return appCodes;
    }

    private static String hash(String packageName, String signature) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
        // 9 bytes is 72 bits; Base64 of 9 bytes is exactly 12 characters, so no '=' padding
        // appears, and 11 of them are kept.
        byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
        String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
        // The SMS must end with these 11 characters for the phone to hand it to this app.
        return base64Hash.substring(0, NUM_BASE64_CHAR);
    }
}
