/*
 * Follows the path from a chat window to the partner's profile and back. It taps the toolbar
 * title, builds the ViewProfileActivity that the tap started, and waits for the chat-with button.
 * It then checks that the button starts ChatWindowActivity for the same partner with
 * FLAG_ACTIVITY_CLEAR_TOP. It covers a seed member and a newly registered member without a photo.
 */
package com.melbera.chat;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melbera.R;
import com.melbera.StubServers;
import com.melbera.model.api.ConstantsNew;
import com.melbera.view.chat.ChatWindowActivity;
import com.melbera.view.viewprofile.ViewProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melbera.chat.ChatTesting.id;
import static com.melbera.chat.ChatTesting.newMember;
import static com.melbera.chat.ChatTesting.nextStarted;
import static com.melbera.chat.ChatTesting.openChatWindow;
import static com.melbera.chat.ChatTesting.signInAs;
import static com.melbera.chat.ChatTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the chat window to the partner's profile and back. */
@RunWith(RobolectricTestRunner.class)
public class ChatPartnerProfileTest {

    @Test
    public void thePartnersNameOpensTheProfileWhoseChatButtonLeadsBack() {
        // No @Before here, so the servers are started in the test itself before any member is
        // registered.
        StubServers.start();
        JsonObject noPhoto = newMember("Adam", "M");
        signInAs(newMember("Eva", "F"));
        // A seed member: the chat-with button takes the partner's first photo.
        chatButtonLeadsBack(new Gson().fromJson("{MATRIID: 'M100006', NAME: 'Member 6'}", JsonObject.class));
        // A new member has no photo to take.
        chatButtonLeadsBack(noPhoto);
    }

    /**
     * partner needs only MATRIID and NAME, which is why a hand-built JSON object works for the
     * seed member.
     */
    private static void chatButtonLeadsBack(JsonObject partner) {
        openChatWindow(partner).findViewById(R.id.toolbar_title).performClick();
        Intent opened = nextStarted();
        assertEquals(ViewProfileActivity.class.getName(), opened.getComponent().getClassName());
        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class, opened).setup().get();
        // The button shows only once the profile has loaded, so the test polls for it being shown,
        // not just present.
        waitFor("the chat-with button", () -> {
            View chat = profile.findViewById(R.id.chather);
            return chat != null && chat.isShown();
        });

        profile.findViewById(R.id.chather).performClick();
        Intent back = nextStarted();
        assertEquals(ChatWindowActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(id(partner), back.getStringExtra(ConstantsNew.Companion.getKEY_PARTNER_ID()));
        // With CLEAR_TOP, a chat window already running below the profile in the task is reused
        // rather than another being stacked on top.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
