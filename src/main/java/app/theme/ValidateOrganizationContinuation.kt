package app.theme

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import ws.loops.common.network.OrganizationEndpoint

// Validates the organization with the stored token, saves the response and hands it to the waiting continuation.
fun AuthManager.validateOrganizationBlock(
    continuation: Continuation<OrganizationEndpoint.ValidateResponseBody>,
): suspend CoroutineScope.() -> Unit = {
    runCatching {
        // A failure here or in validate skips the save and reaches the continuation through
        // resumeWithException.
        val token = emailTokenStore.getToken().getOrThrow()
        val body = organizationEndpoint.validate(token).getOrThrow()
        // The body is stored before resuming, so it is already saved when the waiting caller
        // continues.
        dataStore.setOnboardingValidationResult(body)
        continuation.resume(body)
    }.onFailure { continuation.resumeWithException(it) }
}
