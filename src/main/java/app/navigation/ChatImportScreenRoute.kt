/*
 * Declares the chat import destination with one optional archiveUri query parameter. createRoute
 * encodes the value into a route, restoreArgs reads it back from the Bundle as a nullable String,
 * and render shows ChatImportScreen with the default transition.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.fennoto.ChatImportScreen
import app.nav2.DestinationTransition
import app.nav2.Labeled
import app.nav2.TransitionType
import app.navigation.args.ChatImportScreenArguments
import app.navigation.direction.asRoute
import app.navigation.encoding.asNavPath
import app.navigation.scope.NavEntryScope
import app.navigation.types.NavArgsTypes

object ChatImportScreenRoute : ArgsFactory<ChatImportScreenArguments> {
    override val route = "chat_import_screen"

    private val ROUTE_PATTERN = "$route?archiveUri={archiveUri}"
    override fun getLabel() = ROUTE_PATTERN

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationTransition = TransitionType.Default

    override val navArguments = listOf(
        navArgument("archiveUri") { type = NavArgsTypes.NullableStringType }
    )

    /**
     * Nothing here throws: a null bundle or a missing key gives a null archiveUri.
     */
    override fun restoreArgs(bundle: Bundle?): ChatImportScreenArguments {
        return ChatImportScreenArguments(
            archiveUri = bundle?.let { NavType.StringType[it, "archiveUri"] }
        )
    }

    // Null, empty and placeholder values get markers so they survive the route round trip
    fun createRoute(archiveUri: String?): Labeled = ("$route?archiveUri=" + when {
        archiveUri == null -> "%02null%03"
        // A value equal to the literal placeholder text gets a prefix marker in front of its
        // asNavPath form, so it cannot be confused with the unfilled pattern.
        archiveUri == "{archiveUri}" -> "%02def%03" + archiveUri.asNavPath()
        archiveUri.isEmpty() -> "%02%03"
        else -> archiveUri.asNavPath()
    }).asRoute()

    @Composable
    override fun NavEntryScope.render() {
        ChatImportScreen()
    }

}
