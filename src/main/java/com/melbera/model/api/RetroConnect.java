package com.melbera.model.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.melbera.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The older REST client, kept for the node host's member search (online members) and for Glide's
 * client on old devices. Requests go through ServerAddress like RetroConnectNew's.
 */
public class RetroConnect {

    /**
     * Created eagerly during class initialisation, so every caller shares one instance without
     * locking.
     */
    private static final RetroConnect instance = new RetroConnect();

    private Retrofit mNodeRetrofit;

    public static RetroConnect getInstance() {
        return instance;
    }

    /**
     * Synchronized so two first callers cannot build two clients; later calls return the cached
     * one.
     */
    public synchronized Retrofit retrofit_forNode() {
        if (mNodeRetrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                // The address is rewritten at send time, so melbera.server applies even if it is
                // set after the client was built.
                HttpUrl url = HttpUrl.get(ServerAddress.of(request.url().toString()));
                return chain.proceed(request.newBuilder().addHeader("User-Agent", "android").url(url).build());
            })
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS);
            // Callbacks are posted to the main looper, so listeners run on the UI thread.
            mNodeRetrofit = new Retrofit.Builder()
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .baseUrl("https://" + BuildConfig.NodeURL)
                    .addConverterFactory(GsonConverterFactory.create(gsonMapper()))
                    .client(RetroConnectNew.Companion.enableTls12OnPreLollipop(client).build())
                    .build();
        }
        return mNodeRetrofit;
    }

    /**
     * Sends the call; the listener hears onReceiveResult for a 200 response with a body, else
     * onReceiveError, each with reqType and the request's address.
     */
    public <T> void AddToEnqueue(Call<T> call, final NetRequestListener listener, final int reqType) {
        // Read before sending, so listeners get the address as built, before the interceptor
        // rewrites it through ServerAddress.
        final String apiUrl = call.request().url().toString();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Only exactly 200 counts; 201, 204 or a null body go to onReceiveError.
                if (response.code() == 200 && response.body() != null) {
                    listener.onReceiveResult(reqType, response, apiUrl);
                } else {
                    listener.onReceiveError(reqType, "1", apiUrl);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onReceiveError(reqType, "1", apiUrl);
            }
        });
    }

    /**
     * The body of response as cls (a String body is parsed as JSON).
     */
    @SuppressWarnings("unchecked")
    public <T> T dataConvertor(Response<?> response, Class<T> cls) {
        Object body = response.body();
        // Other bodies are cast unchecked: a wrong cls fails with ClassCastException where the
        // caller uses the result, not here.
        if (body instanceof String) {
            return gsonMapper().fromJson((String) body, cls);
        }
        return (T) body;
    }

    public Gson gsonMapper() {
        return RetroConnectNew.Companion.getInstance().gsonMapper();
    }

    /**
     * The client Glide loads images through on devices that need TLS 1.2 switched on.
     */
    public OkHttpClient getGlideTlsOverride() {
        // A new client on every call, without the address-rewriting interceptor.
        return RetroConnectNew.Companion.enableTls12OnPreLollipop(new OkHttpClient.Builder()).build();
    }
}
