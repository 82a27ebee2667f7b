/*
 * Sets up Glide for the app in two ways. It gives the in-memory image cache a fixed byte budget.
 * On devices below API 22 it also routes URL image loads through an OkHttp client taken from
 * RetroConnect.
 */
package com.melbera;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.melbera.model.api.RetroConnect;

import java.io.InputStream;

public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        // The budget is 10 × 1024 × 1024 = 10,485,760 bytes, and LruResourceCache evicts the least
        // recently used images once it is exceeded.
        int cacheSize10MegaBytes = 10 * 1024 * 1024;
        glideBuilder.setMemoryCache(new LruResourceCache(cacheSize10MegaBytes));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {  // older devices load images through the client with the TLS override
            // replace swaps Glide's default loader for GlideUrl to InputStream with the
            // OkHttp-based one, so every URL load on these devices goes through the client from
            // getGlideTlsOverride.
            registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(RetroConnect.getInstance().getGlideTlsOverride()));
        }
    }
}
