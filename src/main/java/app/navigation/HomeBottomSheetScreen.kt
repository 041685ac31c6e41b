/*
 * Describes a bottom-sheet destination that shows the channel menu items. It takes a required
 * channelId in the path and optional folderId and folderType values in the query. The route
 * pattern, the argument list and both parsers name the same three keys, so renaming one means
 * renaming it in all four places. One parser reads from a SavedStateHandle and the other from the
 * navigation Bundle, and both throw when channelId is missing.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import app.navigation.args.HomeBottomSheetArguments
import channelmenu.ChannelMenuItems
import customnavtypes.ArgumentNavTypes
import destinations.BottomSheetTransition
import app.nav2.DestinationTransition
import navruntime.ArgReaders
import androidx.navigation.NamedNavArgument
import navscope.NavEntryScope
import navsupport.navArgumentAt

/**
 * Navigation destination
 */
object HomeBottomSheetScreen : TypedDestination<HomeBottomSheetArguments> {
    override val route: String = "home_bottom_sheet"

    /**
     * channelId is a path segment, so a route lacking it cannot match this pattern, while folderId
     * and folderType sit in the query.
     */
    override val routePattern: String = "home_bottom_sheet/{channelId}?folderId={folderId}&folderType={folderType}"

    /**
     * Built anew on each read, with positions 0, 1 and 2 following the order the names appear in
     * routePattern.
     */
    override val navArguments2: List<NamedNavArgument>
        get() = listOf(
            navArgumentAt(0, "channelId"),
            navArgumentAt(1, "folderId"),
            navArgumentAt(2, "folderType"),
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val destinationType: DestinationTransition = BottomSheetTransition

    @Composable
    override fun NavEntryScope.Content() {
        ChannelMenuItems()
    }

    /**
     * Reads the same keys as the Bundle parser from a SavedStateHandle; a missing folderId simply
     * yields null, but a missing channelId throws a RuntimeException.
     */
    fun parseArguments(savedStateHandle: SavedStateHandle): HomeBottomSheetArguments {
        return HomeBottomSheetArguments(
            channelId = savedStateHandle.get<String>("channelId") ?:
                throw RuntimeException("'channelId' argument is mandatory, but was not present!"),
            folderId = savedStateHandle.get<String>("folderId"),
            folderType = ArgumentNavTypes.folderTypeNavType.fromSavedState(savedStateHandle, "folderType"),
        )
    }

    /**
     * A null Bundle makes channelId throw and folderId null, while folderType is left to
     * folderTypeNavType.fromBundle, which is handed the null bundle as is.
     */
    override fun parseArguments(args: Bundle?): HomeBottomSheetArguments {
        return HomeBottomSheetArguments(
            channelId = args?.let { ArgReaders.stringType.get("channelId", it) } ?:
                throw RuntimeException("'channelId' argument is mandatory, but was not present!"),
            folderId = args?.let { ArgReaders.stringType.get("folderId", it) },
            folderType = ArgumentNavTypes.folderTypeNavType.fromBundle("folderType", args),
        )
    }
}
