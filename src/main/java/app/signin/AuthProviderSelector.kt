/*
 * Picks the account service that backs the signed-in user from the token's claims.
 * getCurrentAccount reads the "platforms" claim and finds the first provider type whose platform
 * is listed there. It hands that type to signInWith, which maps it to the injected service for
 * that provider. getAuthClient repeats this lookup each time the claims emit.
 */
package app.signin

import app.auth.TokenManager
import app.model2.AuthProvider as ModelAuthProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class AuthProviderSelector @Inject constructor(
    private val firebaseToken: TokenManager,
    private val googleAuthProvider: GoogleAuthProvider,
    private val microsoftAuthProvider: MicrosoftAuthProvider,
    private val samlAuthProvider: SamlAuthProvider,
    private val emailAuthProvider: EmailAuthProvider,
    private val zoomAuthProvider: ZoomMeetingProvider
) : AuthProvider {
    /** The current account, again each time the token's claims change. */
    override fun getAuthClient(): Flow<AccountService> = firebaseToken.claims.map { getCurrentAccount() }

    /**
     * The when covers every provider type with no else branch, so a new type must get a branch
     * here before this compiles.
     */
    override fun signInWith(type: ModelAuthProvider): AccountService {
        return when (type) {
            ModelAuthProvider.Google -> this.googleAuthProvider
            ModelAuthProvider.Microsoft -> this.microsoftAuthProvider
            ModelAuthProvider.SAML -> this.samlAuthProvider
            ModelAuthProvider.Zoom -> this.zoomAuthProvider
            ModelAuthProvider.Email -> this.emailAuthProvider
        }
    }

    override fun getCurrentAccount(): AccountService {
        // A missing claim, or one that is not a list, leaves this null and falls through to Email.
        val platforms = firebaseToken.claims.value["platforms"] as? List<*>
        // First provider, in declaration order, listed in the "platforms" claim
        val platformString = platforms?.let { list ->
            ModelAuthProvider.entries.firstOrNull { type -> list.contains(type.platform) }
        } ?: ModelAuthProvider.Email
        return signInWith(platformString)
    }
}
