/*
 * Defines the loop selection destination, whose seven query arguments say what is being forwarded
 * or shared and where to go next. buildRoute writes each argument into the query in routePattern's
 * order, each with its own encoding, and the two private nav types parse the list-valued ones back
 * out. readArguments then reads the bundle into LoopSelectionArguments: selectionMode and the two
 * flags must be present, while the ids, template, items and return route may be null. render shows
 * LoopSelectionScreen with no parameters.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import app.navigation.args.ForwardMode
import app.navigation.args.LoopSelectionArguments
import app.channel.ItemToShare
import encoding.RouteEncoder
import mappers.IdentityMapper
import app.nav2.DestinationTransition
import app.nav2.Labeled
import navtypes.BoolNavType
import navtypes.EnumNavType
import navtypes.StringNavType
import routing.Channel
import app.navigation.scope.NavEntryScope
import screens.LoopSelectionScreen
import app.navigation.types.SerializableListNavType
import app.theme.FadeTransitionProvider
import androidx.navigation.navArgument
import serialization.NavArgs

public object LoopSelectionScreenDestination : Factory, EntryDestination<LoopSelectionArguments> {
    public override val routePattern: String = "loop_selection_screen" +
          "?messageIds={messageIds}&templateId={templateId}&itemsToShare={itemsToShare}&selectionMode={selectionMode}&shouldOpenSharedTextPreviewScreen={shouldOpenSharedTextPreviewScreen}&shouldOpenSharedContactsConfirmationScreen={shouldOpenSharedContactsConfirmationScreen}&goBackToRoute={goBackToRoute}"

    public override val route: String = "loop_selection_screen"

    public override val options: List<AnyNavOption> = emptyList()

    public override val labelResolver: DestinationTransition
        get() = FadeTransitionProvider

    /**
     * messageIds, templateId, itemsToShare and goBackToRoute default to null and the two flags
     * default to false; only selectionMode has no default.
     */
    public override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("messageIds") { type = MessageIdsNavType; nullable = true; defaultValue = null },
              navArgument("templateId") { type = NavType.StringType; nullable = true; defaultValue = null },
              navArgument("itemsToShare") { type = ItemsToShareNavType; nullable = true; defaultValue = null },
              navArgument("selectionMode") { type = NavType.EnumType(ForwardMode::class.java) },
              navArgument("shouldOpenSharedTextPreviewScreen") { type = NavType.BoolType; defaultValue = false },
              navArgument("shouldOpenSharedContactsConfirmationScreen") { type = NavType.BoolType; defaultValue = false },
              navArgument("goBackToRoute") { type = NavType.StringType; nullable = true; defaultValue = null })

    @Composable
    public override fun NavEntryScope.render() {
        LoopSelectionScreen()
    }

    public override fun readArguments(bundle: Bundle?): LoopSelectionArguments {
        val messageIds: ArrayList<String>?
        if (bundle != null) {
            // Read straight from the bundle as a string list, the same call MessageIdsNavType.get
            // makes; it is null when the bundle holds no list under this key.
            messageIds = bundle.getStringArrayList("messageIds")
        } else {
            messageIds = null
        }

        val stringType = NavType.StringType
        val templateId: String?
        if (bundle != null) {
            templateId = stringType[bundle, "templateId"]
        } else {
            templateId = null
        }

        // A null bundle gives null items without consulting ItemsToShareNavType.
        val itemsToShare = bundle?.let { ItemsToShareNavType[it, "itemsToShare"] }

        // The safe call makes a null bundle yield null too, so both a missing bundle and a missing
        // mode end in the exception.
        val selectionMode = bundle?.getSerializable("selectionMode") as ForwardMode?
        if (selectionMode == null) {
            throw RuntimeException("'selectionMode' argument is not mandatory and not nullable but was not present!")
        }

        val booleanType = BoolNavType
        // A non-null result that is not a Boolean makes the cast throw ClassCastException; a null
        // result throws below.
        val shouldOpenSharedTextPreviewScreen =
              booleanType.read("shouldOpenSharedTextPreviewScreen", bundle) as Boolean?
        if (shouldOpenSharedTextPreviewScreen == null) {
            throw RuntimeException("'shouldOpenSharedTextPreviewScreen' argument is not mandatory and not nullable but was not present!")
        }

        val shouldOpenSharedContactsConfirmationScreen =
              booleanType.read("shouldOpenSharedContactsConfirmationScreen", bundle) as Boolean?
        if (shouldOpenSharedContactsConfirmationScreen == null) {
            throw RuntimeException("'shouldOpenSharedContactsConfirmationScreen' argument is not mandatory and not nullable but was not present!")
        }

        val goBackToRoute: String?
        if (bundle != null) {
            goBackToRoute = stringType[bundle, "goBackToRoute"]
        } else {
            goBackToRoute = null
        }

        return LoopSelectionArguments(
              messageIds = messageIds,
              templateId = templateId,
              itemsToShare = itemsToShare,
              selectionMode = selectionMode,
              shouldOpenSharedTextPreviewScreen = shouldOpenSharedTextPreviewScreen,
              shouldOpenSharedContactsConfirmationScreen = shouldOpenSharedContactsConfirmationScreen,
              goBackToRoute = goBackToRoute
        )
    }

    /**
     * Example: buildRoute(messageIds = arrayListOf("a", "b"), selectionMode = m) writes messageIds
     * as RouteEncoder.encode("[a%2Cb]") and both flags as "false", and sends the three other
     * nullable values through their own encoders, all after "loop_selection_screen?".
     */
    public fun buildRoute(
        messageIds: ArrayList<String>? = null,
        templateId: String? = null,
        itemsToShare: ArrayList<ItemToShare>? = null,
        selectionMode: ForwardMode,
        shouldOpenSharedTextPreviewScreen: Boolean = false,
        shouldOpenSharedContactsConfirmationScreen: Boolean = false,
        goBackToRoute: String? = null
    ): Labeled {
        val path = buildString {
            append("loop_selection_screen?messageIds=")
            // A null list is written as the marker "%02null%03", and an empty list as the encoded
            // "[]".
            append(
                  if (messageIds == null) "%02null%03"
                  else RouteEncoder.encode("[" + messageIds.joinToString("%2C", transform = IdentityMapper) + "]"))
            append("&templateId=")
            // templateId and goBackToRoute go through StringNavType.encode, which also receives
            // the argument name.
            append(StringNavType.encode("templateId", templateId))
            append("&itemsToShare=")
            // NavArgs writes this value here and ItemsToShareNavType reads it back, so the two sides
            // must stay paired.
            append(NavArgs.encode(itemsToShare))
            append("&selectionMode=")
            // EnumNavType writes this value by name, which the argument's enum type reads back.
            append(EnumNavType.serialize(selectionMode))
            append("&shouldOpenSharedTextPreviewScreen=")
            // Flags are appended as the plain words "true" or "false".
            append(shouldOpenSharedTextPreviewScreen)
            append("&shouldOpenSharedContactsConfirmationScreen=")
            append(shouldOpenSharedContactsConfirmationScreen)
            append("&goBackToRoute=")
            append(StringNavType.encode("goBackToRoute", goBackToRoute))
        }

        return Channel.toDirection(path)
    }

    /** The message ids as buildRoute writes them: "[a%2Cb]". */
    private object MessageIdsNavType : NavType<ArrayList<String>?>(true) {
        /**
         * The true passed to NavType above allows a null value for this type.
         */
        override fun get(bundle: Bundle, key: String) = bundle.getStringArrayList(key)
        override fun put(bundle: Bundle, key: String, value: ArrayList<String>?) = bundle.putStringArrayList(key, value)
        override fun parseValue(value: String): ArrayList<String>? =
            if (value == "\u0002null\u0003") null
            else value.removePrefix("[").removeSuffix("]").split("%2C").filter { it.isNotEmpty() }.toCollection(ArrayList())
    }

    /**
     * Passing true allows a null list, in line with itemsToShare's nullable argument.
     */
    private object ItemsToShareNavType : SerializableListNavType<ItemToShare>(true)
}
