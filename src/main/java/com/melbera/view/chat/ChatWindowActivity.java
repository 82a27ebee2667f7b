/*
 * onCreate reads the partner from the extras, sets up the list and either shows the selfie page or
 * calls loadMessages. loadMessages registers this screen as the socket callback and emits
 * ChatHistory. The server's answers arrive in onSocketSuccess, and each handler moves its work
 * onto the UI thread with runOnUiThread. The shared state is two lists: sendMessage puts a new
 * message in both msgList and pendingList, each RESPSEND takes the oldest entry off pendingList,
 * and each history answer rebuilds msgList with the pending entries appended.
 */
package com.melbera.view.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.melbera.R;
import com.melbera.databinding.ActivityChatWindowBinding;
import com.melbera.model.api.ConstantsNew;
import com.melbera.model.db.entity.ChatMessagePojo;
import com.melbera.model.preferences.SharedDataFile;
import com.melbera.model.socket.SocketEmitter;
import com.melbera.model.socket.SocketHandler;
import com.melbera.util.BaseActivity;
import com.melbera.util.Config;
import com.melbera.util.Constants;
import com.melbera.util.ExceptionTrack;
import com.melbera.util.MmatchApplication;
import com.melbera.util.ViewProfileparcelData;
import com.melbera.view.photo.PhotoActivity;
import com.melbera.viewmodel.chat.ChatWindowViewModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * One conversation with the partner of the extras (ConstantsNew KEY_PARTNER_ID, KEY_PARTNER_NAME)
 * over the chat socket: ChatHistory loads the messages (RESPHISTORY), SendMessage sends one
 * (RESPSEND), and a NewMessage from the partner loads the conversation again so that it is marked
 * read. A member who must take a selfie (SELFIEMANDATORYFRAUDUSERFLAG) and has none sees the
 * take-selfie page instead. The partner's name in the bar opens their profile (FromPage "ChatWindow").
 */
public class ChatWindowActivity extends BaseActivity implements Observer, SocketHandler.SocketCallback {

    private ActivityChatWindowBinding mBinding;
    /**
     * Clicks reach this screen through the view model's notifications, which carry the clicked
     * View for update to dispatch by id.
     */
    private ChatWindowViewModel mViewModel = new ChatWindowViewModel();
    private ChatWindowAdapter mAdapter;
    private MmatchApplication mApplication;
    /**
     * Given to ChatWindowAdapter. Every change made here is followed by a notify call on mAdapter,
     * so the rows stay in step with the list.
     */
    private final List<ChatMessagePojo> msgList = new ArrayList<>();
    /** Messages sent and not yet answered by RESPSEND, in the order they were sent. */
    private final List<ChatMessagePojo> pendingList = new ArrayList<>();
    /**
     * equals is called on partnerId in toMessage, onHistoryReceived and onNewMessage, so a missing
     * extra makes those throw inside their try blocks.
     */
    private String partnerId;
    private String partnerName;
    private ExceptionTrack exceptiontrack = ExceptionTrack.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat_window);
        mBinding.setViewModel(mViewModel);
        mViewModel.addObserver(this);
        // The cast needs the app's Application class to be MmatchApplication, which holds the
        // socket calls and chatServerTSDiff.
        mApplication = (MmatchApplication) getApplication();

        partnerId = getIntent().getStringExtra(ConstantsNew.Companion.getKEY_PARTNER_ID());
        partnerName = getIntent().getStringExtra(ConstantsNew.Companion.getKEY_PARTNER_NAME());

        Toolbar toolbar = mBinding.toolbar.toolbar;
        toolbar.setTitle("");
        mBinding.toolbar.toolbarTitle.setText(partnerName);
        mBinding.toolbar.toolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewProfileparcelData data = ViewProfileparcelData.ViewProfileIntentOf();
                data.memberId = partnerId;
                data.pageType = "SingleProfile";
                data.fromPage = "ChatWindow";
                // finish is false, so the chat stays open beneath the profile and is shown again
                // on back.
                Constants.CallViewprofile(ChatWindowActivity.this, data, false, 1);
            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left);

        mAdapter = new ChatWindowAdapter(this, msgList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Rows fill from the bottom, so a short conversation sits next to the input and the newest
        // message is last.
        layoutManager.setStackFromEnd(true);
        mBinding.rvMessages.setLayoutManager(layoutManager);
        mBinding.rvMessages.setAdapter(mAdapter);

        mBinding.errorLayout.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMessages();
            }
        });

        // The flag is read as an int with a default of 0. Flag 1 with status "0" shows the selfie
        // page and skips loadMessages, so no history is asked for until onResume sees a finished
        // selfie. Flag 1 with status "1", or flag 0, loads at once.
        int selfieMandatory = (int) SharedDataFile.sharedDataContext().getPref("SELFIEMANDATORYFRAUDUSERFLAG", 0);
        String selfieStatus = (String) SharedDataFile.sharedDataContext().getPref("TAKESELFIESTATUS", "0");
        if (selfieMandatory == 1 && selfieStatus.equals("0")) {
            mBinding.takeSelfieLayout.setVisibility(View.VISIBLE);
        } else {
            loadMessages();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the selfie taken on PhotoActivity ("Chat"): the conversation opens.
        if (PhotoActivity.selfieCompleteState) {
            // Cleared at once because the flag is static and shared, so a later resume does not
            // load the conversation again.
            PhotoActivity.selfieCompleteState = false;
            mBinding.takeSelfieLayout.setVisibility(View.GONE);
            loadMessages();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadMessages() {
        // When offline, no emit is made. The error page's retry button calls this method again.
        if (!Config.getInstance().isNetworkAvailable()) {
            showError(getResources().getString(R.string.network_error));
            return;
        }
        mBinding.errorLayout.getRoot().setVisibility(View.GONE);
        mBinding.chatcontainer.setVisibility(View.VISIBLE);
        mBinding.pbLoader.setVisibility(View.VISIBLE);
        // Set again on each load because only the last callback set receives the server's answers.
        mApplication.setSocketCallback(this);
        mApplication.emitSocket("ChatHistory", SocketEmitter.getChatHistoryObject(partnerId));
    }

    private void showError(String message) {
        mBinding.pbLoader.setVisibility(View.GONE);
        mBinding.chatcontainer.setVisibility(View.GONE);
        mBinding.errorLayout.getRoot().setVisibility(View.VISIBLE);
        // The heading is the same for every error; only the note below it carries the message.
        mBinding.errorLayout.errorMessage.setText(getResources().getString(R.string.oops));
        mBinding.errorLayout.errorNote1.setText(message);
        mBinding.errorLayout.errorNote1.setVisibility(View.VISIBLE);
        mBinding.errorLayout.btnRetry.setVisibility(View.VISIBLE);
    }

    private void sendMessage() {
        // Trimmed, so input made only of spaces is dropped without a send, and the text sent is
        // the trimmed one.
        String text = mBinding.etMsg.getText().toString().trim();
        if (text.isEmpty()) return;

        // Shown at once as not sent (rStatus 0); RESPSEND sets its status and server time.
        ChatMessagePojo message = new ChatMessagePojo();
        message.msg = text;
        // Device time for now; onSendResp replaces it with the time the server gives.
        message.uTime = System.currentTimeMillis();
        message.rStatus = 0;
        // viewType 0 is the member's own side; toMessage gives 1 only to messages whose SENDERID
        // is the partner.
        message.viewType = 0;
        msgList.add(message);
        // The same object sits in both lists, so the status and time that onSendResp writes to the
        // pending entry change the row shown.
        pendingList.add(message);
        mAdapter.notifyItemInserted(msgList.size() - 1);
        mBinding.rvMessages.scrollToPosition(msgList.size() - 1);
        mBinding.etMsg.setText("");

        mApplication.emitSocket("SendMessage", SocketEmitter.getSendMessageObject(partnerId, text));
    }

    private ChatMessagePojo toMessage(JSONObject object) {
        ChatMessagePojo message = new ChatMessagePojo();
        message.msg = object.optString("MESSAGE");
        long timeStamp = object.optLong("TimeStamp");
        // With an offset of 2000 and a TimeStamp of 1000, the shown time is 3000. An offset of 0
        // leaves the stamp as it is.
        message.uTime = mApplication.chatServerTSDiff == 0 ? timeStamp : mApplication.chatServerTSDiff + timeStamp;
        message.rStatus = object.optInt("STATUS");
        message.viewType = partnerId.equals(object.optString("SENDERID")) ? 1 : 0;
        return message;
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Only notifications that carry a View are handled; any other argument is ignored.
        if (arg instanceof View) {
            int id = ((View) arg).getId();
            if (id == R.id.ibSendMessage) {
                sendMessage();
            } else if (id == R.id.takeSelfieButton) {
                // On return, onResume checks PhotoActivity.selfieCompleteState to hide this page
                // and load the conversation.
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("PhotoLandFrom", "Chat");
                intent.putExtra("ChatOppUserName", partnerName);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onSocketSuccess(String eventName, Object... args) {
        // args[0] is taken as the JSON text of the answer. Any other event name is ignored.
        switch (eventName) {
            case "RESPHISTORY":
                onHistoryReceived(args[0].toString());
                break;
            case "RESPSEND":
                onSendResp(args[0].toString());
                break;
            case "NewMessage":
                onNewMessage(args[0].toString());
                break;
        }
    }

    @Override
    public void onSocketFailure(final String message) {
        // Moved to the UI thread because it changes views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a conversation still loading gives up; sent messages wait for the socket.
                if (mBinding.pbLoader.getVisibility() == View.VISIBLE) {
                    showError(getResources().getString(R.string.try_again));
                }
            }
        });
    }

    private void onHistoryReceived(final String value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject(value);
                    // Success needs both RESPONSECODE 1 and ERRCODE 0. optInt gives 0 for a
                    // missing key, so an answer without RESPONSECODE goes to the error page.
                    if (object.optInt("RESPONSECODE") == 1 && object.optInt("ERRCODE") == 0) {
                        // An answer for another partner is dropped without touching the list or
                        // the loader.
                        if (!partnerId.equals(object.optString("RECEIVERID"))) return;
                        mBinding.pbLoader.setVisibility(View.GONE);
                        // The whole list is replaced each time, so reloading after a NewMessage
                        // does not duplicate rows.
                        msgList.clear();
                        // getJSONArray throws when MESSAGES is missing. The catch below then shows
                        // try_again.
                        JSONArray messages = object.getJSONArray("MESSAGES");
                        for (int i = 0; i < messages.length(); i++) {
                            msgList.add(toMessage(messages.getJSONObject(i)));
                        }
                        // Messages sent after this history was asked for are not in it yet.
                        msgList.addAll(pendingList);
                        // The whole list changed, so single-item notifications would not describe
                        // it.
                        mAdapter.notifyDataSetChanged();
                        // An empty conversation has no last row to scroll to.
                        if (msgList.size() > 0) {
                            mBinding.rvMessages.scrollToPosition(msgList.size() - 1);
                        }
                    } else {
                        showError(object.optString("MSG"));
                    }
                } catch (Exception e) {
                    exceptiontrack.TrackLog(e);
                    showError(getResources().getString(R.string.try_again));
                }
            }
        });
    }

    private void onSendResp(final String value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // RESPSEND answers the SendMessage emits in the order they were sent.
                    if (pendingList.isEmpty()) return;
                    // Answers are matched by order, not by any id. The first RESPSEND is taken to
                    // answer the oldest pending message.
                    ChatMessagePojo message = pendingList.remove(0);
                    JSONObject object = new JSONObject(value);
                    if (object.optInt("RESPONSECODE") == 1 && object.optInt("ERRCODE") == 0) {
                        // toMessage is reused only to read the server's time and status. The
                        // message keeps the text as the member typed it.
                        ChatMessagePojo sent = toMessage(object);
                        message.uTime = sent.uTime;
                        message.rStatus = sent.rStatus;
                    } else {
                        // A refused message (a blocked member, for example) stays marked not sent.
                        Config.showSnackBar(mBinding.getRoot(), object.optString("MSG"), Snackbar.LENGTH_LONG);
                    }
                    // The pending entries are added back after each history reload, so the row is
                    // still in msgList when its answer comes.
                    mAdapter.notifyItemChanged(msgList.indexOf(message));
                } catch (Exception e) {
                    exceptiontrack.TrackLog(e);
                }
            }
        });
    }

    private void onNewMessage(final String value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject(value);
                    // A message of another conversation waits for the chat list.
                    if (partnerId.equals(object.optString("SENDERID"))) {
                        // The whole history is asked for again instead of appending the one
                        // message. onHistoryReceived then rebuilds the list with the pending
                        // messages kept at the end.
                        mApplication.emitSocket("ChatHistory", SocketEmitter.getChatHistoryObject(partnerId));
                    }
                } catch (Exception e) {
                    exceptiontrack.TrackLog(e);
                }
            }
        });
    }
}
