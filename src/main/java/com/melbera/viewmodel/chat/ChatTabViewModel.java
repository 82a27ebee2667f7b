package com.melbera.viewmodel.chat;

/**
 * View model of the my-chats tab: the empty state's continue button (chatEmptyBtn) reaches the
 * fragment through ChatTabFragmentCallback.
 */
public class ChatTabViewModel {

    private ChatTabFragmentCallback chatTabFragmentCallback;

    public void setChatTabFragmentCallback(ChatTabFragmentCallback chatTabFragmentCallback) {
        this.chatTabFragmentCallback = chatTabFragmentCallback;
    }

    public void onContinueClick() {
        // setChatTabFragmentCallback must be called before any click, or this throws
        // NullPointerException.
        chatTabFragmentCallback.onContinueClick();
    }

    public interface ChatTabFragmentCallback {
        void onContinueClick();
    }
}
