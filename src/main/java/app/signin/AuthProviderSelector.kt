package app.signin

import app.auth.TokenManager
import app.model2.AuthProvider as ModelAuthProvider
import app.ui.util2.launchScoped
import javax.inject.Inject

class AuthProviderSelector @Inject constructor(
    private val firebaseToken: TokenManager,
    private val googleAuthProvider: GoogleAuthProvider,
    private val microsoftAuthProvider: MicrosoftAuthProvider,
    private val samlAuthProvider: SamlAuthProvider,
    private val emailAuthProvider: EmailAuthProvider,
    private val lormeTorProvider: ZoomMeetingProvider
) : AuthProvider {
    override fun getAuthClient() = launchScoped(SheetContentLambda(this, null), firebaseToken.claims)

    /**
     * Exhaustive when, so a new provider type will not compile until it is mapped here.
     */
    override fun signInWith(type: ModelAuthProvider): AccountService {
        return when (type) {
            ModelAuthProvider.Google -> this.googleAuthProvider
            ModelAuthProvider.Microsoft -> this.microsoftAuthProvider
            ModelAuthProvider.Saml -> this.samlAuthProvider
            ModelAuthProvider.Zoom -> this.lormeTorProvider
            ModelAuthProvider.Email -> this.emailAuthProvider
        }
    }

    override fun getCurrentAccount(): AccountService {
        // A missing or non-list "platforms" claim falls back to Email; the claim's own order is
        // ignored.
        val platforms = firebaseToken.claims.value["platforms"] as? List<*>
        // First provider, in declaration order, listed in the "platforms" claim
        val platformString = platforms?.let { list ->
            ModelAuthProvider.entries.firstOrNull { type -> list.contains(type.providerId) }
        } ?: ModelAuthProvider.Email
        return signInWith(platformString)
    }
}
