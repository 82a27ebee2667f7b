package com.melbera.core

import com.melbera.StubServers
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.MmatchApplication
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import java.util.Base64
import java.util.UUID

/** A member made on the stand-in for one test, with the session its login gave. */
class Account(val email: String, val password: String, val matriId: String, val encId: String, val token: String,
              val gender: String)

/** Helpers of the core tests: fresh accounts, the session as the app stores it, waiting for answers. */
object Core {
    private const val API = "/api.service.example"

    fun secret(text: String): String = Base64.getEncoder().encodeToString(text.toByteArray())

    /** A new account with its basic details, made on the stand-in's register API, and logged in. */
    fun newAccount(gender: String, name: String): Account {
        val email = "core-${UUID.randomUUID()}@example.test"
        val password = "core-pass"
        StubServers.post("$API/register/account", mapOf("REGPAGE" to "1", "EMAIL" to secret(email), "PASSWORD" to secret(password)))
        val login = StubServers.post("$API/login", mapOf("ID" to secret(email), "PASSWORD" to secret(password)))
        assertEquals(login.toString(), 1, login.get("RESPONSECODE").asInt)
        val account = Account(email, password, login.get("MATRIID").asString, login.get("ENCID").asString,
            login.get("TOKENID").asString, gender)
        val details = StubServers.post("$API/register/account", mapOf("REGPAGE" to "2", "ID" to account.matriId,
            "TOKENID" to account.token, "NAME" to name, "GENDER" to gender, "DAYOFBIRTH" to "10", "MONOFBIRTH" to "5",
            "YEAROFBIRTH" to "1990"))
        assertEquals(details.toString(), 1, details.get("RESPONSECODE").asInt)
        return account
    }

    /** Stores the account's session under the keys the app's login saves. */
    fun signInOnDevice(account: Account) {
        val context = MmatchApplication.getContext()
        mapOf("MMMATRI" to account.matriId, "MMENC" to account.encId, "MMTOKEN" to account.token,
            "MMGENDER" to account.gender, "MMMEMTYPE" to "F", "MMNAME" to "Core Member")
            .forEach { (key, value) -> StoreSharedPrefData.INSTANCE.savePrefValue(key, value, context) }
    }

    /** Runs the main looper until done() holds, for at most about ten seconds; returns done(). */
    fun until(done: () -> Boolean): Boolean {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}

/** A listener of RetroConnectNew that keeps what it hears. */
class Heard : NetRequestListenerNew {
    var type = 0
    var response: Response<*>? = null
    var error: String? = null
    var errors = 0

    override fun onReceiveResult(reqType: Int, response: Response<*>, apiUrl: String) {
        type = reqType
        this.response = response
    }

    override fun onReceiveError(reqType: Int, error: String, apiUrl: String) {
        type = reqType
        this.error = error
        errors++
    }

    /** Waits for the result or the error. */
    fun await(): Heard {
        Core.until { response != null || error != null }
        return this
    }
}
