package com.melbera.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.melbera.Accounts;
import com.melbera.AppStart;
import com.melbera.BuildConfig;
import com.melbera.R;
import com.melbera.model.api.ConstantsNew;
import com.melbera.model.api.ServerAddress;
import com.melbera.view.chat.ChatFragment;
import com.melbera.view.chat.ChatWindowActivity;
import com.melbera.view.home.HomeScreenNew;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.socket.client.IO;
import io.socket.client.Socket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Members made through the stand-in's API, signing in as one of them, and the chat screens they open. */
final class ChatTesting {

    private ChatTesting() {
    }

    /** A new member with name and gender ("M"/"F"): registered, given basic details, logged in; the login answer. */
    static JsonObject newMember(String name, String gender) {
        // A fresh address on every call, so repeated runs never meet an address that is already
        // registered.
        String email = "chat-" + UUID.randomUUID() + "@example.test";
        JsonObject login = Accounts.create(email, "secret1", name, gender, "1", "1", "1990");
        // loginAgain reads "email" from the member it is given, so the address is put on the
        // answer before logging in again.
        login.addProperty("email", email);
        return loginAgain(login);
    }

    /** Logs the member in again (their membership may have changed) and returns the new login answer. */
    static JsonObject loginAgain(JsonObject member) {
        JsonObject login = Accounts.login(member.get("email").getAsString(), "secret1");
        // Copied onto the new answer as well, so this answer can itself be passed to loginAgain
        // later.
        login.addProperty("email", member.get("email").getAsString());
        return login;
    }

    static String id(JsonObject member) {
        return member.get("MATRIID").getAsString();
    }

    static String name(JsonObject member) {
        return member.get("NAME").getAsString();
    }

    /** Stores the member's login on this device as the login screen does: the app now acts as that member. */
    static void signInAs(JsonObject member) {
        Accounts.signIn(member);
    }

    /** member blocks other through the stand-in's API, as the block button of a profile does. */
    static void block(JsonObject member, JsonObject other) {
        // The member's own token goes with the call, and the path names the blocking member first,
        // then the blocked one.
        Accounts.post(id(member), member.get("TOKENID").getAsString(),
                "/ng.datingapp.example/communication/blocked/" + id(member) + "/" + id(other), Map.of("BLOCKED", "1"));
    }

    /** The chat window with partner, as a chat list row opens it. */
    static ChatWindowActivity openChatWindow(JsonObject partner) {
        AppStart.installProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatWindowActivity.class)
                .putExtra(ConstantsNew.Companion.getKEY_PARTNER_ID(), id(partner))
                .putExtra(ConstantsNew.Companion.getKEY_PARTNER_NAME(), name(partner));
        // setup() takes the activity through create, start and resume, so its views exist and are
        // shown before a message is typed.
        return Robolectric.buildActivity(ChatWindowActivity.class, intent).setup().get();
    }

    /** Types text in the chat window and sends it; returns its bubble. */
    static View send(ChatWindowActivity window, String text) {
        ((TextView) window.findViewById(R.id.etMsg)).setText(text);
        // The bubble may appear only after posted work has run, so it is waited for rather than
        // read right after the click.
        window.findViewById(R.id.ibSendMessage).performClick();
        RecyclerView messages = window.findViewById(R.id.rvMessages);
        waitFor("the sent message's bubble", () -> {
            View row = lastRow(messages);
            return row != null && text.equals(textOf(row, R.id.tv_msg));
        });
        // Looked up again after the wait, because the condition cannot hand its row back.
        return lastRow(messages);
    }

    /** Sends text as send does and waits until the chat server has taken it (the bubble no longer shows not sent). */
    static void sent(ChatWindowActivity window, String text) {
        send(window, text);
        RecyclerView messages = window.findViewById(R.id.rvMessages);
        // the last row as it is each time: the history arriving meanwhile may rebind the message to another view
        waitFor("the message to be sent", () -> statusIcon(lastRow(messages)) != R.drawable.icn_chat_not_send);
    }

    /** The drawable resource of a sent bubble's status icon (icn_chat_not_send, icn_sent, ...). */
    static int statusIcon(View bubble) {
        // Index 0 of the relative drawables is the start one. A bubble without it gives 0, which
        // never equals icn_chat_not_send, so sent counts it as sent.
        Drawable icon = ((TextView) bubble.findViewById(R.id.tv_time)).getCompoundDrawablesRelative()[0];
        // Robolectric records the resource each drawable was loaded from, so the icon is compared
        // by resource id.
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    /** Whether a view showing exactly text is on the activity's window. */
    static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    /** Whether a view showing exactly text is shown within root. */
    static boolean showsText(View root, String text) {
        return findText(root, text) != null;
    }

    private static View findText(View view, String text) {
        // isShown is false when the view or any ancestor is hidden or detached, so hidden text
        // never matches. The match is exact, with no trimming.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth first in child order, and the first match ends the search.
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * member sends text to partner on a socket of its own, as the member's own phone would; returns once the chat
     * server has answered.
     */
    static void sendElsewhere(JsonObject member, JsonObject partner, String text) throws Exception {
        // A new socket on every call, closed in finally whether an answer came or not.
        Socket socket = IO.socket(ServerAddress.of(BuildConfig.SocketURL));
        CountDownLatch answered = new CountDownLatch(1);
        // The listener is registered before connect and emit, so an answer that comes back quickly
        // is not missed.
        socket.on("RESPSEND", args -> answered.countDown());
        socket.connect();
        JSONObject message = new JSONObject();
        message.put("MATRIID", id(member));
        message.put("TOKENID", member.get("TOKENID").getAsString());
        message.put("RECEIVERID", id(partner));
        message.put("MESSAGE", text);
        // The socket.io client buffers an emit until the connection is up, so nothing waits for
        // connect first.
        socket.emit("SendMessage", message);
        try {
            if (!answered.await(10, TimeUnit.SECONDS)) {
                fail("no answer to the message sent elsewhere");
            }
        } finally {
            socket.close();
        }
    }

    /** The home screen on its chat page. */
    static HomeScreenNew openChatPage() {
        AppStart.installProviders();
        // Picking the chat item starts a fragment transaction, and idle lets it run before the
        // page is returned.
        HomeScreenNew home = Robolectric.buildActivity(HomeScreenNew.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_navigation)).setSelectedItemId(R.id.nav_chat);
        idle();
        return home;
    }

    /** The fragment of type that the chat page of home shows as a tab. */
    static <T extends Fragment> T tab(HomeScreenNew home, Class<T> type) {
        // This expects the container to hold a ChatFragment, as openChatPage leaves it; anything
        // else throws ClassCastException. The tabs are its child fragments, and the first of type
        // wins.
        ChatFragment chat = (ChatFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        for (Fragment fragment : chat.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the chat page");
    }

    /** The row of the list whose name text is name, or null. */
    static View rowNamed(RecyclerView list, String name) {
        // Only rows currently laid out are children, so a row scrolled out of view is not found
        // and null comes back.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows of either layout match, whichever of the two name views they carry.
            if (name.equals(textOf(row, R.id.tvName)) || name.equals(textOf(row, R.id.blocktvName))) {
                return row;
            }
        }
        return null;
    }

    static View lastRow(RecyclerView list) {
        // This is the last row laid out, which is the adapter's last item only when the list shows
        // its end.
        return list.getChildCount() == 0 ? null : list.getChildAt(list.getChildCount() - 1);
    }

    static String textOf(View root, int id) {
        // A null root or an absent view gives null instead of throwing, so conditions can poll
        // before any row exists.
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Runs the main looper until condition holds, for at most about fifteen seconds. */
    static void waitFor(String what, BooleanSupplier condition) {
        // Each round runs the tasks due in the next 100 ms of looper time, then sleeps 50 ms of
        // real time so network threads can answer. 300 rounds make about 15 s of real time and 30
        // s of looper time.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        fail("timed out waiting for " + what);
    }

    static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The activity the app started last, or null; the started activity is taken from the queue. */
    static Intent nextStarted() {
        // Each call takes the intent off Robolectric's recorded starts, so a second call gives
        // another intent or null.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Turned into an unchecked exception so the waiting helpers need not declare
            // InterruptedException.
            throw new IllegalStateException(e);
        }
    }
}
