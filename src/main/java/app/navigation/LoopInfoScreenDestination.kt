/*
 * Defines the loop info destination, which carries a single channel id in its path. buildRoute
 * encodes the id into a route that matches routePattern, and the argument list declares it as a
 * string. readArguments pulls it back out of the bundle into LoopInfoArguments and throws when it
 * is absent. render shows LoopInfoScreen with three String result recipients, one of which,
 * NoResults, never delivers anything.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.args.LoopInfoArguments
import encoding.RouteEncoder
import app.ui.loopInfo.LoopInfoScreen
import app.nav2.DestinationTransition
import app.nav2.Labeled
import routing.Channel
import app.navigation.scope.NavEntryScope
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.result.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationSpec
import app.theme.FadeTransitionProvider

public object LoopInfoScreenDestination : Factory, EntryDestination<LoopInfoArguments> {
    public override val routePattern: String = "loop_info_screen/{channelId}"

    private val destinationType: FadeTransitionProvider = FadeTransitionProvider

    public override val route: String = "loop_info_screen"

    public override val options: List<AnyNavOption> = emptyList()

    public override val labelResolver: DestinationTransition
        get() = destinationType

    public override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("channelId") { type = NavType.StringType })

    @Composable
    public override fun NavEntryScope.render() {
        // Three result recipients, each carrying String results (none while the title editor is out; the emoji
        // picker's and the admin chooser's are in).
        LoopInfoScreen(
              titleResultRecipient = NoResults,
              emojiResultRecipient = resultRecipient(navBackStackEntry, SelectEmojiScreen::class.java),
              adminResultRecipient = resultRecipient(navBackStackEntry, ChooseUserBottomSheetScreen::class.java))
    }

    public override fun readArguments(bundle: Bundle?): LoopInfoArguments {
        val channelId: String?
        if (bundle != null) {
            // NavType.StringType reads the value stored under the key; a null bundle or a missing
            // id ends in the exception below.
            channelId = NavType.StringType[bundle, "channelId"]
        } else {
            channelId = null
        }

        if (channelId != null) return LoopInfoArguments(channelId)
        throw RuntimeException("'channelId' argument is mandatory, but was not present!")
    }

    /**
     * Example: "abc" gives "loop_info_screen/" followed by RouteEncoder.encode("abc"); an empty id
     * becomes "%02%03", and the literal text "{channelId}" is prefixed with "%02def%03" before
     * encoding.
     */
    public fun buildRoute(channelId: String): Labeled {
        val path = buildString {
            append("loop_info_screen/")
            // Markers keep a literal placeholder and an empty value apart from ordinary values.
            append(
                  if ("{channelId}" == channelId) "%02def%03" + RouteEncoder.encode(channelId)
                  else if (channelId.isEmpty()) "%02%03"
                  else RouteEncoder.encode(channelId))
        }

        return Channel.toDirection(path)
    }

    /**
     * The recipient of the results of the screen that is not in the graph (the title editor): it
     * receives nothing.
     */
    private object NoResults : ResultRecipient<DestinationSpec, String> {
        /**
         * Drops the listener without calling it, so LoopInfoScreen never receives a title result.
         */
        @Composable
        override fun onNavResult(listener: (NavResult<String>) -> Unit) = Unit
    }
}
