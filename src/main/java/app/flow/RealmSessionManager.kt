package app.flow

import io.realm.kotlin.Realm
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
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

    /** The parent of the stores' work on the held realm (their change listeners): it ends before the realm closes. */
    @Volatile var session: Job = Job().apply { cancel() }
        private set

    fun open(opened: Realm) {
        session = SupervisorJob()
        realm.value = opened
        realmStateFlow.value = RealmState.Open
    }

    /** Closes the held realm, if any; the stores see it gone, and their work on it ends, before it closes. */
    suspend fun close() {
        val closing = realm.value
        realm.value = null
        realmStateFlow.value = RealmState.Closed
        session.cancelAndJoin()
        closing?.close()
    }
}
