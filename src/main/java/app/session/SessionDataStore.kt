/*
 * Provides a session store backed by a preference data store attached to the context, with a
 * corruption fallback. sessionDetails reads the store's data, with errors routed through a catch
 * handler, and maps it through TransformingFlow mode 0 with this store as the transform.
 * Construction launches a startup block on the background dispatcher.
 */
package app.session

import android.content.Context
import datastore.CorruptionHandler
import datastore.preferences.PreferenceStores
import flow.CatchingFlow
import app.ui.ChannelUiHelpers
import lambdas.CatchHandler
import scopes.Scopes
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class SessionDataStore(
    val context: Context,
    val backgroundDispatcher: CoroutineContext
) : SessionStore {
    /**
     * Starts empty until something sets it.
     */
    val currentSession: AtomicReference<Any?> = AtomicReference<Any?>()
    val sessionDetails: TransformingFlow =
        TransformingFlow(0, CatchingFlow(context.dataStore.data, CatchHandler(2, null)), this)

    init {
        ChannelUiHelpers.launchWithDefaults(
            Scopes.scopeOf(backgroundDispatcher),
            null,
            null,
            StartupBlock(this, null),
            3
        )
    }

    companion object {
        /**
         * The delegate creates one preference store per context under the configured name.
         */
        private val Context.dataStore by PreferenceStores.preferenceStore(
            SessionStoreConfig.NAME,
            CorruptionHandler(CorruptionFallback)
        )
    }
}
