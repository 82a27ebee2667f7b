package com.melbera.core

import com.melbera.Accounts
import com.melbera.model.api.NetRequestListenerNew
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import java.util.UUID

/** A member made on the stand-in for one test, with the session its login gave. */
class Account(val email: String, val password: String, val matriId: String, val token: String)

/** Helpers of the core tests: fresh accounts, the session as the app stores it, waiting for answers. */
object Core {
    fun secret(text: String): String = Accounts.secret(text)

    /** A new account with its basic details, made on the stand-in's register API, and logged in. */
    fun newAccount(gender: String, name: String): Account {
        val email = "core-${UUID.randomUUID()}@example.test"
        val login = Accounts.create(email, "core-pass", name, gender, "10", "5", "1990")
        // The password is fixed, so signInOnDevice can log in again with what Account keeps.
        return Account(email, "core-pass", login.get("MATRIID").asString, login.get("TOKENID").asString)
    }

    /** Signs the account in on this device, as the app keeps its login answer. */
    fun signInOnDevice(account: Account) {
        // Logs in afresh, so the device keeps a whole login answer rather than just the fields
        // held in Account.
        Accounts.signIn(Accounts.login(account.email, account.password))
    }

    /** Runs the main looper until done() holds, for at most about ten seconds; returns done(). */
    fun until(done: () -> Boolean): Boolean {
        // 500 rounds with 20 ms sleeps make about 10 s. Without arguments, idleMainLooper runs the
        // tasks that are due now and does not move the clock.
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(20)
        }
        // Checked once more after the last round. Callers decide whether false is a failure.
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
        // Counted so tests can tell a single error from repeated ones.
        errors++
    }

    /** Waits for the result or the error. */
    fun await(): Heard {
        // The result of until is ignored. On timeout, await returns with response and error still
        // null.
        Core.until { response != null || error != null }
        return this
    }
}
