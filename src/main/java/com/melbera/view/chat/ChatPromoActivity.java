/*
 * Shows a dialog over the activity_chat_promos layout, built from the intent's message, sender
 * name, sender id and photo extras, and closes the activity when the root layout is tapped.
 * onCreate must assign mutualbanner before anything reads it, because getMutualbanner throws when
 * the field is unset. An intent without extras finishes the activity before that read happens.
 */
package com.melbera.view.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melbera.R;
import com.melbera.util.BaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChatPromoActivity extends BaseActivity
{
    public ChatPromoActivity() {
        super();
    }

    /**
     * Rejects null because the field is non-null; Intrinsics.checkNotNullParameter throws.
     */
    public final void setMutualbanner(@NotNull Dialog mutualbanner) {
        if (mutualbanner == null) {
            Intrinsics.checkNotNullParameter(mutualbanner, "<set-?>");
            throw null;
        }

        this.mutualbanner = mutualbanner;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null, and only the extras
     * path in onCreate assigns the field.
     */
    @NotNull
    public final Dialog getMutualbanner() {
        if (this.mutualbanner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mutualbanner");
            throw null;
        }

        return this.mutualbanner;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_chat_promos);
        Intent intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        // With no extras the dialog is never built, so the activity closes without showing it.
        if (intent.getExtras() != null) {
            String message = this.getIntent().getStringExtra("message");
            String sendername = this.getIntent().getStringExtra("sendername");
            String senderid = this.getIntent().getStringExtra("senderId");
            String oppmemphoto = this.getIntent().getStringExtra("oppmemphoto");

            // Only non-null extras go into the map, and the "senderId" extra is stored under the
            // lowercase key "senderid", so the dialog must look it up by that key.
            HashMap<String, String> map = new HashMap<>();
            if (message != null) {
                map.put("message", message);
            }
            if (sendername != null) {
                map.put("sendername", sendername);
            }
            if (senderid != null) {
                map.put("senderid", senderid);
            }
            if (oppmemphoto != null) {
                map.put("oppmemphoto", oppmemphoto);
            }

            // ChatPromoActivityDialog receives this activity and the map; show() is called further
            // down, after the window title is cleared.
            this.mutualbanner = new ChatPromoActivityDialog(this, map);
        } else {
            this.finish();
            return;
        }

        this.setTitle((CharSequence)null);
        getMutualbanner().show();
        ((ConstraintLayout)this.findViewById(R.id.promomainll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ChatPromoActivity.this.getMutualbanner().isShowing();
                ChatPromoActivity.this.finish();
            }
        });
        ((ConstraintLayout)this.findViewById(R.id.promomainll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                // A tap on the promomainll layout finishes the activity.
                ChatPromoActivity.this.finish();
            }
        });
    }

    /**
     * Declared non-null but holds null until onCreate builds the dialog, so it should be read
     * through getMutualbanner.
     */
    @NotNull
    public Dialog mutualbanner;
}
