/*
 * Checks the my-chats tab and the chat window in two states: no chats, and no network. Going
 * offline means clearing the active NetworkInfo on Robolectric's ConnectivityManager shadow.
 * Coming back means restoring the value read earlier. While offline, both screens show the
 * no-connection text and a retry button. After the network returns, the list retry shows the empty
 * state and the window retry shows the message input.
 */
package com.melbera.chat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.gson.JsonObject;
import com.melbera.R;
import com.melbera.StubServers;
import com.melbera.view.chat.ChatTabFragment;
import com.melbera.view.chat.ChatWindowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import static com.melbera.chat.ChatTesting.idle;
import static com.melbera.chat.ChatTesting.newMember;
import static com.melbera.chat.ChatTesting.openChatPage;
import static com.melbera.chat.ChatTesting.openChatWindow;
import static com.melbera.chat.ChatTesting.showsText;
import static com.melbera.chat.ChatTesting.signInAs;
import static com.melbera.chat.ChatTesting.tab;
import static com.melbera.chat.ChatTesting.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my-chats tab and the chat window with nothing to show and without a network. */
@RunWith(RobolectricTestRunner.class)
public class ChatStatesTest {

    @Before
    public void setUp() {
        StubServers.start();
    }

    @Test
    public void memberWithoutChatsSeesTheEmptyState() {
        // A new member has sent and received nothing, so the list should load empty.
        signInAs(newMember("Hana", "F"));
        View tab = tab(openChatPage(), ChatTabFragment.class).getView();
        waitFor("the empty state", () -> showsText(tab, "No chats yet."));
        // Once the empty text shows, neither the list nor the loader may still be visible.
        assertFalse(tab.findViewById(R.id.rvChatList).isShown());
        assertFalse(tab.findViewById(R.id.pbLoader).isShown());
    }

    @Test
    public void offlineTheListAndTheWindowOfferRetry() {
        JsonObject ida = newMember("Ida", "F");
        JsonObject jon = newMember("Jon", "M");
        signInAs(ida);
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        // The current network info is kept so that the same object can be restored later.
        NetworkInfo online = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With a null active network, the app sees no connection.
        connectivity.setActiveNetworkInfo(null);

        // No waitFor here: the offline text is expected as soon as openChatPage has idled, without
        // any network request.
        View tab = tab(openChatPage(), ChatTabFragment.class).getView();
        View retry = tab.findViewById(R.id.btn_retry);
        assertTrue(showsText(tab, "No internet connection. Please check your network and try again."));
        assertTrue(retry.isShown());
        // Retry while still offline must leave the button in place, not hide it or spin forever.
        retry.performClick(); // still offline: nothing changes
        idle();
        assertTrue(retry.isShown());

        // The window is built while still offline, so it too should show the offline state in
        // place of the conversation.
        ChatWindowActivity window = openChatWindow(jon);
        View windowRetry = window.findViewById(R.id.btn_retry);
        assertTrue(showsText(window.getWindow().getDecorView(), "No internet connection. Please check your network and try again."));
        assertFalse(window.findViewById(R.id.etMsg).isShown());

        // Restores the NetworkInfo saved above, so the app sees the same connection it had before.
        connectivity.setActiveNetworkInfo(online);
        retry.performClick();
        // The member still has no chats, so a successful reload ends in the empty state.
        waitFor("the list after retry", () -> showsText(tab, "No chats yet."));
        assertFalse(retry.isShown());
        assertFalse(showsText(tab, "No internet connection. Please check your network and try again."));
        windowRetry.performClick();
        // Both conditions together keep the wait from passing while the conversation is still
        // loading.
        waitFor("the conversation after retry", () -> window.findViewById(R.id.etMsg).isShown()
                && !window.findViewById(R.id.pbLoader).isShown());
        assertFalse(windowRetry.isShown());
    }
}
