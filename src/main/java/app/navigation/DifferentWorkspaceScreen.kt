/*
 * Defines a navigation destination that carries an email and an AuthProvider as two required path
 * segments and renders DifferentWorkspaceContent. The arguments can be rebuilt either from a
 * SavedStateHandle or from a Bundle. Both paths throw RuntimeException when either value is
 * absent, and both yield the same DifferentWorkspaceArguments.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.model2.AuthProvider
import app.navigation.args.DifferentWorkspaceArguments
import app.settings.screen.DifferentWorkspaceContent
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object DifferentWorkspaceScreen : Factory, TypedDestinationSpec<DifferentWorkspaceArguments> {
    /**
     * Both placeholders are path segments, so a route only matches when both the email and the
     * provider values are filled in.
     */
    const val ROUTE_PATTERN = "different_workspace_screen/{email}/{authProviderType}"

    val TRANSITION_SPEC = FadeTransitionProvider

    fun fromSavedState(savedStateHandle: SavedStateHandle): DifferentWorkspaceArguments {
        val email: String = savedStateHandle.get<String>("email")
            ?: throw RuntimeException("'email' argument is mandatory, but was not present!")
        // A null result is treated as missing.
        val authProviderType: AuthProvider = savedStateHandle.get<AuthProvider>(
            "authProviderType"
        ) ?: throw RuntimeException("'authProviderType' argument is mandatory, but was not present!")
        return DifferentWorkspaceArguments(
            email = email,
            authProviderType = authProviderType,
        )
    }

    /**
     * authProviderType is declared as an enum type, so the navigation library parses the route
     * segment into an AuthProvider constant by name.
     */
    override val args: List<NamedNavArgument> = listOf(
        navArgument("email") { type = NavType.StringType },
        navArgument("authProviderType") { type = NavType.EnumType(AuthProvider::class.java) }
    )


    override val routePattern: String = ROUTE_PATTERN

    override val baseRoute: String = "different_workspace_screen"

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val navType: DestinationStyle = TRANSITION_SPEC

    override fun restoreState(arguments: Bundle?): DifferentWorkspaceArguments {
        // A null bundle fails here. That lets the following getSerializable call use arguments
        // without a null check.
        val email: String = arguments?.getString("email")
            ?: throw RuntimeException("'email' argument is mandatory, but was not present!")
        // The serialized value is cast to AuthProvider. A null value reaches the throw, while a
        // value of another type raises ClassCastException.
        @Suppress("DEPRECATION")
        val authProviderType: AuthProvider = arguments.getSerializable(
            "authProviderType"
        ) as AuthProvider? ?: throw RuntimeException("'authProviderType' argument is mandatory, but was not present!")
        return DifferentWorkspaceArguments(
            email = email,
            authProviderType = authProviderType,
        )
    }

    @Composable
    override fun DestinationScope<DifferentWorkspaceArguments>.render() {
        // The restored arguments are not read when rendering.
        DifferentWorkspaceContent()
    }
}
