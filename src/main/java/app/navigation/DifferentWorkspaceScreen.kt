package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import app.di.holders.ServiceKeyHolder
import app.model2.AuthProvider
import app.navcore.ArgReaders
import app.navcore.NamedNavArgument
import app.navigation.args.DifferentWorkspaceArguments
import app.navigation.scope.NavEntryScope
import app.settings.screen.DifferentWorkspaceContent
import app.theme.FadeTransitionProvider
import app.theme.NavArgumentFactory
import app.nav2.DestinationTransition

object DifferentWorkspaceScreen : Factory {
    /**
     * Both arguments are path segments, so every route must carry them. Neither has a default.
     */
    const val ROUTE_PATTERN = "different_workspace_screen/{email}/{authProviderType}"

    val TRANSITION_SPEC = FadeTransitionProvider.instance

    /**
     * Reads the arguments from a SavedStateHandle and throws RuntimeException when either is
     * absent.
     */
    fun fromSavedState(savedStateHandle: SavedStateHandle): DifferentWorkspaceArguments {
        val email: String = savedStateHandle.get<String>("email")
            ?: throw RuntimeException("'email' argument is mandatory, but was not present!")
        // authProviderType is read through sixthServiceKey, the same key restoreState uses, rather
        // than a plain get. A null result is treated as missing.
        val authProviderType: AuthProvider = ServiceKeyHolder.sixthServiceKey.readFromSavedState(
            savedStateHandle,
            "authProviderType"
        ) as AuthProvider? ?: throw RuntimeException("'authProviderType' argument is mandatory, but was not present!")
        return DifferentWorkspaceArguments(
            email = email,
            authProviderType = authProviderType,
        )
    }

    override val routes: List<NamedNavArgument> = listOf(
        NavArgumentFactory.navArgumentOf(19, "email"),
        NavArgumentFactory.navArgumentOf(20, "authProviderType")
    )


    override val label: String = ROUTE_PATTERN

    override val baseRoute: String = "different_workspace_screen"

    override val deepLinks: List<Nothing> = emptyList()

    override val navigator: DestinationTransition = TRANSITION_SPEC

    /**
     * Follows the same rules as fromSavedState, but reads from a Bundle. A null bundle fails on
     * email before authProviderType is read.
     */
    override fun restoreState(bundle: Bundle?): Any {
        val email: String = bundle?.let {
            ArgReaders.stringType.read("email", it) as String?
        } ?: throw RuntimeException("'email' argument is mandatory, but was not present!")
        val authProviderType: AuthProvider = ServiceKeyHolder.sixthServiceKey.readFromBundle(
            "authProviderType",
            bundle
        ) as AuthProvider? ?: throw RuntimeException("'authProviderType' argument is mandatory, but was not present!")
        return DifferentWorkspaceArguments(
            email = email,
            authProviderType = authProviderType,
        )
    }

    @Composable
    override fun render(scope: NavEntryScope) {
        // The parsed DifferentWorkspaceArguments are not read here.
        DifferentWorkspaceContent()
    }
}
