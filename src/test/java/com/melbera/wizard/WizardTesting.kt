package com.melbera.wizard

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melbera.AppStart
import com.melbera.R
import com.melbera.StubServers
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.entity.DynamicValuesParser
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.entity.VersionControlNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.Config
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Shared steps of the profile wizard tests: a fresh signed-in member, the wizard started for it, polling. */
object WizardTesting {
    private const val API = "/api.service.example"
    private const val PASSWORD = "wizard-pass"
    private val serial = AtomicInteger()

    private fun enc(text: String) = Config.getInstance().encryptCredentials(text)

    /** The member's session on the stand-in (ID and TOKENID), for reading back what was saved. */
    class Member(val matriId: String, val token: String) {
        fun profile(): JsonObject =
            StubServers.post("$API/profile/fetch", mapOf("ID" to matriId, "TOKENID" to token)).getAsJsonObject("PROFILE")
    }

    /**
     * Registers a fresh account with its basic details on the stand-in and signs it in on this device as
     * RegistrationActivity does (completeness string, common values, stored password); stores the option lists
     * as the splash screen does.
     */
    fun newMember(): Member {
        StubServers.start()
        AppStart.installProviders()
        val app = RuntimeEnvironment.getApplication()
        val options = StubServers.post("$API/options", emptyMap())
        VersionControlNew.storeDynamicArrayValues(app, Gson().fromJson(options, DynamicValuesParser::class.java))

        val email = "wizard${serial.incrementAndGet()}-${System.nanoTime()}@example.test"
        StubServers.post("$API/register/account", mapOf("EMAIL" to enc(email), "PASSWORD" to enc(PASSWORD), "REGPAGE" to "1"))
        val first = StubServers.post("$API/login", mapOf("ID" to enc(email), "PASSWORD" to enc(PASSWORD)))
        StubServers.post("$API/register/account", mapOf("ID" to first.get("MATRIID").asString,
            "TOKENID" to first.get("TOKENID").asString, "NAME" to "Wizard", "GENDER" to "F", "DAYOFBIRTH" to "1",
            "MONOFBIRTH" to "1", "YEAROFBIRTH" to "1995", "REGPAGE" to "2"))
        val login = Gson().fromJson(StubServers.post("$API/login", mapOf("ID" to enc(email), "PASSWORD" to enc(PASSWORD))),
            SingleLoginParserNew::class.java)
        ConstantsNew.setProCompletenssString(login.REDIRECT!!)
        ConstantsNew.profileCompletenessState()
        ConstantsNew.saveCommonValues(login, app)
        StoreSharedPrefData.INSTANCE.savePrefValue("MMPASSWORD", URLEncoder.encode(enc(PASSWORD), "UTF-8"), app)
        return Member(login.MATRIID!!, login.TOKENID!!)
    }

    /** Starts the wizard with the given extras, as the screens that open it do, in a fresh process's state. */
    fun start(vararg extras: Pair<String, String>): ActivityController<UsableProfileRegActivity> {
        UsableProfileRegActivity.usableRegiPage = ConstantsNew.heightField
        UsableProfileRegActivity.editState = false
        UsableProfileRegActivity.matchesState = false
        val intent = Intent(RuntimeEnvironment.getApplication(), UsableProfileRegActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(UsableProfileRegActivity::class.java, intent).setup()
    }

    /** Runs the main looper while the stand-in answers, until the condition holds (at most about 10 s). */
    fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Lets any answer already on its way arrive (for checks that nothing changed). */
    fun settleBriefly() {
        for (i in 0 until 20) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Clicks the row of the option list whose text satisfies the test, as a person taps it. */
    fun clickOption(list: RecyclerView, test: (String) -> Boolean) {
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i).findViewById<TextView>(R.id.regOptiontv)!!
            if (test(row.text.toString())) {
                row.performClick()
                return
            }
        }
        fail("no option row matches")
    }
}
