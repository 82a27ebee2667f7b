/*
 * Turns an incoming link into a SplashScreen launch. The link's MATRIID query value is decrypted
 * through Config and then URL-decoded as UTF-8, and its MAILERTYPE value is parsed as an int. Both
 * go to SplashScreen as extras when the intent is a VIEW action carrying a data string. An intent
 * with no data starts SplashScreen with no extras, and this activity finishes on that path too.
 */
package com.melbera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melbera.util.Config;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class DeepLinkActivity extends AppCompatActivity {
   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_splash_screen);
      Intent uriIntent = this.getIntent();
      Intrinsics.checkExpressionValueIsNotNull(uriIntent, "uriIntent");
      Uri uridata = uriIntent.getData();
      if (uridata != null) {
         // Stays empty when the link has no MATRIID parameter, so SplashScreen then receives an
         // empty string rather than null.
         String encryptedMatriId = "";
         if (uridata.getQueryParameter("MATRIID") != null) {
            try {
               // Decryption runs first and URL decoding runs on its output, so the encrypted value
               // is passed to DecryptCredentials exactly as the query parser returns it.
               encryptedMatriId = URLDecoder.decode(Config.getInstance().DecryptCredentials(uridata.getQueryParameter("MATRIID")), "UTF-8");
            } catch (UnsupportedEncodingException e) {
               // UnsupportedEncodingException is checked, so it is rethrown unchecked and onCreate
               // needs no throws clause.
               throw sneakyThrow(e);
            }
         }

         // Zero is the value forwarded when the link has no MAILERTYPE parameter.
         int mailerType = 0;
         if (uridata.getQueryParameter("MAILERTYPE") != null) {
            String mailerTypeParam = uridata.getQueryParameter("MAILERTYPE");
            if (mailerTypeParam == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(mailerTypeParam, "(uridata.getQueryParameter(\"MAILERTYPE\"))!!");
            // A value that is not a decimal int, such as "abc", makes parseInt throw
            // NumberFormatException out of onCreate.
            mailerType = Integer.parseInt(mailerTypeParam);
         }

         Intent returnIntent = this.getIntent();
         Intrinsics.checkExpressionValueIsNotNull(returnIntent, "intent");
         String intentAction = returnIntent.getAction();
         Intent dataIntent = this.getIntent();
         Intrinsics.checkExpressionValueIsNotNull(dataIntent, "intent");
         String intentUri = dataIntent.getDataString();
         // The string constant is the value of Intent.ACTION_VIEW. The forwarding step needs both
         // that action and a non-null data string.
         if (Intrinsics.areEqual("android.intent.action.VIEW", intentAction) && intentUri != null) {
            Intent intent = new Intent(this, SplashScreen.class);
            intent.putExtra("MATRIID", encryptedMatriId);
            intent.putExtra("MAILERTYPE", mailerType);
            this.startActivity(intent);
            this.finish();
         }
      } else {
         // This branch starts SplashScreen and finishes this activity, like the forwarding branch.
         this.startActivity(new Intent(this.getApplicationContext(), SplashScreen.class));
         this.finish();
      }

   }

   // Rethrows a checked exception without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable propagates unchanged. The
      // RuntimeException return type lets the caller write throw sneakyThrow(e).
      throw (T) thrown;
   }
}
