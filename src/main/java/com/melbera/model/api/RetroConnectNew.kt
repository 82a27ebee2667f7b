/*
 * Builds and caches Retrofit clients for two HTTPS base addresses and runs calls on them,
 * reporting each outcome to a NetRequestListenerNew under a request-type number. Callers take the
 * shared instance, get a Retrofit from one of the builder methods, create a Call from it and pass
 * that call to addToEnqueue. Every client sends its URLs through ServerAddress, adds a User-Agent
 * header, converts with the mapper from gsonMapper, waits up to 60 seconds per phase and, below
 * API level 22, is pushed onto TLS 1.2. addToEnqueue checks connectivity, retries a failing
 * request type once using the shared retryCalled list, and reports success only for code 200 with
 * a body.
 */
package com.melbera.model.api

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okio.Buffer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager


/** Results reach the listeners on the main thread, as Retrofit does by itself on a device. */
private val mainThreadExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }

/**
 * Holds the lazily built Retrofit objects and the retry record; the shared instance is
 * Holder.INSTANCE, reached through instance or getInstance.
 */
class RetroConnectNew {

    private val host = "api.service.example"
    private val hostNode = "ng.service.example"
    private val httpsUrlBasePath = "https://$host"
    private val httpsNodeBasePath = "https://$hostNode"
    private val exceptiontrack: ExceptionTrack = ExceptionTrack.getInstance()
    /**
     * Built on first use and then reused; retrofit and retrofitImage both fill and return this
     * same field, so whichever runs first builds the one object both hand out.
     */
    private var mRetrofit: Retrofit? = null

    private var mNodeRetrofit: Retrofit? = null
    /**
     * ReqType values that have already been retried once; it is emptied at the start of every
     * addToEnqueue, so it only covers failures since the most recent enqueue.
     */
    internal var retryCalled = arrayListOf<Int>()

    fun <T> addToEnqueue(
        baseCall: Call<T>,
        listener: NetRequestListenerNew,
        ReqType: Int,
        vararg TokenReq: Int
    ) {
        // When offline, the call is not enqueued and the listener is never called; the toast at
        // the else branch is the only feedback.
        if (ConstantsNew.isNetworkAvailable()) {
            var apiSendCall = ""
            try {
                val buffer = Buffer()
                baseCall.request().body()?.writeTo(buffer)
                apiSendCall = baseCall.request().url().toString()+"&"+buffer.readUtf8()
            }
            catch (e:Exception){
                e.printStackTrace()
            }
            if (retryCalled.size > 0)
                retryCalled.clear()
            baseCall.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    try {
                        // Retrofit gives a null body for non-2xx codes, so these land here as
                        // error "1".
                        if (response.body() == null || response.body() === "") {
                            listener.onReceiveError(ReqType, "1",apiSendCall)
                        } else {
                            // A 2xx code other than 200, such as 201 with a body, is also reported
                            // as error "1".
                            if (response.code() == 200) {
                                listener.onReceiveResult(ReqType, response,apiSendCall)
                                // Returning here skips the cancel below, so only error outcomes
                                // cancel the call.
                                return
                            }
                            else
                                listener.onReceiveError(ReqType, "1",apiSendCall)
                        }
                        call.cancel()
                    } catch (e: Exception) {
                        // An exception thrown by the listener is caught here, logged and the call
                        // cancelled, so it never reaches the callback executor.
                        exceptiontrack.TrackLog(e)
                        call.cancel()
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    try {
                        if (!retryCalled.contains(ReqType)) {
                            // Only the first failure per ReqType is recorded here and retried once;
                            // a second failure of the same ReqType reaches the else branch and
                            // reports the error before cancelling.
                            retryCalled.add(ReqType)
                            // A Call can be executed only once, so the retry runs on a clone and
                            // reuses this same callback; the retry's outcome comes back through
                            // onResponse or onFailure here.
                            call.clone().enqueue(this)
                        }
                        else {
                            listener.onReceiveError(ReqType, "1",apiSendCall)
                            call.cancel()
                        }

                    } catch (e: Exception) {
                        exceptiontrack.TrackLog(e)
                        call.cancel()
                    }
                }

            })
        } else {
            // Shown on the application context, so it does not need an Activity.
            Toast.makeText(MmatchApplication.getContext(),"No internet Connection",Toast.LENGTH_SHORT).show()
        }
    }

    fun <T> dataConvertor(
        response: Response<*>, cls: Class<T>
    ): T? {
        // Backticks let the Kotlin keyword object be used as a variable name.
        val `object`: Any? = response.body()
        return if (`object` is String) {
            // A String body is parsed with a plain Gson rather than gsonMapper, so the Int
            // adapters do not apply to it. Any other body is cast unchecked to T, and a mismatch
            // shows up only where the result is used.
            Gson().fromJson(`object`.toString(), cls)
        } else {
            response.body() as T
        }
    }

    fun gsonMapper (): Gson {
        // serializeNulls() makes null fields appear as JSON nulls instead of being left out. The
        // adapter is registered for the primitive int and for the boxed Integer (Kotlin's Int?).
        var mGson = GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(
                Int::class.java,
                IntegerDefault0AdapterNew()
            )
            .registerTypeAdapter(
                Int::class.javaObjectType,
                IntegerDefault0AdapterNew()
            )
            .create()

        return mGson
    }

    fun retrofit(): Retrofit? {
        if (mRetrofit == null) {
            // The interceptor keeps the method and body and replaces only the URL, so POST bodies
            // survive the rewrite.
            val mClient = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()

                // The URL goes through ServerAddress (unchanged unless melbera.server is set), and
                // the User-Agent header is added to each request.
                val url = HttpUrl.get(ServerAddress.of(request.url().toString())).newBuilder()
                    .build()
                chain.proceed(
                    request.newBuilder()
                        .addHeader("User-Agent", "android")
                        .method(
                            request.method(),
                            request.body()
                        )
                        .url(url)
                        .build()
                )
            }
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
            // The callback executor posts onResponse and onFailure to the main looper, so
            // listeners can touch views directly.
            mRetrofit = Retrofit.Builder().callbackExecutor(mainThreadExecutor)
                .baseUrl(httpsUrlBasePath)
                .addConverterFactory(GsonConverterFactory.create(gsonMapper()))
                .client(
                    enableTls12OnPreLollipop(mClient).build()
                )
                .build()
        }
        return mRetrofit
    }


    fun retrofitImage(): Retrofit? {
        // Checks and sets mRetrofit, not a separate field, so this returns the same object as
        // retrofit, with the same base URL.
        if (mRetrofit == null) {
            val mClient = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()

                val url = HttpUrl.get(ServerAddress.of(request.url().toString())).newBuilder()
                    .build()
                chain.proceed(
                    request.newBuilder()
                        .addHeader("User-Agent", "android")
                        .method(
                            request.method(),
                            request.body()
                        )
                        .url(url)
                        .build()
                )
            }
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
            mRetrofit = Retrofit.Builder().callbackExecutor(mainThreadExecutor)
                .baseUrl(httpsUrlBasePath)
                .addConverterFactory(GsonConverterFactory.create(gsonMapper()))
                .client(
                    enableTls12OnPreLollipop(mClient).build()
                )
                .build()
        }
        return mRetrofit
    }



    fun retrofitNode(): Retrofit? {
        // Has its own cache field and base URL, so node calls get a separate client. The
        // interceptor still routes URLs through ServerAddress.
        if (mNodeRetrofit == null) {
            val mClient = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()

                val url = HttpUrl.get(ServerAddress.of(request.url().toString())).newBuilder()
                    .build()
                chain.proceed(
                    request.newBuilder()
                        .addHeader("User-Agent", "android")
                        .method(
                            request.method(),
                            request.body()
                        )
                        .url(url)
                        .build()
                )
            }
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
            mNodeRetrofit = Retrofit.Builder().callbackExecutor(mainThreadExecutor)
                .baseUrl(httpsNodeBasePath)
                .addConverterFactory(GsonConverterFactory.create(gsonMapper()))
                .client(
                    enableTls12OnPreLollipop(mClient).build()
                )
                .build()
        }
        return mNodeRetrofit
    }

    object Holder {

        /**
         * Created on first access to Holder, when the JVM initialises the object, so the instance
         * is only built once something asks for it.
         */
        internal val INSTANCE = RetroConnectNew()
    }

    companion object {

        /**
         * Shared by every instance through the companion.
         */
        var mCallList: MutableList<Call<*>> = arrayListOf()

        /**
         * The var already produces a JVM getter named getMCallList, so this function needs another
         * JVM name to avoid a clashing signature.
         */
        @JvmName("callList")
        fun getMCallList(): MutableList<Call<*>> = mCallList

        val instance: RetroConnectNew
            get() = Holder.INSTANCE

        /**
         * Same clash as above, with the getter that the instance property generates.
         */
        @JvmName("instanceOf")
        fun getInstance(): RetroConnectNew = Holder.INSTANCE

        // Forces TLS 1.2 on old Android versions where it is not enabled by default
        fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
            // Applies to API levels below 22; newer devices keep OkHttp's defaults untouched.
            if (Build.VERSION.SDK_INT < 22) {
                try {
                    val sc = SSLContext.getInstance("TLSv1.2")
                    // Null arguments make the context use the default key managers, trust managers
                    // and random source.
                    sc.init(null, null, null)

                    val trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    trustManagerFactory.init(null as KeyStore?)
                    val trustManagers = trustManagerFactory.trustManagers
                    // OkHttp needs the X509TrustManager that backs the socket factory, so anything
                    // other than exactly one such manager is rejected by throwing into the catch
                    // below.
                    if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                        throw IllegalStateException(
                            "Unexpected default trust managers:" + Arrays.toString(
                                trustManagers
                            )
                        )
                    }
                    val trustManager = trustManagers[0] as X509TrustManager
                    client.sslSocketFactory(
                        Tls12SocketFactoryNew(sc.socketFactory),
                        trustManager
                    )

                    // OkHttp tries these specs in list order, so TLS 1.2 comes first, then the
                    // broader compatible set. CLEARTEXT lets plain http URLs through.
                    val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build()
                    val specs = ArrayList<ConnectionSpec>()
                    specs.add(cs)
                    specs.add(ConnectionSpec.COMPATIBLE_TLS)
                    specs.add(ConnectionSpec.CLEARTEXT)
                    client.connectionSpecs(specs)
                } catch (exc: Exception) {
                    // On failure, the builder goes back with whatever was set before the
                    // exception, for example the socket factory without the connection specs.
                    ExceptionTrack.getInstance().TrackLog(exc)

                }

            }
            return client
        }
    }
}
