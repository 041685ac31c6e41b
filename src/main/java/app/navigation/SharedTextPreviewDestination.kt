/*
 * Defines the shared-text-preview destination, whose route carries a list of channel ids and a
 * text as two path segments. createRoute encodes both segments. The two private NavTypes parse
 * them back from the path and store them in a Bundle, and restoreState reads the same keys to
 * build ShareTextArgs. The names "channelIds" and "textToShare" must match across routePattern,
 * args and restoreState.
 */
package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.Labeled
import app.navigation.args.ShareTextArgs
import app.ui.screens3.SharedTextPreview
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import routing.NavCommands

/** Destination that previews a text before it is shared to the given channels. */
object SharedTextPreviewDestination : Factory, TypedDestinationSpec<ShareTextArgs> {
    override val routePattern: String = "shared_text_preview_screen" + "/{channelIds}/{textToShare}"

    /**
     * Each name pairs with the NavType declared below, which puts and reads the same bundle key
     * that restoreState uses.
     */
    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("channelIds") { type = ChannelIdsNavType },
            navArgument("textToShare") { type = TextToShareNavType }
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = DestinationStyle.Default

    /**
     * Ids are checked first, so a bundle missing both keys reports 'channelIds'.
     */
    override fun restoreState(bundle: Bundle?): ShareTextArgs {
        val channelIds: ArrayList<String>? = if (bundle != null) {
            bundle.getStringArrayList("channelIds")
        } else {
            null
        }
        if (channelIds == null) {
            throw RuntimeException("'channelIds' argument is mandatory, but was not present!")
        }
        val textToShare: String? = if (bundle != null) {
            bundle.getString("textToShare")
        } else {
            null
        }
        if (textToShare == null) {
            throw RuntimeException("'textToShare' argument is mandatory, but was not present!")
        }
        // ShareTextArgs takes the text first and the ids second, the reverse of their order in the
        // route.
        return ShareTextArgs(textToShare, channelIds)
    }

    @Composable
    override fun DestinationScope<ShareTextArgs>.render() {
        SharedTextPreview()
    }

    override val baseRoute: String = "shared_text_preview_screen"

    /** Builds the route with both arguments encoded for use in a path. */
    fun createRoute(textToShare: String, channelIds: ArrayList<String>): Labeled {
        // Ids are joined with %2C inside square brackets before Uri.encode runs. Two ids give
        // [x%2Cy].
        val encodedIds = Uri.encode("[" + channelIds.joinToString("%2C") + "]")
        // The text {textToShare} becomes "%02def%03%7BtextToShare%7D", an empty text becomes
        // "%02%03", and "hi there" becomes "hi%20there". This keeps the segment from being empty
        // or matching the placeholder.
        val encodedText = if ("{textToShare}" == textToShare) {
            "%02def%03" + Uri.encode(textToShare)
        } else if (textToShare.length == 0) {
            "%02%03"
        } else {
            Uri.encode(textToShare)
        }
        // For ids [a, b] and the text "hi", the route is
        // "shared_text_preview_screen/%5Ba%252Cb%5D/hi".
        return NavCommands.fromRoute("shared_text_preview_screen/" + encodedIds + "/" + encodedText)
    }

    /** The channel ids in the route's form: "[a%2Cb]", decoded from the path. */
    private object ChannelIdsNavType : NavType<ArrayList<String>>(false) {
        override fun put(bundle: Bundle, key: String, value: ArrayList<String>) = bundle.putStringArrayList(key, value)

        override fun get(bundle: Bundle, key: String): ArrayList<String>? = bundle.getStringArrayList(key)

        /**
         * "[a%2Cb]" parses to [a, b], and "[]" leaves one empty piece that the filter drops,
         * giving an empty list. Empty ids between separators are dropped the same way.
         */
        override fun parseValue(value: String): ArrayList<String> =
            ArrayList(value.removePrefix("[").removeSuffix("]").split("%2C").filter { it.isNotEmpty() })
    }

    /** The text in the route's form, with the empty and placeholder markers removed. */
    private object TextToShareNavType : NavType<String>(false) {
        override fun put(bundle: Bundle, key: String, value: String) = bundle.putString(key, value)

        override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)

        /**
         * A value equal to the empty marker yields "". Otherwise a leading placeholder marker is
         * stripped, and text without either marker is returned as given.
         */
        override fun parseValue(value: String): String =
            if (value == "\u0002\u0003") "" else value.removePrefix("\u0002def\u0003")
    }
}
