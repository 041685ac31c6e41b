package app.flow

import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

enum class RealmState { Closed, Open }

/**
 * Holds the open realm that the stores (ReportSource) read; null while closed.
 */
class RealmSessionManager {
    private val realm = MutableStateFlow<Realm?>(null)
    private val realmStateFlow = MutableStateFlow(RealmState.Closed)
    val realmState: StateFlow<Realm?> get() = realm
    val state: StateFlow<RealmState> get() = realmStateFlow

    fun open(opened: Realm) {
        realm.value = opened
        realmStateFlow.value = RealmState.Open
    }

    /** Closes the held realm, if any; the stores see it gone before it closes. */
    fun close() {
        val closing = realm.value
        realm.value = null
        realmStateFlow.value = RealmState.Closed
        closing?.close()
    }
}
