package com.google.firebase.messaging

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Host-side stand-in for what a registered device has: the FCM registration token that firebase-messaging keeps in its
 * own store once Google's registration servers have answered. Those servers can't be had here, so the start command and
 * the tests put a token into the library's store as the library itself saves one (for the default app's sender id and
 * this app's version); FirebaseMessaging.getToken then answers with it, as on a registered device, without asking a
 * server. A registration token is longer than an installation id (22 characters), which the library would take for
 * an unregistered device's.
 */
object RegisteredDevice {
    fun storeToken(context: Context, token: String) {
        val app = FirebaseApp.getInstance()
        // the store FirebaseMessaging reads, which it makes once for the process (the first test's application)
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, context) as Store
        store.saveToken("", Metadata.getDefaultSenderId(app), token, Metadata(context).appVersionCode)
    }
}
