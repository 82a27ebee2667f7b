package com.melbera.model.api

/**
 * The one setting that points every server address the app names at another machine: with the system property
 * `melbera.server` set (for example `http://127.0.0.1:8090`), `https://HOST/path` becomes
 * `http://127.0.0.1:8090/HOST/path`. Unset, addresses stay as they are.
 */
object ServerAddress {
    @JvmStatic
    fun of(url: String): String {
        val server = System.getProperty("melbera.server")
        if (server.isNullOrEmpty()) return url
        return url.replaceFirst(Regex("^https?://"), server.trimEnd('/') + "/")
    }
}
