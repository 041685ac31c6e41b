/*
 * Defines the media edit destination, which opens one ItemToShare in a chosen InitialEditMode,
 * with both carried as path segments. route builds the path with NavArgs.encode, and
 * MediaItemNavType turns the item segment back into an ItemToShare. readArguments collects both
 * values from the bundle into MediaItemArgs and throws when either is absent. render shows
 * MediaEditScreen with no parameters.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.navigation.args.MediaItemArgs
import app.channel.ItemToShare
import app.colorpicker.InitialEditMode
import app.colorpicker.MediaEditScreen
import android.util.Base64
import androidx.navigation.NavType
import androidx.navigation.navArgument
import java.io.ObjectInputStream
import serialization.NavArgs
import app.nav2.DestinationTransition
import app.navigation.scope.NavEntryScope
import app.theme.FadeTransitionProvider

public object MediaEditScreenDestination : Factory, EntryDestination<MediaItemArgs> {
    public override val routePattern: String = "media_edit_screen/{mediaItem}/{initialEditMode}"

    private val destinationType: FadeTransitionProvider = FadeTransitionProvider

    public override val route: String = "media_edit_screen"

    public override val options: List<AnyNavOption> = emptyList()

    public override val labelResolver: DestinationTransition
        get() = destinationType

    /**
     * mediaItem is not nullable, since MediaItemNavType passes false to NavType.
     */
    public override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("mediaItem") { type = MediaItemNavType },
              navArgument("initialEditMode") { type = NavType.EnumType(InitialEditMode::class.java) })

    @Composable
    public override fun NavEntryScope.render() {
        MediaEditScreen()
    }

    public override fun readArguments(bundle: Bundle?): MediaItemArgs {
        // A null bundle yields null here and so ends in the exception below.
        val mediaItem = bundle?.let { MediaItemNavType[it, "mediaItem"] }
        if (mediaItem == null) {
            throw RuntimeException("'mediaItem' argument is mandatory, but was not present!")
        }

        // NavType.EnumType stores the mode as a Serializable enum; a missing mode or a null bundle
        // throws below.
        val initialEditMode = bundle?.getSerializable("initialEditMode") as InitialEditMode?
        if (initialEditMode == null) {
            throw RuntimeException("'initialEditMode' argument is mandatory, but was not present!")
        }

        return MediaItemArgs(mediaItem = mediaItem,
              initialEditMode = initialEditMode)
    }

    /** The route that opens [mediaItem] in [initialEditMode] (the media preview's edit action sends it). */
    fun route(mediaItem: ItemToShare, initialEditMode: InitialEditMode): String =
        "$route/${NavArgs.encode(mediaItem)}/${NavArgs.encode(initialEditMode)}"

    /** The item as NavArgs writes a serializable value: URL-safe Base64 of its Java serialization. */
    private object MediaItemNavType : NavType<ItemToShare?>(false) {
        /**
         * The single-key getSerializable is deprecated on recent Android API levels, which the
         * annotation silences.
         */
        @Suppress("DEPRECATION")
        override fun get(bundle: Bundle, key: String) = bundle.getSerializable(key) as ItemToShare?

        override fun put(bundle: Bundle, key: String, value: ItemToShare?) = bundle.putSerializable(key, value)

        /**
         * Malformed Base64 makes decode throw IllegalArgumentException, and a deserialized object
         * that is not an ItemToShare makes the cast throw ClassCastException; use closes the
         * stream in either case.
         */
        override fun parseValue(value: String) =
            ObjectInputStream(Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING).inputStream())
                .use { it.readObject() as ItemToShare }
    }
}
