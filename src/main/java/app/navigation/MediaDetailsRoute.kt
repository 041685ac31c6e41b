package app.navigation

import android.net.Uri
import android.os.Bundle
import app.nav2.NavDirectionImpl
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.media.MediaItemDetailsScreen
import app.theme.FadeTransitionProvider
import args.MediaItemDetailsRoute
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The media item details in the built destination form (named by NavigationTabs.root; written from its callers, the
 * loop's media tab and the media summary, out, which open it with the item's url, name, type, thumbnail, loop, ratio
 * and length): its arguments are MediaItemDetailsViewModel's (args.MediaItemDetailsRoute), the loop's id in the path.
 */
object MediaDetailsRoute : Factory, TypedDestinationSpec<MediaItemDetailsRoute> {
    override val baseRoute: String = "media_item_details_screen"

    override val routePattern: String =
        "$baseRoute/{channelId}?mediaUrl={mediaUrl}&mimeType={mimeType}&fileName={fileName}&thumbnailUrl={thumbnailUrl}" +
            "&ratio={ratio}&durationSeconds={durationSeconds}"

    /** A nullable number argument (NavType's Float and Long types take no null). */
    private fun <T : Any> nullableType(parse: (String) -> T) = object : NavType<T?>(true) {
        override fun get(bundle: Bundle, key: String): T? = @Suppress("UNCHECKED_CAST", "DEPRECATION") (bundle.get(key) as T?)
        override fun put(bundle: Bundle, key: String, value: T?) {
            when (value) {
                is Float -> bundle.putFloat(key, value)
                is Long -> bundle.putLong(key, value)
                else -> bundle.putString(key, null)
            }
        }
        override fun parseValue(value: String): T? = if (value == "null") null else parse(value)
    }

    override val args: List<NamedNavArgument>
        get() = listOf(navArgument("channelId") { type = NavType.StringType }) +
            listOf("mediaUrl", "mimeType", "fileName", "thumbnailUrl").map { name ->
                navArgument(name) { type = NavType.StringType; nullable = true; defaultValue = null }
            } + listOf(
                navArgument("ratio") { type = nullableType(String::toFloat); nullable = true; defaultValue = null },
                navArgument("durationSeconds") { type = nullableType(String::toLong); nullable = true; defaultValue = null },
            )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Suppress("DEPRECATION")
    override fun restoreState(arguments: Bundle?) = MediaItemDetailsRoute(
        channelId = requireNotNull(arguments?.getString("channelId")) { "'channelId' argument is mandatory" },
        mediaUrl = arguments?.getString("mediaUrl"),
        mimeType = arguments?.getString("mimeType"),
        fileName = arguments?.getString("fileName"),
        thumbnailUrl = arguments?.getString("thumbnailUrl"),
        ratio = arguments?.get("ratio") as Float?,
        durationSeconds = arguments?.get("durationSeconds") as Long?,
    )

    /** The route to an item's details: its loop in the path, the rest as given. */
    fun createRoute(
        channelId: String,
        mediaUrl: String? = null,
        mimeType: String? = null,
        fileName: String? = null,
        thumbnailUrl: String? = null,
        ratio: Float? = null,
        durationSeconds: Long? = null,
    ): NavDirectionImpl = NavDirectionImpl(
        "$baseRoute/" + Uri.encode(channelId) +
            listOf("mediaUrl" to mediaUrl, "mimeType" to mimeType, "fileName" to fileName, "thumbnailUrl" to thumbnailUrl,
                "ratio" to ratio, "durationSeconds" to durationSeconds)
                .filter { it.second != null }
                .joinToString("&", prefix = "?") { (name, value) -> name + "=" + Uri.encode(value.toString()) }
    )

    @Composable
    override fun DestinationScope<MediaItemDetailsRoute>.render() {
        MediaItemDetailsScreen()
    }
}
