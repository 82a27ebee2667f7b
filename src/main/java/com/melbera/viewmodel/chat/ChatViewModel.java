package com.melbera.viewmodel.chat;

/**
 * View model of the chat tabs screen (chat_fragment); the screen binds it and reads nothing from it.
 */
public class ChatViewModel {
}
