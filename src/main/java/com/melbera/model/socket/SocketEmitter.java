package com.melbera.model.socket;

import com.melbera.model.preferences.SharedDataFile;
import com.melbera.util.ExceptionTrack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the payloads the app emits to the chat server. Each carries the member's session (MATRIID,
 * ENCID, TOKENID from the stored login), so the server can answer any of them on its own.
 */
public class SocketEmitter {

    /**
     * Missing stored values are sent as "" rather than omitted.
     */
    private static JSONObject sessionObject() throws JSONException {
        SharedDataFile prefs = SharedDataFile.sharedDataContext();
        JSONObject object = new JSONObject();
        object.put("MATRIID", prefs.getPref("MMMATRI", ""));
        object.put("ENCID", prefs.getPref("MMENC", ""));
        object.put("TOKENID", prefs.getPref("MMTOKEN", ""));
        return object;
    }

    /**
     * "Login": the session plus the member's name, gender and membership type.
     */
    public static JSONObject getLoginObject() {
        // If a put throws, the payload built so far is returned; if sessionObject throws, an empty
        // {} is returned, and callers send it anyway.
        JSONObject object = new JSONObject();
        try {
            SharedDataFile prefs = SharedDataFile.sharedDataContext();
            object = sessionObject();
            // getPref returns the stored type, and JSONObject.put takes any of them.
            object.put("NAME", prefs.getPref("MMNAME", ""));
            object.put("GENDER", prefs.getPref("MMGENDER", ""));
            object.put("ENTRYTYPE", prefs.getPref("MMMEMTYPE", ""));
        } catch (JSONException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return object;
    }

    /**
     * "MyChatList": the session; the server answers RESPMYCHAT with the member's conversations.
     */
    public static JSONObject getMyChatListObject() {
        JSONObject object = new JSONObject();
        try {
            object = sessionObject();
        } catch (JSONException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return object;
    }

    /**
     * "MsgDelete": delete the member's conversation with receiverId (flag 1) or the message sent at
     * timeStamp; the server answers RESPDELETE.
     */
    public static JSONObject getDeleteMessageObject(String receiverId, long timeStamp, String message, int flag) {
        JSONObject object = new JSONObject();
        try {
            object = sessionObject();
            // The same stored "MMMATRI" as MATRIID, sent again under the name the server reads for
            // the sender.
            object.put("SENDERID", SharedDataFile.sharedDataContext().getPref("MMMATRI", ""));
            object.put("RECEIVERID", receiverId);
            // The key is mixed case, unlike the others; the server's key names must match exactly.
            object.put("TimeStamp", timeStamp);
            object.put("MESSAGE", message);
            object.put("FLAG", flag);
        } catch (JSONException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return object;
    }

    /**
     * "SendMessage": message to receiverId; the server answers RESPSEND and sends the receiver
     * NewMessage.
     */
    public static JSONObject getSendMessageObject(String receiverId, String message) {
        JSONObject object = new JSONObject();
        try {
            object = sessionObject();
            object.put("RECEIVERID", receiverId);
            object.put("MESSAGE", message);
        } catch (JSONException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return object;
    }

    /**
     * "ChatHistory": the conversation with receiverId, marked read; the server answers RESPHISTORY.
     */
    public static JSONObject getChatHistoryObject(String receiverId) {
        JSONObject object = new JSONObject();
        try {
            object = sessionObject();
            object.put("RECEIVERID", receiverId);
        } catch (JSONException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return object;
    }
}
