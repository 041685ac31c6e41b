package ws.loops.common.messaging.api

/**
 * Both loaders suspend, so call them from a coroutine. Their results are untyped.
 */
interface UserProvider {
    suspend fun loadCurrentUser(): Any?
    suspend fun loadUsers(userId: String, admins: Map<*, *>, members: ArrayList<*>): Any?
}
