package ws.loops.common.messaging.api

import ws.loops.common.network.ProfileEndpoint

/**
 * Both loaders suspend, so call them from a coroutine (app.messaging2.UserProfileProvider).
 */
interface UserProvider {
    suspend fun loadCurrentUser(): Result<Unit>
    suspend fun loadUsers(userId: String, phoneNumberNames: Map<String, String>, contacts: List<ProfileEndpoint.RawContact>): Result<Unit>
}
