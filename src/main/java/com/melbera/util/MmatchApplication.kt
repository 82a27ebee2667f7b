package com.melbera.util

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.socket.SocketHandler
import com.melbera.view.login.LoginActivity

/**
 * The application: gives the app context and the member's id to code without a context of its own,
 * and passes the chat screens' socket calls to SocketHandler.
 */
class MmatchApplication : Application() {

    /** Offset of the chat server's clock to this device's, added to chat time stamps; 0 when none is known. */
    @JvmField
    var chatServerTSDiff: Long = 0

    override fun onCreate() {
        super.onCreate()
        // Set before any screen runs. getContext and getMatriID throw
        // UninitializedPropertyAccessException if called before this.
        instance = this
    }

    /** Opens the chat socket; SocketHandler logs the member in on it once it connects. */
    fun connectSocket() {
        SocketHandler.connectSocket()
    }

    /** Sends event with data on the chat socket, connecting first when it is not connected. */
    fun emitSocket(event: String, data: Any?) {
        if (!SocketHandler.isConnected) connectSocket()
        SocketHandler.emitSocket(event, data)
    }

    /** The screen that receives the chat server's answers; the last one set wins. */
    fun setSocketCallback(callback: SocketHandler.SocketCallback?) {
        SocketHandler.setSocketCallback(callback)
    }

    companion object {
        private lateinit var instance: MmatchApplication

        /** Maker, model and Android version of this device, sent as DEVICEDET. */
        @JvmField
        var DeviceDetail: String = Build.MANUFACTURER + " " + Build.MODEL + "~Android " + Build.VERSION.RELEASE

        @JvmStatic
        fun getContext(): Context = instance.applicationContext

        val context: Context
            @JvmName("contextValue") get() = getContext()

        /** The signed-in member's id, "" when nobody is signed in. */
        @JvmStatic
        fun getMatriID(): String = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", getContext()) as String

        val matriID: String
            /**
             * Renamed to avoid the same clash with getMatriID().
             */
            @JvmName("matriIDValue") get() = getMatriID()

        /**
         * Signs the member out on this device: the chat socket is closed and the stored session is
         * emptied. type 0 then opens the login screen as a new task; type 1 leaves the screen to the
         * caller (the delete-profile success page opens login itself).
         */
        @JvmStatic
        fun logoutUser(context: Context, type: Int) {
            SocketHandler.disconnectSocket()
            ConstantsNew.clearPrefValues(context)
            // Any type other than 0 opens nothing.
            if (type == 0) {
                val intent = Intent(context, LoginActivity::class.java)
                // NEW_TASK lets a context that is not an activity start it; CLEAR_TASK drops the
                // signed-in screens so Back can't return to them.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            }
        }
    }
}
