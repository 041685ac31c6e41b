package app.navigation

import app.navigation.results.rememberResultRecipient

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.channel.ItemToShare
import app.media.MediaPreviewScreen
import app.navigation.args.MediaPreviewArgs
import app.navigation.args.PreviewMode
import app.navigation.types.SerializableListNavType
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The media preview in the built destination form, on MediaPreviewRoute's pattern (its ArgsFactory form is out): the
 * routes serialization.NavArgs writes (navigation.MediaPreviewDestination, ShareDestination, the chat's media).
 */
object MediaPreviewScreenDestination : Factory, TypedDestinationSpec<MediaPreviewArgs> {
    override val baseRoute: String = "media_preview_screen"

    override val routePattern: String = "$baseRoute/{channelIds}/{itemsToShare}/{previewMode}?autoPlay={autoPlay}&filesOnly={filesOnly}"

    /** A string list as NavArgs writes it: "[a%2Cb]". */
    private val stringListType = object : NavType<ArrayList<String>>(false) {
        override fun get(bundle: Bundle, key: String) = bundle.getStringArrayList(key)
        override fun put(bundle: Bundle, key: String, value: ArrayList<String>) = bundle.putStringArrayList(key, value)
        override fun parseValue(value: String): ArrayList<String> =
            Uri.decode(value).removePrefix("[").removeSuffix("]").split("%2C").filter { it.isNotEmpty() }.toCollection(ArrayList())
    }

    private val itemsType = SerializableListNavType<ItemToShare>()

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("channelIds") { type = stringListType },
            navArgument("itemsToShare") { type = itemsType },
            navArgument("previewMode") { type = NavType.EnumType(PreviewMode::class.java) },
            navArgument("autoPlay") { type = NavType.BoolType; defaultValue = false },
            navArgument("filesOnly") { type = NavType.BoolType; defaultValue = false },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun restoreState(arguments: Bundle?) = MediaPreviewArgs(
        channelIds = requireNotNull(arguments?.getStringArrayList("channelIds")) { "'channelIds' argument is mandatory" },
        itemsToShare = requireNotNull(arguments?.getSerializable("itemsToShare") as ArrayList<ItemToShare>?) { "'itemsToShare' argument is mandatory" },
        previewMode = requireNotNull(arguments?.getSerializable("previewMode") as PreviewMode?) { "'previewMode' argument is mandatory" },
        autoPlay = arguments?.getBoolean("autoPlay") ?: false,
        filesOnly = arguments?.getBoolean("filesOnly") ?: false,
    )

    @Composable
    override fun DestinationScope<MediaPreviewArgs>.render() {
        MediaPreviewScreen(
            resultProvider = resultBackNavigator<MediaPreviewScreenDestination, Boolean>(),
            editQualityResult = rememberResultRecipient(navBackStackEntry, MediaQualityRoute::class.java, Boolean::class.javaObjectType),
        )
    }
}
