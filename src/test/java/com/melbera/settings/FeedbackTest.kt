/*
 * Checks the feedback screen against the stub server: text of only spaces is refused with a toast,
 * the contact link starts a mail intent, and real text is sent and answered. A fresh member is
 * created and signed in before the screen is built.
 */
package com.melbera.settings

import android.content.Intent
import android.widget.EditText
import com.melbera.R
import com.melbera.StubServers
import com.melbera.view.feedback.FeedbackActivityNew
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Feedback: the written feedback reaches the stand-in; the contact mail. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Before
    fun servers() {
        // Started before each test because Members.create and the screen's send both post to it.
        StubServers.start()
    }

    @Test
    fun feedbackArrivesOnTheStandIn() {
        Members.signIn(Members.create())
        val feedback = Robolectric.buildActivity(FeedbackActivityNew::class.java).setup().get()
        // The app-review option is chosen before the text box is filled.
        click(feedback, R.id.tv_App_Review)
        val text = feedback.findViewById<EditText>(R.id.etfeedback)!!
        // Three spaces count as empty, so submit must show feedback_error.
        text.setText("   ")
        click(feedback, R.id.btnSubmit)
        assertEquals(feedback.getString(R.string.feedback_error), ShadowToast.getTextOfLatestToast())

        click(feedback, R.id.contactTxt)
        // The mail intent goes to another app, so it is read from the application's started
        // activities.
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(listOf("support@service.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        // The same EditText is reused, so this replaces the spaces entered above.
        text.setText("The app works well for me.")
        click(feedback, R.id.btnSubmit)
        // The stand-in's own answer, shown only when it stored the feedback.
        waitFor("the stand-in's answer") { ShadowToast.getTextOfLatestToast() == "Thank you for your feedback" }
    }
}
