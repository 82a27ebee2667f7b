package com.melbera.model.socket;

import com.melbera.BuildConfig;
import com.melbera.model.api.ServerAddress;
import com.melbera.util.ExceptionTrack;

import java.net.URISyntaxException;
import java.util.Arrays;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The connection to the chat server (socket.io at BuildConfig.SocketURL, through ServerAddress).
 * It holds the socket and the one callback the screen in front has set; every event the server
 * sends is passed to that callback with its name and data. On each connect the member logs in
 * ("Login").
 */
public class SocketHandler {

    /**
     * True from EVENT_CONNECT until EVENT_DISCONNECT or a connect error.
     */
    public static boolean isConnected = false;

    private static Socket mSocket;
    /**
     * Only one callback is held: setting another replaces it, and null drops incoming events.
     */
    private static SocketCallback mCallback;

    public interface SocketCallback {
        void onSocketSuccess(String eventName, Object... args);

        void onSocketFailure(String message);
    }

    public static void setSocketCallback(SocketCallback callback) {
        mCallback = callback;
    }

    public static synchronized void connectSocket() {
        try {
            // Listeners are added only when the socket is created, so repeated calls don't
            // register them twice.
            if (mSocket == null) {
                mSocket = IO.socket(ServerAddress.of(BuildConfig.SocketURL));
                mSocket.on(Socket.EVENT_CONNECT, args -> {
                    isConnected = true;
                    // Runs on every connect, reconnects included, so the server ties each new
                    // connection to the member.
                    mSocket.emit("Login", SocketEmitter.getLoginObject());
                });
                mSocket.on(Socket.EVENT_DISCONNECT, args -> isConnected = false);
                mSocket.on(Socket.EVENT_CONNECT_ERROR, args -> {
                    isConnected = false;
                    // Read once into a local, so a setSocketCallback(null) between the check and
                    // the call cannot cause a NullPointerException.
                    SocketCallback callback = mCallback;
                    if (callback != null) {
                        callback.onSocketFailure(args.length > 0 ? String.valueOf(args[0]) : "");
                    }
                });
                mSocket.onAnyIncoming(args -> {
                    SocketCallback callback = mCallback;
                    if (callback != null && args.length > 0) {
                        // args[0] is the event name and the rest is its data; an event with no
                        // args is dropped.
                        callback.onSocketSuccess(String.valueOf(args[0]), Arrays.copyOfRange(args, 1, args.length));
                    }
                });
            }
            // Not while a connection is being made: a second connect asks the server for the namespace again, it
            // drops the connection, and what was emitted meanwhile is lost.
            if (!mSocket.isActive()) {
                mSocket.connect();
            }
        } catch (URISyntaxException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /** Ends the connection, so the server no longer holds it as the member's. */
    public static synchronized void disconnectSocket() {
        if (mSocket != null) {
            // The socket and its listeners are kept, so a later connectSocket reconnects with
            // them.
            mSocket.disconnect();
        }
    }

    /**
     * Sends event with data; while the connection is being made, socket.io sends it once connected.
     */
    public static void emitSocket(String event, Object data) {
        if (mSocket != null) {
            // Before the first connectSocket there is no socket and the event is dropped.
            mSocket.emit(event, data);
        }
    }
}
