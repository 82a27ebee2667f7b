/*
 * Sends requests through RetroConnectNew to the servers that StubServers starts, and checks what
 * the Heard listener receives and what the app stores. Each test builds parameters with
 * UrlParserNew.getAPIParam, builds a call on ApiInterface, enqueues it with a request type, and
 * waits on Heard.await. The answer body is then read with dataConvertor into a parser class. One
 * test points the server property at a closed port and restores it in a finally block.
 */
package com.melbera.core

import com.melbera.StubServers
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.DynamicValuesParser
import com.melbera.model.api.entity.LocalData
import com.melbera.model.api.entity.RegisterParser
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.entity.VersionControlNew
import com.melbera.util.Config
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import java.net.URLEncoder
import java.util.UUID

/** Requests through RetroConnectNew and the Retrofit interfaces against the stand-in, and what the app keeps of them. */
@RunWith(RobolectricTestRunner::class)
class RetroConnectNewTest {

    /**
     * This single shared instance is used by every test in the class.
     */
    private val connect = RetroConnectNew.instance
    /**
     * This is a getter, so every use calls retrofit() again and creates a new ApiInterface. In the
     * refused case the call is built inside the try, after the server property has changed.
     */
    private val api get() = connect.retrofit()!!.create(ApiInterface::class.java)

    @Before
    fun start() {
        // The servers are started before each test. Requests go to them unless a test changes the
        // server property.
        StubServers.start()
    }

    /**
     * Both !! operators make the test fail if no response arrived or the body cannot be converted
     * to cls.
     */
    private fun <T> answer(heard: Heard, cls: Class<T>): T = connect.dataConvertor(heard.response!!, cls)!!

    /** As the app sends credentials: encoded, then URL-encoded. */
    private fun credential(text: String) = URLEncoder.encode(Config.getInstance().encryptCredentials(text), "UTF-8")

    @Test
    fun optionListsFetchedAndStoredAreReadBackThroughLocalData() {
        val heard = Heard()
        // The call has one empty value of its own, and another test asserts that it adds no ""
        // key.
        val params = UrlParserNew.getAPIParam(RequestTypeNew.GET_DYNAMIC_ARRAY_VALUES, arrayOf(""))
        connect.addToEnqueue(api.getDynamicValues("", params), heard, RequestTypeNew.GET_DYNAMIC_ARRAY_VALUES)
        heard.await()
        assertEquals(RequestTypeNew.GET_DYNAMIC_ARRAY_VALUES, heard.type)
        val parser = answer(heard, DynamicValuesParser::class.java)
        // storeDynamicArrayValues is expected to return 1 after it has kept the parsed lists.
        assertEquals(1, VersionControlNew.storeDynamicArrayValues(MmatchApplication.getContext(), parser))

        // Every list the server sends reads back by its name, in the server's order.
        val sent = StubServers.post("/api.service.example/options", mapOf()).getAsJsonObject("RES")
        // Each list is compared as ordered key and value pairs, so a change in order or label
        // fails the test.
        for ((name, list) in sent.entrySet()) {
            assertEquals(name, list.asJsonObject.entrySet().map { it.key to it.value.asString },
                LocalData.getDynamicArray(null, 1, name, true).map { it.key to it.value })
        }
        // A code that is present returns its label. An unknown code such as "99" returns "".
        assertEquals("Sect 3", LocalData.getValue(null, 1, "SectArray", "3"))
        assertEquals("", LocalData.getValue(null, 1, "SectArray", "99"))
    }

    @Test
    fun failuresReachTheListenerAsErrors() {
        // A path the server does not have.
        val missing = Heard()
        val params = UrlParserNew.getAPIParam(RequestTypeNew.LIKED_CALL, arrayOf("M1", "1", "0"))
        // The address is passed in full, so the call goes to a path the server does not serve.
        connect.addToEnqueue(api.likedCall("https://ng.datingapp.example/communication/nowhere", params), missing,
            RequestTypeNew.LIKED_CALL)
        missing.await()
        // The listener gets the request type, no response, the error text "1", and exactly one
        // error call.
        assertEquals(listOf(RequestTypeNew.LIKED_CALL, null, "1", 1),
            listOf(missing.type, missing.response, missing.error, missing.errors))

        // No server at all: tried again once, then one error.
        val server = System.getProperty("melbera.server")
        val refused = Heard()
        try {
            // ServerSocket(0) picks a free port and closes it at once through use, so nothing
            // listens there and connections are refused.
            System.setProperty("melbera.server", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
            val options = UrlParserNew.getAPIParam(RequestTypeNew.GET_DYNAMIC_ARRAY_VALUES, arrayOf(""))
            connect.addToEnqueue(api.getDynamicValues("", options), refused, RequestTypeNew.GET_DYNAMIC_ARRAY_VALUES)
            refused.await()
        } finally {
            // The finally block restores the real server even when await or the call throws, so
            // later tests still reach it.
            System.setProperty("melbera.server", server)
        }
        assertNull(refused.response)
        // The error count shows that a retry, if one happens, still gives the listener only one
        // error.
        assertEquals(1, refused.errors)
    }

    @Test
    fun signUpThenLogInAndAWrongPasswordIsRefused() {
        // A random address means every run registers an account that does not exist yet.
        val email = "core-${UUID.randomUUID()}@example.test"
        val created = Heard()
        val account = UrlParserNew.getAPIParam(RequestTypeNew.CREATE_ACCOUNT,
            arrayOf(credential(email), credential("right-pass"), "1", "", MmatchApplication.DeviceDetail, ""))
        connect.addToEnqueue(api.basicRegister("", account), created, RequestTypeNew.CREATE_ACCOUNT)
        val registered = answer(created.await(), RegisterParser::class.java)
        // The server's MSG becomes the assertion message, so a failed sign-up shows the reason the
        // server gave.
        assertEquals(registered.MSG, 1, registered.RESPONSECODE)

        // This local function builds and sends the login call, so the right and the wrong password
        // go through the same steps.
        fun logIn(password: String): SingleLoginParserNew {
            val heard = Heard()
            val params = UrlParserNew.getAPIParam(RequestTypeNew.COMMON_LOGIN,
                arrayOf(credential(email), credential(password), "", MmatchApplication.DeviceDetail, ""))
            // The current time in milliseconds is passed as an argument of the login call.
            connect.addToEnqueue(api.loginWithDet("", System.currentTimeMillis(), params), heard, RequestTypeNew.COMMON_LOGIN)
            return answer(heard.await(), SingleLoginParserNew::class.java)
        }

        val login = logIn("right-pass")
        assertEquals(login.MSG, 1, login.RESPONSECODE)
        assertEquals(registered.MATRIID, login.MATRIID)
        assertTrue(login.TOKENID.isNotEmpty())

        val refused = logIn("wrong-pass")
        // A wrong password is expected to give RESPONSECODE 2, ERRCODE 3 and an empty token, with
        // no session handed out.
        assertEquals(listOf(2, 3), listOf(refused.RESPONSECODE, refused.ERRCODE))
        assertEquals("", refused.TOKENID)
    }
}
