// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, not served): it keeps the provider that the
// installed factory makes for the app; attestation with Google's servers is not done.
package com.google.firebase.appcheck

import com.google.firebase.FirebaseApp

class FirebaseAppCheck private constructor(val app: FirebaseApp) {

    var provider: AppCheckProvider? = null
        private set

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        provider = factory.create(app)
    }

    companion object {
        private val instances = HashMap<String, FirebaseAppCheck>()

        /** The instance for the default FirebaseApp, which must have been initialised. */
        @JvmStatic
        fun getInstance(): FirebaseAppCheck = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAppCheck =
            synchronized(instances) { instances.getOrPut(app.name) { FirebaseAppCheck(app) } }
    }
}

interface AppCheckProvider

fun interface AppCheckProviderFactory {
    fun create(app: FirebaseApp): AppCheckProvider
}
