/*
 * Checks the chat socket end to end: the test registers a callback on the application, sends
 * socket events through emitSocket, and reads the answers back by event name. Each callback call
 * is queued as a name and text pair, and next() takes items off that queue until the wanted name
 * shows up. StubServers must be started and the callback set before any event is sent. logoutUser
 * runs after every test so that the next test begins with no session.
 */
package com.melbera.core

import com.google.gson.Gson
import com.melbera.StubServers
import com.melbera.model.socket.SocketEmitter
import com.melbera.model.socket.SocketHandler
import com.melbera.model.socket.entity.ChatListParser
import com.melbera.util.MmatchApplication
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The chat socket of MmatchApplication / SocketHandler against the chat stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatSocketTest {

    /**
     * Answers arrive through the socket callback and wait here until next() polls them, so no
     * answer is lost while a test is still sending.
     */
    private val heard = LinkedBlockingQueue<Pair<String, String>>()
    private val callback = object : SocketHandler.SocketCallback {
        override fun onSocketSuccess(eventName: String, vararg args: Any?) {
            // Only the first argument is kept, in its string form, and next() parses it as JSON.
            // An answer with no arguments is queued as the text "null".
            heard.add(eventName to args.firstOrNull().toString())
        }

        override fun onSocketFailure(message: String) {
            // Failures are queued under the name "failure", so next() skips them unless a test
            // asks for that name.
            heard.add("failure" to message)
        }
    }
    private lateinit var app: MmatchApplication

    @Before
    fun start() {
        StubServers.start()
        app = RuntimeEnvironment.getApplication() as MmatchApplication
        // The callback is set before each test so that answers to the events the test emits reach
        // heard.
        app.setSocketCallback(callback)
    }

    @After
    fun logOut() {
        // Logging member 1 out after each test keeps the session and socket of one test from
        // reaching the next.
        MmatchApplication.logoutUser(app, 1)
    }

    /** The next answer named event (others are passed over), waiting at most ten seconds. */
    private fun next(event: String): JSONObject {
        // The deadline is taken from nanoTime, which always moves forward, so a change of
        // wall-clock time cannot stretch or cut the ten-second limit.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (System.nanoTime() < deadline) {
            // Short polls let the loop check the deadline again. Items with other names are taken
            // off the queue for good, so a test cannot wait for them later.
            val (name, data) = heard.poll(100, TimeUnit.MILLISECONDS) ?: continue
            if (name == event) return JSONObject(data)
        }
        throw AssertionError("no $event from the chat server")
    }

    @Test
    fun chatListAnswerReachesTheCallback() {
        val me = Core.newAccount("F", "Chat Sender")
        val partner = Core.newAccount("M", "Chat Partner")
        Core.signInOnDevice(me)
        app.emitSocket("SendMessage", SocketEmitter.getSendMessageObject(partner.matriId, "Hello from the core test"))
        // A RESPONSECODE of 1 is the value this test treats as a sent message.
        assertEquals(1, next("RESPSEND").getInt("RESPONSECODE"))
        app.emitSocket("MyChatList", SocketEmitter.getMyChatListObject())
        val list = Gson().fromJson(next("RESPMYCHAT").toString(), ChatListParser::class.java)
        assertEquals(listOf(partner.matriId to "Hello from the core test"), list.RECORDLIST.map { it.MATRIID to it.MESSAGE })
    }

    @Test
    fun afterLogoutTheSocketLogsInAsTheNextMember() {
        val first = Core.newAccount("F", "First Member")
        val second = Core.newAccount("M", "Second Member")
        Core.signInOnDevice(first)
        app.emitSocket("MyChatList", SocketEmitter.getMyChatListObject())
        // Waiting for this answer means the first member's socket is up and answering before the
        // logout.
        next("RESPMYCHAT")

        MmatchApplication.logoutUser(app, 1)
        // Core.until keeps the main looper running, so the disconnect that logoutUser triggers can
        // take effect before the check.
        assertTrue("the socket is still connected after logout", Core.until { !SocketHandler.isConnected })

        Core.signInOnDevice(second)
        // The socket is connected again after the second sign-in, so its login answer must carry
        // the second member's ID.
        app.connectSocket()
        assertEquals(second.matriId, next("RESPLOGIN").getString("MATRIID"))
    }
}
