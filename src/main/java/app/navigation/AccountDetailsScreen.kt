/*
 * Declares the account-details destination. Its route has a userProfile path segment and an
 * isAdminMode query parameter, and it uses a fade transition and shows AccountDetailsRoute.
 * buildRoute fills that pattern in to navigate here, and parsed reads both values back from the
 * saved state into AccountDetailsArguments. The key strings in routePattern, routes, buildRoute
 * and parsed must stay identical, or the values written by buildRoute are not found on the way
 * back.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.account.AccountDetailsRoute
import app.model2.PublicUserProfile
import app.navigation.args.AccountDetailsArguments
import app.navigation.types.publicUserProfileNavType
import app.theme.FadeTransitionProvider

object AccountDetailsScreen : Factory<AccountDetailsArguments> {
    override val route = "account_details_screen"

    /**
     * userProfile sits in the path, so a route without it does not fit this pattern; isAdminMode
     * travels in the query after the question mark.
     */
    private val routePattern = """$route/{userProfile}?isAdminMode={isAdminMode}"""

    override val routes: List<Y3.f_2>
        get() = listOf(
            o3.g_2.P("isAdminMode") {
                type = jb.a_2.l
            },
            o3.g_2.P("userProfile") {
                type = publicUserProfileNavType
            },
        )

    override val label = routePattern

    override val options: List<Nothing>
        get() = emptyList()

    override val destinationType: qb.d_2 = FadeTransitionProvider

    @Composable
    override fun pb.b_2<AccountDetailsArguments>.RenderScreen() {
        AccountDetailsRoute()
    }

    fun buildRoute(
        isAdminMode: Boolean,
        userProfile: PublicUserProfile,
    ): qb.j_2 {
        val navType = publicUserProfileNavType
        // "%02null%03" is the encoded form of a null value
        val userProfileValue = if (userProfile == null) {
            "%02null%03"
        } else {
            // The profile is turned into text by the serializer of publicUserProfileNavType, the
            // same nav type that parsed reads it back through.
            bg.b_2.v(navType.serializer.a(userProfile))
        }
        val isAdminModeValue: String? = isAdminMode.toString()
        return E9.w0_2.f(
            "account_details_screen/" + userProfileValue +
                "?isAdminMode=" + (isAdminModeValue ?: "%02null%03")
        )
    }

    /**
     * Nothing falls back to a default here. A null savedState, or a bundle lacking either key,
     * throws RuntimeException; for example, a bundle holding only isAdminMode=true fails on
     * userProfile.
     */
    override fun parsed(savedState: Bundle?) = AccountDetailsArguments(
        isAdminMode = jb.a_2.l.f("isAdminMode", savedState) as Boolean?
            ?: throw RuntimeException("'isAdminMode' argument is not mandatory and not nullable but was not present!"),
        userProfile = publicUserProfileNavType.f("userProfile", savedState) as PublicUserProfile?
            ?: throw RuntimeException("'userProfile' argument is mandatory, but was not present!"),
    )
}
