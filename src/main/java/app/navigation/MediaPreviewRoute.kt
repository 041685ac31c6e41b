/*
 * Declares the media preview destination, which carries two string lists and a PreviewMode in the
 * path, plus autoPlay and filesOnly flags in the query. createRoute encodes each value, and
 * restoreArgs rebuilds MediaPreviewArgs from the Bundle, throwing on any missing key. render
 * connects MediaPreviewScreen to three result channels: its own Boolean result back to the caller,
 * a DateTime from ChooseScheduledTimeScreenDestination, and a Boolean from MediaQualityRoute,
 * whose bottom sheet sends that type through its own result navigator.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.di.holders.ServiceKeyHolder
import app.media.MediaPreviewScreen
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import app.navigation.args.MediaPreviewArgs
import app.navigation.args.PreviewMode
import app.navigation.direction.asRoute
import app.navigation.encoding.asNavPath
import app.navigation.results.rememberResultNavigator
import app.navigation.results.rememberResultRecipient
import app.navigation.scope.NavEntryScope
import app.navigation.transform.IdentityMapper
import app.navigation.types.NavArgsTypes
import app.theme.FadeTransitionProvider
import org.joda.time.DateTime

object MediaPreviewRoute : ArgsFactory<MediaPreviewArgs> {

    override val route: String = "media_preview_screen"

    private val ROUTE_PATTERN =
        "$route/{channelIds}/{itemsToShare}/{previewMode}?autoPlay={autoPlay}&filesOnly={filesOnly}"

    override fun getLabel() = ROUTE_PATTERN

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationTransition = FadeTransitionProvider

    /**
     * These types have to match the encoding in createRoute, because each path segment is parsed
     * with its declared type before restoreArgs reads the bundle.
     */
    override val navArguments = listOf(
        navArgument("channelIds") { type = NavArgsTypes.stringArrayNullableListType },
        navArgument("itemsToShare") { type = NavArgsTypes.stringArrayNullableListType },
        navArgument("previewMode") { type = NavArgsTypes.PreviewMode },
        navArgument("autoPlay") { type = NavArgsTypes.booleanNullableType },
        navArgument("filesOnly") { type = NavArgsTypes.booleanNullableType },
    )

    @Suppress("UNCHECKED_CAST")
    override fun restoreArgs(bundle: Bundle?): MediaPreviewArgs {
        // Each value is read back with the serializer that wrote it: itemsToShare through the
        // string list type, previewMode through ServiceKeyHolder, and channelIds straight from
        // the bundle.
        return MediaPreviewArgs(
            channelIds = bundle?.getStringArrayList("channelIds")
                ?: throw RuntimeException("'channelIds' argument is mandatory, but was not present!"),
            itemsToShare = NavArgsTypes.stringArrayNullableListType.safeGet("itemsToShare", bundle)
                ?: throw RuntimeException("'itemsToShare' argument is mandatory, but was not present!"),
            previewMode = ServiceKeyHolder.eighthServiceKey.safeGet(bundle, "previewMode") as PreviewMode?
                ?: throw RuntimeException("'previewMode' argument is mandatory, but was not present!"),
            autoPlay = NavArgsTypes.booleanNullableType.safeGet("autoPlay", bundle)
                ?: throw RuntimeException("'autoPlay' argument is not mandatory and not nullable but was not present!"),
            filesOnly = NavArgsTypes.booleanNullableType.safeGet("filesOnly", bundle)
                ?: throw RuntimeException("'filesOnly' argument is not mandatory and not nullable but was not present!")
        )
    }

    /**
     * autoPlay and filesOnly default to false here, but their navArguments declare no default, so
     * a route built any other way must still include both.
     */
    fun createRoute(
        channelIds: ArrayList<String>,
        itemsToShare: ArrayList<String>,
        previewMode: PreviewMode,
        autoPlay: Boolean = false,
        filesOnly: Boolean = false
    ): NavDirectionImpl = "$route/${
        ("[" + channelIds.joinToString("%2C", transform = IdentityMapper) + "]").asNavPath()
    }/${
        NavArgsTypes.stringArrayNullableListType.serializeValue(itemsToShare)
    }/${
        ServiceKeyHolder.eighthServiceKey.serializeValue(previewMode)
    }?autoPlay=$autoPlay&filesOnly=$filesOnly".asRoute()

    @Composable
    override fun NavEntryScope.render() {
        MediaPreviewScreen(
            resultProvider = rememberResultNavigator(
                destination, Boolean::class.javaObjectType, navController, navBackStackEntry
            ),
            editDestinationResult = rememberResultRecipient(
                navBackStackEntry, ChooseScheduledTimeScreenDestination::class.java, DateTime::class.java
            ),
            editQualityResult = rememberResultRecipient(
                navBackStackEntry, MediaQualityRoute::class.java, Boolean::class.javaObjectType
            )
        )
    }
}
