/*
 * Declares the emoji picker destination with an optional channelCover query argument. restoreState
 * wraps whatever avatar the bundle yields, possibly null, in ChannelCoverArgs. render reads those
 * args back from the scope and passes the cover, together with a String result navigator, to
 * EmojiPickerScreen.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.di.holders.ViewModelFactoryHolder
import app.model2.Avatar
import app.navargs.ComposableSlider
import androidx.navigation.NamedNavArgument
import app.navigation.scope.NavEntryScope
import app.navigation.scope.NavEntryScopeImpl
import app.results.RealmTypeRegistry
import app.theme.FadeTransitionProvider
import app.nav2.DestinationTransition
import app.ui.loopInfo.EmojiPickerScreen

object SelectEmojiScreen: RoutesDestination {
    const val ROUTE_PATTERN = "select_emoji_screen?channelCover={channelCover}"

    val TRANSITION_SPEC = FadeTransitionProvider.instance

    override val routes: List<NamedNavArgument> = listOf(
        ComposableSlider.namedArgument("channelCover", ArgumentProviderLambda(24))
    )


    override fun getLabel(): String = ROUTE_PATTERN

    override val baseRoute: String = "select_emoji_screen"

    override val deepLinks: List<Nothing> = emptyList()

    override val navigator: DestinationTransition = TRANSITION_SPEC

    /**
     * Unlike the required arguments of the other destinations, a null cover is accepted here and
     * no exception is thrown.
     */
    override fun restoreState(bundle: Bundle?): Any {
        return ChannelCoverArgs(
            channelCover = ViewModelFactoryHolder.factory.readFromBundle(
                "channelCover",
                bundle
            ) as Avatar?
        )
    }

    @Composable
    override fun render(scope: NavEntryScope) {
        // Assumes the scope is NavEntryScopeImpl holding the ChannelCoverArgs built by
        // restoreState; otherwise the casts throw ClassCastException.
        val arguments = (scope as NavEntryScopeImpl).lazyNavArgs.value as ChannelCoverArgs
        val resultRegistry = RealmTypeRegistry.resultBackNavigator(
            scope.destination(),
            String::class.java,
            scope.backStackEntry(),
            scope.navController()
        )
        val channelCover = arguments.channelCover
        EmojiPickerScreen(channelCover, resultRegistry)
    }
}
