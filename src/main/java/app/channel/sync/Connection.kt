package app.channel.sync

import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A connection to one realm database. Offers two waits, delay (local changes out) and pause
 * (remote changes in); RequestTimeouts uses pause for ten seconds and delay for five.
 */
interface Connection {
    suspend fun delay(timeout: Duration): Result<Unit>

    /** Opens the realm when needed; succeeds with the access token (empty for a local realm). */
    suspend fun awaitState(isLoggedIn: Boolean): Result<String>

    /** Closes the realm and, when force is set, deletes its files. */
    suspend fun sendRaw(messagingId: String?, force: Boolean): Result<Unit>
    fun observeState(): StateFlow<ConnectionState>
    fun setActive(recreateRealm: Boolean)
    fun isOpen(): Boolean

    /** The store of a domain class. */
    fun openChannel(type: KClass<*>, params: List<*>?): DataSource
    fun getScope(): Flow<Unit>
    suspend fun pause(timeout: Duration): Result<Unit>
}
