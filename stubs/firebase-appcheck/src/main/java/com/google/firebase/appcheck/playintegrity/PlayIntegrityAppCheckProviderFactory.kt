// Stand-in for firebase-appcheck-playintegrity (not served): makes a provider that names the app it attests.
package com.google.firebase.appcheck.playintegrity

import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.AppCheckProvider
import com.google.firebase.appcheck.AppCheckProviderFactory

/**
 * Makes providers that only hold the app's name, while the library's attest through Play
 * Integrity.
 */
class PlayIntegrityAppCheckProviderFactory private constructor() : AppCheckProviderFactory {

    override fun create(app: FirebaseApp): AppCheckProvider = PlayIntegrityAppCheckProvider(app.name)

    class PlayIntegrityAppCheckProvider(val appName: String) : AppCheckProvider

    companion object {
        private val instance = PlayIntegrityAppCheckProviderFactory()

        @JvmStatic
        fun getInstance(): PlayIntegrityAppCheckProviderFactory = instance
    }
}
