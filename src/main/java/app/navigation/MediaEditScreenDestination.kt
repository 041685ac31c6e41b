package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation.args.MediaItemArgs
import app.channel.ItemToShare
import app.colorpicker.InitialEditMode
import app.colorpicker.MediaEditScreen
import app.di.holders.RepositoryFactoryHolder
import app.di.holders.ServiceKeyHolder
import app.nav2.DestinationTransition
import scope.NavEntryScope
import app.theme.FadeTransitionProvider
import app.theme.NavArgumentFactory

public object MediaEditScreenDestination : Factory<MediaItemArgs> {
    /**
     * Both arguments are path segments, so neither can be left out of the route, and readArguments
     * throws if either is absent.
     */
    public override val routePattern: String = "media_edit_screen/{mediaItem}/{initialEditMode}"

    private val destinationType: FadeTransitionProvider = FadeTransitionProvider

    public override val route: String = "media_edit_screen"

    public override val options: List<AnyNavOption> = emptyList()

    public override val labelResolver: DestinationTransition
        get() = destinationType

    public override val arguments: List<NamedNavArgument>
        get() = listOf(NavArgumentFactory.argument(24, "mediaItem"),
              NavArgumentFactory.argument(25, "initialEditMode"))

    @Composable
    public override fun NavEntryScope.render() {
        MediaEditScreen()
    }

    public override fun readArguments(bundle: Bundle?): MediaItemArgs {
        // Each argument has its own reader, and that reader must match the type declared for the
        // argument at the same position in the arguments list.
        val mediaItem = RepositoryFactoryHolder.read("mediaItem", bundle) as ItemToShare?
        if (mediaItem == null) {
            throw RuntimeException("'mediaItem' argument is mandatory, but was not present!")
        }

        // The check on mediaItem runs first, so when both values are missing only the mediaItem
        // error is reported.
        val initialEditMode = ServiceKeyHolder.initialEditModeNavType.read("initialEditMode", bundle) as InitialEditMode?
        if (initialEditMode == null) {
            throw RuntimeException("'initialEditMode' argument is mandatory, but was not present!")
        }

        return MediaItemArgs(mediaItem = mediaItem,
              initialEditMode = initialEditMode)
    }
}
