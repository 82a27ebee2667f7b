/*
 * Drives two or three newly registered members through the chat screens against the stub servers.
 * Each test signs in as one member with ChatTesting.signInAs, builds the chat window or the home
 * screen's chat page, and polls the main looper with waitFor, because socket answers and list
 * loads arrive asynchronously. A started activity is never built by itself. Each test takes the
 * intent from Robolectric's started-activity queue with nextStarted and builds the activity from
 * it by hand.
 */
package com.melbera.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melbera.R;
import com.melbera.StubServers;
import com.melbera.model.api.ConstantsNew;
import com.melbera.view.chat.ChatResultAdapter;
import com.melbera.view.chat.ChatTabFragment;
import com.melbera.view.chat.ChatWindowActivity;
import com.melbera.view.home.HomeScreenNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melbera.chat.ChatTesting.block;
import static com.melbera.chat.ChatTesting.idle;
import static com.melbera.chat.ChatTesting.lastRow;
import static com.melbera.chat.ChatTesting.name;
import static com.melbera.chat.ChatTesting.newMember;
import static com.melbera.chat.ChatTesting.nextStarted;
import static com.melbera.chat.ChatTesting.openChatPage;
import static com.melbera.chat.ChatTesting.openChatWindow;
import static com.melbera.chat.ChatTesting.rowNamed;
import static com.melbera.chat.ChatTesting.send;
import static com.melbera.chat.ChatTesting.sendElsewhere;
import static com.melbera.chat.ChatTesting.sent;
import static com.melbera.chat.ChatTesting.showsText;
import static com.melbera.chat.ChatTesting.signInAs;
import static com.melbera.chat.ChatTesting.statusIcon;
import static com.melbera.chat.ChatTesting.tab;
import static com.melbera.chat.ChatTesting.textOf;
import static com.melbera.chat.ChatTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Messages between two members over the chat socket: the chat window, the my-chats list and its delete. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagesTest {

    /**
     * StubServers.start returns at once after the first call in the JVM, because it finds the
     * melbera.server property it set then.
     */
    @Before
    public void setUp() {
        StubServers.start();
    }

    /** The my-chats tab of the home screen's chat page, once its list has arrived. */
    private static RecyclerView myChats(HomeScreenNew home) {
        // tab throws AssertionError when the chat page holds no ChatTabFragment, and getView is
        // null until that fragment's view exists, so call this only on a home screen from
        // openChatPage.
        return tab(home, ChatTabFragment.class).getView().findViewById(R.id.rvChatList);
    }

    @Test
    public void messageSentByOneMemberShowsInTheOthersListAndWindow() {
        JsonObject amira = newMember("Amira", "F");
        JsonObject bruno = newMember("Bruno", "M");

        signInAs(amira);
        // sent, not send: it waits until the bubble no longer shows the not-sent icon, so the
        // message is on the chat server before the session switches to the receiver.
        ChatWindowActivity window = openChatWindow(bruno);
        sent(window, "Hello Bruno");

        signInAs(bruno);
        HomeScreenNew home = openChatPage();
        RecyclerView list = myChats(home);
        // rowNamed only scans attached child views, and the lambda yields a boolean, so the row is
        // looked up again once the wait succeeds.
        waitFor("Amira's chat in Bruno's list", () -> rowNamed(list, "Amira") != null);
        View row = rowNamed(list, "Amira");
        assertEquals("Hello Bruno", textOf(row, R.id.other_info_container));
        assertEquals("1", textOf(row, R.id.tvUnreadCount));

        // The click only queues the intent; building ChatWindowActivity from that same intent
        // plays the part of the system starting it.
        row.findViewById(R.id.rlProfileInfo).performClick();
        Intent opened = nextStarted();
        assertEquals(ChatWindowActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ChatTesting.id(amira), opened.getStringExtra(ConstantsNew.Companion.getKEY_PARTNER_ID()));
        ChatWindowActivity brunosWindow = Robolectric.buildActivity(ChatWindowActivity.class, opened).setup().get();
        RecyclerView messages = brunosWindow.findViewById(R.id.rvMessages);
        waitFor("the message in Bruno's window", () -> lastRow(messages) != null);
        assertEquals("Hello Bruno", textOf(lastRow(messages), R.id.tv_msg));
        // Position 0, because this conversation holds a single message; view type 1 marks a bubble
        // from the other member.
        assertEquals(1, messages.getAdapter().getItemViewType(0)); // a received bubble
    }

    @Test
    public void listReloadsWhenTheWindowIsLeft() {
        JsonObject pia = newMember("Pia", "F");
        JsonObject quinn = newMember("Quinn", "M");
        signInAs(pia);
        sent(openChatWindow(quinn), "First");
        HomeScreenNew home = openChatPage();
        RecyclerView list = myChats(home);
        waitFor("Quinn's chat", () -> rowNamed(list, "Quinn") != null);

        rowNamed(list, "Quinn").findViewById(R.id.rlProfileInfo).performClick();
        Intent opened = nextStarted();
        ChatWindowActivity window = Robolectric.buildActivity(ChatWindowActivity.class, opened).setup().get();
        waitFor("the conversation", () -> lastRow(window.findViewById(R.id.rvMessages)) != null);
        sent(window, "Second");
        // Finishing the window delivers no result under Robolectric, so receiveResult hands the
        // home screen a cancelled result for the same intent; only a reload on that result makes
        // the row show "Second".
        window.finish();
        shadowOf(home).receiveResult(opened, Activity.RESULT_CANCELED, null);
        // textOf returns null for a missing row, so the check stays false instead of throwing
        // while the list is being rebuilt.
        waitFor("the list to show the last message", () -> "Second".equals(textOf(rowNamed(list, "Quinn"), R.id.other_info_container)));
    }

    @Test
    public void messageArrivingInAnOpenWindowShowsAtOnce() throws Exception {
        JsonObject rita = newMember("Rita", "F");
        JsonObject sam = newMember("Sam", "M");
        signInAs(rita);
        ChatWindowActivity window = openChatWindow(sam);
        sent(window, "Hi Sam");

        // sendElsewhere uses its own socket and waits up to ten seconds for RESPSEND, so the
        // window learns of the message only through its own connection.
        sendElsewhere(sam, rita, "Hi Rita");
        RecyclerView messages = window.findViewById(R.id.rvMessages);
        waitFor("Sam's answer in the window", () -> "Hi Rita".equals(textOf(lastRow(messages), R.id.tv_msg)));
        // Position 1, since the member's own "Hi Sam" holds position 0.
        assertEquals(1, messages.getAdapter().getItemViewType(1)); // a received bubble
    }

    @Test
    public void chatDeletedByMultiSelectLeavesTheList() {
        JsonObject carla = newMember("Carla", "F");
        JsonObject dario = newMember("Dario", "M");
        JsonObject emil = newMember("Emil", "M");
        signInAs(carla);
        sent(openChatWindow(dario), "Hi Dario");
        sent(openChatWindow(emil), "Hi Emil");

        HomeScreenNew home = openChatPage();
        RecyclerView list = myChats(home);
        waitFor("both chats in the list", () -> rowNamed(list, "Dario") != null && rowNamed(list, "Emil") != null);
        // The long click starts the adapter's action mode, whose menu is then driven directly
        // instead of through a toolbar view.
        rowNamed(list, "Dario").findViewById(R.id.rlProfileInfo).performLongClick();
        ChatResultAdapter adapter = (ChatResultAdapter) list.getAdapter();
        // performIdentifierAction with flags 0 runs the delete item as a tap on it would.
        adapter.mActionMode.getMenu().performIdentifierAction(R.id.menuDelete, 0);
        waitFor("Dario's chat to leave the list", () -> rowNamed(list, "Dario") == null);
        // Only the selected chat is removed; the other row stays.
        assertNotNull(rowNamed(list, "Emil"));

        // The chat server forgot it too: the list loaded again has only Emil's chat.
        RecyclerView reloaded = myChats(openChatPage());
        // A new home screen loads the list from the server again. Waiting on the remaining chat,
        // not on the deleted one's absence, keeps the check from passing before the list has
        // arrived.
        waitFor("the list loaded again", () -> rowNamed(reloaded, "Emil") != null);
        assertNull(rowNamed(reloaded, "Dario"));
    }

    @Test
    public void blockedPartnerCanNeitherBeOpenedNorMessaged() {
        JsonObject fiona = newMember("Fiona", "F");
        JsonObject gino = newMember("Gino", "M");
        signInAs(fiona);
        sent(openChatWindow(gino), "Hi Gino");
        // The partner blocks the signed-in member through the API, not through the app, so the app
        // learns of the block only from the chat server's data.
        block(gino, fiona);

        HomeScreenNew home = openChatPage();
        RecyclerView list = myChats(home);
        waitFor("Gino's chat in the list", () -> rowNamed(list, "Gino") != null);
        View row = rowNamed(list, "Gino");
        // A blocked row shows its block text in place of the last message.
        assertTrue(row.findViewById(R.id.block_txt).isShown());
        assertFalse(row.findViewById(R.id.other_info_container).isShown());
        // Draining the queue leaves in it only what the row click starts, which the later
        // assertNull then checks.
        while (nextStarted() != null) {
            // drops what the home screen started
        }
        row.findViewById(R.id.rlProfileInfo).performClick();
        // Idling gives a start posted by the click its chance to run before the queue is checked
        // for emptiness.
        idle();
        assertNull(nextStarted());

        // A window opened all the same (say, from an older screen) can't send: the message stays not sent.
        ChatWindowActivity window = openChatWindow(gino);
        // send, not sent, because this message should stay in the not-sent state; send returns as
        // soon as the bubble shows the text.
        View bubble = send(window, "Are you there?");
        waitFor("the chat server's refusal", () -> showsText(window, "You cannot chat with this member"));
        // statusIcon reads the resource id of the start drawable on the bubble's time view, and 0
        // if it has none.
        assertEquals(R.drawable.icn_chat_not_send, statusIcon(bubble));
    }
}
