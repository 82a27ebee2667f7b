/*
 * Shows the current user's chat list, which it fetches over the socket. onCreateView builds the
 * binding and an adapter over the shared AdapterContent.CHATS_LIST. onActivityCreated then
 * registers this fragment as the application's socket callback and emits "MyChatList", or shows an
 * offline error with a retry button. Replies come back through onSocketSuccess: "RESPMYCHAT"
 * rebuilds the shared list and "RESPDELETE" removes one conversation from it. Each reply is
 * handled on the UI thread and ends with notifyDataSetChanged on the adapter.
 */
package com.melbera.view.chat;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbera.R;
import com.melbera.databinding.ChatTabFragmentBinding;
import com.melbera.model.api.AdapterContent;
import com.melbera.model.api.RetroConnect;
import com.melbera.model.preferences.SharedDataFile;
import com.melbera.model.socket.SocketEmitter;
import com.melbera.model.socket.SocketHandler;
import com.melbera.model.socket.entity.ChatListParser;
import com.melbera.model.socket.entity.DeleteMessageParser;
import com.melbera.util.Config;
import com.melbera.util.ExceptionTrack;
import com.melbera.util.MmatchApplication;
import com.melbera.viewmodel.chat.ChatTabViewModel;

import java.util.Collections;

public class ChatTabFragment extends Fragment implements
        SocketHandler.SocketCallback, ChatTabViewModel.ChatTabFragmentCallback {

    private OnListFragmentInteractionListener mListener;
    private ChatTabFragmentBinding mBinding;
    private MmatchApplication mApplication;
    private ChatTabViewModel mViewModel;
    /**
     * Created in onCreateView; finishActionMode and onDestroyView read its mActionMode, so they
     * rely on onCreateView having run first.
     */
    private ChatResultAdapter mChatAdapter;
    private ExceptionTrack exceptiontrack = ExceptionTrack.getInstance();

    /**
     * Ends the adapter's contextual action mode if one is open, so selected rows leave selection
     * mode.
     */
    public void finishActionMode() {
        if (mChatAdapter.mActionMode != null)
            mChatAdapter.mActionMode.finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mBinding is set in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated, so the binding is ready for the error layout below.
        mApplication = (MmatchApplication) getActivity().getApplication();

        if (!SocketHandler.isConnected) {
            mApplication.connectSocket();
        }

        // The callback is registered before the emit, so the "RESPMYCHAT" reply is delivered to
        // this fragment's onSocketSuccess.
        mApplication.setSocketCallback(this);

        // When offline, nothing is emitted. The shared error layout is restyled into a network
        // error, with an icon above a bold 28sp title, plus a retry button.
        if (Config.getInstance().isNetworkAvailable()) {
            mApplication.emitSocket("MyChatList", SocketEmitter.getMyChatListObject());
        } else {
            mBinding.pbLoader.setVisibility(View.GONE);
            mBinding.errorLayout.gmmNorecords.setVisibility(View.VISIBLE);
            mBinding.errorLayout.errorMessage.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.info_icon, 0, 0);
            mBinding.errorLayout.errorMessage.setText(getResources().getString(R.string.oops));
            mBinding.errorLayout.errorMessage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mBinding.errorLayout.errorMessage.setPadding(0, 40, 0, 15);
            mBinding.errorLayout.errorMessage.setTextSize(28);
            mBinding.errorLayout.errorNote1.setText(getResources().getString(R.string.network_error));
            mBinding.errorLayout.errorNote1.setVisibility(View.VISIBLE);
            mBinding.errorLayout.btnRetry.setText(getResources().getString(R.string.empty_btn_wrong));
            // The retry button shows here; its click handler below hides it again once online.
            mBinding.errorLayout.btnRetry.setVisibility(View.VISIBLE);

            mBinding.errorLayout.btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while still offline does nothing and leaves the error visible. Once
                    // online, the loader replaces the error layout and the same "MyChatList"
                    // request is sent.
                    if (Config.getInstance().isNetworkAvailable()) {
                        mBinding.pbLoader.setVisibility(View.VISIBLE);
                        mBinding.errorLayout.getRoot().setVisibility(View.GONE);
                        mBinding.errorLayout.errorNote1.setVisibility(View.GONE);
                        mBinding.errorLayout.btnRetry.setVisibility(View.GONE);
                        mApplication.emitSocket("MyChatList", SocketEmitter.getMyChatListObject());
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only for request code 555, the fragment registers itself as the socket callback again
        // and requests a fresh list, so replies after returning reach this fragment.
        if (requestCode == 555) {
            mApplication.setSocketCallback(this);
            mApplication.emitSocket("MyChatList", SocketEmitter.getMyChatListObject());
        }
    }

    @Override
    public void onContinueClick() {
        // Navigates the parent ChatFragment to its first page only when online and the stored
        // MMMEMTYPE, read with an empty default, is not "F". Any other parent type is ignored.
        String memtype = (String) SharedDataFile.sharedDataContext().getPref("MMMEMTYPE", "");

        if (Config.getInstance().isNetworkAvailable() && !memtype.equals("F")) {
            Fragment parent = getParentFragment();
            if (parent instanceof ChatFragment) {
                ((ChatFragment) parent).changeFragment(0);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        mBinding = DataBindingUtil.inflate(inflater, R.layout.chat_tab_fragment, container, false);

        // The view model calls back into onContinueClick through the ChatTabFragmentCallback
        // registered here.
        mViewModel = new ChatTabViewModel();
        mViewModel.setChatTabFragmentCallback(this);
        mBinding.setViewModel(mViewModel);

        // Set the adapter
        mBinding.rvChatList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Binds to the static CHATS_LIST itself; the socket handlers edit that list in place
        // rather than giving the adapter a new one.
        mChatAdapter = new ChatResultAdapter(getActivity(), AdapterContent.CHATS_LIST, mListener, "MyChats");
        mBinding.rvChatList.setAdapter(mChatAdapter);

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open selection action mode when the view is torn down.
        if (mChatAdapter.mActionMode != null)
            mChatAdapter.mActionMode.finish();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void onMessageDeleteResp(final String value) {
        // Socket replies arrive off the main thread; the list and adapter are touched only on the
        // UI thread. As on the chat-list path, replies after detachment are dropped.
        if (getActivity() == null || !isAdded()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the current user's id from MMMATRI. A delete is applied only when the
                    // reply succeeded (RESPONSECODE 1 and ERRCODE 0), this user is the sender, and
                    // FLAG is 1.
                    String curr_user = (String) SharedDataFile.sharedDataContext().getPref("MMMATRI", "");
                    DeleteMessageParser deleteMessageParser = RetroConnect.getInstance().gsonMapper().fromJson(value, DeleteMessageParser.class);

                    if (deleteMessageParser.RESPONSECODE == 1 && deleteMessageParser.ERRCODE == 0) {
                        if (deleteMessageParser.SENDERID != null &&
                                deleteMessageParser.SENDERID.equals(curr_user)) {
                            if (deleteMessageParser.FLAG == 1) {


                                // Removes the first conversation whose matriId equals RECEIVERID
                                // and stops there, so at most one row goes; for example [A, B, C]
                                // with RECEIVERID B becomes [A, C]. If no row matches, the list is
                                // unchanged but the adapter is still notified.
                                for (int i = 0; i < AdapterContent.CHATS_LIST.size(); i++) {
                                    AdapterContent.ChatListItem mItem = AdapterContent.CHATS_LIST.get(i);
                                    if (mItem.matriId.equals(deleteMessageParser.RECEIVERID)) {
                                        AdapterContent.CHATS_LIST.remove(i);
                                        break;
                                    }
                                }

                                mChatAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse or lookup exception is logged, and the list is left as it was.
                    exceptiontrack.TrackLog(e);
                }
            }
        });
    }

    @Override
    public void onSocketSuccess(String eventName, Object... args) {
        // Events other than these two are ignored; each handler reads only args[0], converted to a
        // string.
        switch (eventName) {
            case "RESPMYCHAT":
                onMyChatListReceived(args[0].toString());
                break;
            case "RESPDELETE":
                onMessageDeleteResp(args[0].toString());
                break;
        }
    }

    @Override
    public void onSocketFailure(String message) {

    }

    private void onMyChatListReceived(final String value) {
        if (getActivity() == null || !isAdded()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ChatListParser chatListParser = RetroConnect.getInstance().gsonMapper().fromJson(value, ChatListParser.class);

                    // A success reply replaces the whole shared list. An empty RECORDLIST shows
                    // the empty-chat screen, and any other response code shows the "try again"
                    // message.
                    if ((chatListParser.ERRCODE == 0) && (chatListParser.RESPONSECODE == 1)) {
                        mBinding.errorLayout.getRoot().setVisibility(View.GONE);
                        //****************** Chat List items //******************/
                        AdapterContent.CHATS_LIST.clear();

                        mBinding.rvChatList.setVisibility(View.VISIBLE);
                        mBinding.llEmptyChat.setVisibility(View.GONE);
                        mBinding.pbLoader.setVisibility(View.GONE);

                        if (chatListParser.RECORDLIST.size() > 0) {
                            for (ChatListParser.UserInfo user : chatListParser.RECORDLIST) {
                                // Shifts server timestamps by chatServerTSDiff. For example, a
                                // TimeStamp of 1000000 with a diff of 2000 gives a uTime of
                                // 1002000; with a diff of 0, uTime equals TimeStamp.
                                user.uTime = mApplication.chatServerTSDiff == 0 ? user.TimeStamp : mApplication.chatServerTSDiff + user.TimeStamp;
                                AdapterContent.CHATS_LIST.add(new AdapterContent.ChatListItem(user));
                                // Sorting with Config.ChatListComparator means the row order comes
                                // from that comparator, not from the order the server sent.
                                Collections.sort(AdapterContent.CHATS_LIST, new Config.ChatListComparator());
                            }

                            mChatAdapter.notifyDataSetChanged();
                        } else {

                            // In the empty case, the error layout becomes the empty-state screen
                            // with the no_chat_cont message and background image, and the list and
                            // loader are hidden.
                            mBinding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                            mBinding.rvChatList.setVisibility(View.GONE);
                            mBinding.pbLoader.setVisibility(View.GONE);
                            mBinding.chatEmptyBtn.setVisibility(View.GONE);
                            mBinding.chatEmptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            mBinding.errorLayout.errorMessage.setText(getResources().getString(R.string.no_chat_cont));
                            mBinding.errorLayout.noChatBg.setImageResource(R.drawable.no_chat_bgs);
                            mBinding.errorLayout.noChatBg.setVisibility(View.VISIBLE);

                            mBinding.chatCont.setBackgroundColor(ContextCompat.getColor(MmatchApplication.getContext(), R.color.tab_bg));
                            String memtype = (String) SharedDataFile.sharedDataContext().getPref("MMMEMTYPE", "");
                            if (memtype.equals("F")) {
                                mBinding.chatEmptyText.setText(getResources().getString(R.string.no_chat_cont));
                            } else {
                                mBinding.chatEmptyText.setText(getResources().getString(R.string.no_chat_cont));
                            }

                        }
                    } else {
                        mBinding.pbLoader.setVisibility(View.GONE);
                        mBinding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                        mBinding.errorLayout.errorMessage.setText(getResources().getString(R.string.try_again));
                    }
                } catch (Exception e) {
                    // The Runnable can run after the fragment has detached, so attachment is
                    // checked again before touching views or getContext(); the error view is then
                    // left alone.
                    if (getActivity() == null || !isAdded()) return;
                    exceptiontrack.TrackLog(e);
                    mBinding.pbLoader.setVisibility(View.GONE);
                    mBinding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                    mBinding.errorLayout.errorMessage.setText(getContext().getResources().getString(R.string.try_again));
                }
            }
        });
    }

    /**
     * Callback type handed to ChatResultAdapter; mListener is cleared in onDetach.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(ChatContent.DummyItem item);
    }
}
