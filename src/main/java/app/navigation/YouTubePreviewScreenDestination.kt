/*
 * Defines the YouTube preview destination: the video URL sits in the path, and width, height, id
 * and orientation follow as optional query values. buildRoute writes them in routePattern's order,
 * and the argument list declares the URL as a required string and the rest as nullable.
 * readArguments reads them back into YouTubePreviewScreenArguments; only a missing URL throws, and
 * no check is made on the other four. render shows YouTubePreview with no parameters.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.args.YouTubePreviewScreenArguments
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import navtypes.IntNavArgsReader
import navtypes.StringNavType
import routing.Channel
import scope.NavEntryScope
import app.theme.FadeTransitionProvider
import youtube.YouTubePreview

public object YouTubePreviewScreenDestination : Factory<YouTubePreviewScreenArguments> {
    public override val routePattern: String =
            "you_tube_preview_screen/{videoUrl}?videoWidth={videoWidth}&videoHeight={videoHeight}&videoId={videoId}&orientation={orientation}"

    private val destinationType: FadeTransitionProvider = FadeTransitionProvider

    public override val route: String = "you_tube_preview_screen"

    public override val options: List<AnyNavOption> = emptyList()

    public override val labelResolver: DestinationTransition
        get() = destinationType

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
              navArgument("videoUrl") { type = NavType.StringType },
              navArgument("videoWidth") {
                  type = IntNavArgsReader
                  nullable = true
              },
              navArgument("videoHeight") {
                  type = IntNavArgsReader
                  nullable = true
              },
              navArgument("videoId") {
                  type = NavType.StringType
                  nullable = true
              },
              navArgument("orientation") {
                  type = IntNavArgsReader
                  nullable = true
              })

    @Composable
    public override fun NavEntryScope.render() {
        YouTubePreview()
    }

    public override fun readArguments(bundle: Bundle?): YouTubePreviewScreenArguments {
        val stringType = NavType.StringType
        val videoUrl: String?
        if (bundle != null) {
            // A null bundle leaves videoUrl null, which reaches the exception below.
            videoUrl = stringType[bundle, "videoUrl"]
        } else {
            videoUrl = null
        }

        if (videoUrl == null) {
            throw RuntimeException("'videoUrl' argument is mandatory, but was not present!")
        }

        val intType = IntNavArgsReader
        // The integers come from IntNavArgsReader.read, which also takes the possibly null bundle;
        // a non-null result that is not an Int makes the cast throw.
        val videoWidth = intType.read("videoWidth", bundle) as Int?
        val videoHeight = intType.read("videoHeight", bundle) as Int?

        val videoId: String?
        if (bundle != null) {
            videoId = stringType[bundle, "videoId"]
        } else {
            videoId = null
        }

        val orientation = intType.read("orientation", bundle) as Int?

        return YouTubePreviewScreenArguments(
              videoUrl = videoUrl,
              videoWidth = videoWidth,
              videoHeight = videoHeight,
              videoId = videoId,
              orientation = orientation
        )
    }

    /**
     * Example: buildRoute("u", 640, null, null, 1) gives "you_tube_preview_screen/", then
     * StringNavType.encode("videoUrl", "u"), then
     * "?videoWidth=640&videoHeight=%02null%03&videoId=", then the encoded null id, then
     * "&orientation=1".
     */
    public fun buildRoute(
        videoUrl: String,
        videoWidth: Int?,
        videoHeight: Int?,
        videoId: String?,
        orientation: Int?
    ): NavDirectionImpl {
        val path = buildString {
            append("you_tube_preview_screen/")
            // StringNavType.encode takes the argument name along with the value and also accepts
            // the null videoId below.
            append(StringNavType.encode("videoUrl", videoUrl))
            append("?videoWidth=")
            // A null integer is written as the marker "%02null%03" rather than left out, so every
            // query key is always present.
            append(videoWidth?.toString() ?: "%02null%03")
            append("&videoHeight=")
            append(videoHeight?.toString() ?: "%02null%03")
            append("&videoId=")
            append(StringNavType.encode("videoId", videoId))
            append("&orientation=")
            append(orientation?.toString() ?: "%02null%03")
        }

        return Channel.toDirection(path)
    }
}
