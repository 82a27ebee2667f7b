/*
 * Checks that the online members tab pages as it is scrolled. The test registers 21 members, each
 * logged in and so online, then signs in as one more member and reads the tab's list. It expects a
 * first page of exactly 20 rows and a larger count after scrolling to the last of them. It also
 * expects that the shared online list then holds no member twice.
 */
package com.melbera.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.StubServers;
import com.melbera.model.api.AdapterContent;
import com.melbera.view.chat.ChatOnlineTempFragment;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.melbera.chat.ChatTesting.newMember;
import static com.melbera.chat.ChatTesting.openChatPage;
import static com.melbera.chat.ChatTesting.signInAs;
import static com.melbera.chat.ChatTesting.tab;
import static com.melbera.chat.ChatTesting.waitFor;
import static org.junit.Assert.assertEquals;

/** The online members tab: members online now, in pages of 20 as the list is scrolled. */
@RunWith(RobolectricTestRunner.class)
public class ChatOnlineMembersTest {

    @Before
    public void setUp() {
        StubServers.start();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // 21 is one more than a page of 20, so a second page exists even if no other members are
        // online.
        for (int i = 0; i < 21; i++) {
            newMember("Online " + i, "F"); // just signed in, so online
        }
        signInAs(newMember("Kai", "M"));
        RecyclerView list = tab(openChatPage(), ChatOnlineTempFragment.class).getView().findViewById(R.id.rvChatList);
        waitFor("the first page", () -> list.getAdapter().getItemCount() > 0);
        // Exactly 20, though at least 21 members are online, which shows the first load stops at
        // one page.
        assertEquals(20, list.getAdapter().getItemCount());

        // Position 19 is the last row of the first page; reaching it should trigger the next load.
        list.scrollToPosition(19);
        waitFor("the second page", () -> list.getAdapter().getItemCount() > 20);
        Set<String> members = new HashSet<>();
        for (AdapterContent.ChatListItem item : AdapterContent.ONLINE_MEMBERS_LIST) {
            members.add(item.matriId);
        }
        // The set drops repeated MATRIIDs, so its size equals the adapter's count only when the
        // second page brought members not already in the first.
        assertEquals("the second page holds other members", list.getAdapter().getItemCount(), members.size());
    }
}
