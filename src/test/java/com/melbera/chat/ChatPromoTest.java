/*
 * Opens ChatPromoActivity with the extras of a mutual like and checks the button in the dialog it
 * shows. A premium member's button reads "Chat with her" and starts ChatWindowActivity with the
 * partner's id and name. A free member's button reads "Upgrade to chat" and starts
 * PackagedetailsActivity. Membership comes from the login answer stored on the device, so the
 * premium test logs in again after the server has changed the account.
 */
package com.melbera.chat;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbera.AppStart;
import com.melbera.R;
import com.melbera.StubServers;
import com.melbera.model.api.ConstantsNew;
import com.melbera.view.chat.ChatPromoActivity;
import com.melbera.view.chat.ChatWindowActivity;
import com.melbera.view.upgrade.PackagedetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.melbera.chat.ChatTesting.id;
import static com.melbera.chat.ChatTesting.idle;
import static com.melbera.chat.ChatTesting.loginAgain;
import static com.melbera.chat.ChatTesting.name;
import static com.melbera.chat.ChatTesting.newMember;
import static com.melbera.chat.ChatTesting.nextStarted;
import static com.melbera.chat.ChatTesting.signInAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mutual-like popup: chat at once for premium members, the packages for free ones. */
@RunWith(RobolectricTestRunner.class)
public class ChatPromoTest {

    @Before
    public void setUp() {
        // The servers are started before each test, and each test registers its own members, so no
        // state is shared between tests.
        StubServers.start();
    }

    /** The popup as the matches page opens it after a like that made a match with partner; its chat button. */
    private static TextView openPopup(JsonObject partner) {
        // installProviders is called before the activity is built, as ChatTesting does before each
        // screen it opens.
        AppStart.installProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatPromoActivity.class)
                .putExtra("message", "It is a match")
                .putExtra("sendername", name(partner))
                .putExtra("senderId", id(partner))
                .putExtra("oppmemphoto", "");
        // The activity is only set up, not kept; the test works with the dialog it shows.
        Robolectric.buildActivity(ChatPromoActivity.class, intent).setup();
        // Idling lets the dialog appear; getLatestDialog then returns the most recently shown one.
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        return popup.findViewById(R.id.btnChather);
    }

    @Test
    public void premiumMemberGoesFromTheMatchToTheChatWindow() {
        JsonObject leo = newMember("Leo", "M");
        JsonObject mia = newMember("Mia", "F");
        // makePremium changes the account on the server only, so loginAgain fetches a login answer
        // with the new membership before signing in; the answer from newMember still carries the
        // free membership.
        StubServers.makePremium(id(leo));
        signInAs(loginAgain(leo));

        TextView chat = openPopup(mia);
        assertEquals("Chat with her", chat.getText().toString());
        chat.performClick();
        Intent opened = nextStarted();
        assertEquals(ChatWindowActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id(mia), opened.getStringExtra(ConstantsNew.Companion.getKEY_PARTNER_ID()));
        // The name extra comes from the NAME that name() read from the partner's login answer,
        // passed through the sendername extra.
        assertEquals("Mia", opened.getStringExtra(ConstantsNew.Companion.getKEY_PARTNER_NAME()));
    }

    @Test
    public void freeMemberIsSentToThePackages() {
        // No makePremium call, so this member stays free.
        JsonObject nora = newMember("Nora", "F");
        JsonObject otto = newMember("Otto", "M");
        signInAs(nora);

        TextView chat = openPopup(otto);
        assertEquals("Upgrade to chat", chat.getText().toString());
        chat.performClick();
        assertEquals(PackagedetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
