package com.melbera.editprofile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melbera.Accounts
import com.melbera.StubServers
import com.melbera.model.api.ConstantsNew
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.concurrent.atomic.AtomicInteger

/** A member of the stand-in: what the tests sign in with and query the stand-in as. */
class Account(val email: String, val password: String, val matriId: String, val token: String)

/** Shared steps of the edit profile and partner preference tests. */
object EditProfileTesting {
    /**
     * Shared by all tests in the JVM, so each new member gets its own number for the email and the
     * mobile.
     */
    private val serial = AtomicInteger()

    /** A 1x1 PNG, the photos the fresh members upload. */
    private val PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC")

    /** POSTs to the stand-in's api host as the account and checks it answered success. */
    private fun api(account: Account, path: String, form: Map<String, String> = emptyMap()) =
        Accounts.post(account.matriId, account.token, "${Accounts.API}/$path", form)

    /**
     * A fresh man whose profile is complete (basic details, every wizard page, a verified phone,
     * two photos and a selfie), so that an edit in the wizard comes back to edit profile.
     */
    fun newMember(): Account {
        val n = serial.incrementAndGet()
        // The counter restarts with each JVM; nanoTime keeps emails apart across runs against the
        // same server.
        val email = "editprofile$n.${System.nanoTime()}@example.test"
        val password = "secret$n"
        val login = Accounts.create(email, password, "Edit Tester $n", "M", "5", "6", "1990")
        val account = Account(email, password, login.get("MATRIID").asString, login.get("TOKENID").asString)
        api(account, "profile/update", mapOf("Height" to "20", "MaritalStatus" to "1", "EatingHabits" to "1",
            "DrinkingHabits" to "2", "SmokingHabits" to "2", "HairType" to "1", "Education" to "1", "Occupation" to "3_NoFreeText",
            "City" to "111", "State" to "11", "Country" to "1", "ResidentStatus" to "1", "Ethnicity" to "1",
            "Nationality" to "1", "EyeColor" to "1", "HairColor" to "1", "Relocate" to "1", "EyeWear" to "1",
            "ProfileDescription" to "Hello from the edit profile tests"))
        // Ten digits while n stays below 100000: n = 7 gives "5557700007".
        val mobile = "55577" + String.format("%05d", n)
        val phone = mapOf("MOBILENO" to Accounts.secret(mobile), "CCODE" to Accounts.secret("+11"))
        // PAGE 4 sends the SMS code and PAGE 5 submits it, so the code can only be read from the
        // stub after the first call.
        api(account, "phone/verify", phone + ("PAGE" to "4"))
        api(account, "phone/verify", phone + mapOf("PAGE" to "5", "PINNO" to StubServers.lastSmsCode("+11$mobile")))
        upload(account, "addphoto.php")
        upload(account, "addphoto.php")
        // The selfie comes after the two photos, completing the profile that the wizard checks
        // before returning to edit profile.
        upload(account, "selfiephoto.php")
        return account
    }

    /** A multipart upload of the PNG to the stand-in's photo host. */
    private fun upload(account: Account, page: String) {
        // A fresh boundary per request; it must not occur anywhere in the body.
        val boundary = "----editprofile" + System.nanoTime()
        val body = ByteArrayOutputStream()
        for ((key, value) in mapOf("ID" to account.matriId, "TOKENID" to account.token)) {
            // Each part is a boundary line, its header, a blank line, the value and a CRLF.
            body.write("--$boundary\r\nContent-Disposition: form-data; name=\"$key\"\r\n\r\n$value\r\n".toByteArray())
        }
        body.write("--$boundary\r\nContent-Disposition: form-data; name=\"UPLOADPHOTO\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n".toByteArray())
        body.write(PNG)
        // The closing delimiter ends with "--"; without it the body has no end.
        body.write("\r\n--$boundary--\r\n".toByteArray())
        // StubServers.start() also gives the base URL; the photo host is a path under it.
        val connection = URL(StubServers.start() + "/image.service.example/photo/" + page).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        connection.outputStream.use { it.write(body.toByteArray()) }
        val answer = connection.inputStream.use { String(it.readAllBytes()) }
        // The answer doubles as the failure message, so a refused upload shows what the server
        // said.
        assertEquals(answer, true, answer.contains("\"RESPONSECODE\":1"))
    }

    /**
     * Signs the app in as account the way its login answer is kept: the option lists and the
     * session stored by the app's own VersionControlNew and ConstantsNew.
     */
    fun signIn(account: Account) {
        Accounts.storeOptions()
        // Besides the session that Accounts.signIn stores, the answer's PACKAGES are saved with
        // ConstantsNew under "PACKAGES".
        ConstantsNew.saveObjectPref("PACKAGES", Accounts.signIn(Accounts.login(account.email, account.password)).PACKAGES)
    }

    /** The member's profile as the stand-in holds it (the EDIT_PROFILE answer). */
    fun profile(account: Account): JsonObject =
        api(account, "profile/fetch").getAsJsonObject("PROFILE")

    /** Runs the main looper until test holds (network answers arrive meanwhile); fails after ten seconds. */
    fun waitUntil(what: String, test: () -> Boolean) {
        // Wall-clock deadline: answers come from other threads, so idling the looper alone never
        // reaches them.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling before testing lets work that was already posted meet the condition without a
            // sleep.
            ShadowLooper.idleMainLooper()
            if (test()) return
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            // The short sleep gives background threads time to post their answers before the next
            // idle.
            Thread.sleep(20)
        }
    }

    /** Starts an activity of type and lets it settle. */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T {
        // setup() drives create, start, resume and visible; the extra idle runs what those steps
        // posted.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** The next activity the app started, waited for. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent from the queue, so once read here it is gone for
        // later callers.
        waitUntil("a started activity") {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** The row at position of list, scrolled to and laid out. */
    fun row(list: RecyclerView, position: Int): View {
        waitUntil("row $position") {
            // Scroll only when the holder is missing; the new layout happens on the next idle.
            if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position) != null
        }
        // Never null here, because waitUntil returned only once the holder existed.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Texts of a JSON array of strings. */
    fun strings(json: JsonObject, key: String): List<String> = json.getAsJsonArray(key).map { it.asString }
}
