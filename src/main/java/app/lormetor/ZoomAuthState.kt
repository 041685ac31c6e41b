/*
 * Pairs a profile id with a client callback URL that has a default value.
 */
package app.lormetor

data class ZoomAuthState(
    val clientUrl: String = "lormetor://messenger.example/client/callback",
    val profileId: String,
)
