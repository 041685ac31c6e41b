package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import app.navigation.args.ForwardMode
import app.navigation.args.LoopSelectionArguments
import app.channel.ItemToShare
import encoding.RouteEncoder
import app.di.holders.ServiceKeyHolder
import app.di.holders.StoreFactoryHolder
import mappers.IdentityMapper
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import app.nav2.TransitionType
import navtypes.BoolNavType
import navtypes.EnumNavType
import navtypes.StringNavType
import registry.RealmTypeRegistry
import routing.Channel
import scope.NavEntryScope
import screens.LoopSelectionScreen
import app.theme.NavArgumentFactory

public object LoopSelectionScreenDestination : Factory<LoopSelectionArguments> {
    /**
     * There are no path segments. Every argument is a query parameter, even the ones readArguments
     * refuses to accept as absent.
     */
    public override val routePattern: String = "loop_selection_screen" +
          "?messageIds={messageIds}&templateId={templateId}&itemsToShare={itemsToShare}&selectionMode={selectionMode}&shouldOpenSharedTextPreviewScreen={shouldOpenSharedTextPreviewScreen}&shouldOpenSharedContactsConfirmationScreen={shouldOpenSharedContactsConfirmationScreen}&goBackToRoute={goBackToRoute}"

    public override val route: String = "loop_selection_screen"

    public override val options: List<AnyNavOption> = emptyList()

    public override val labelResolver: DestinationTransition
        get() = TransitionType.DEFAULT

    public override val arguments: List<NamedNavArgument>
        get() = listOf(NavArgumentFactory.argument(17, "messageIds"),
              NavArgumentFactory.argument(18, "templateId"), NavArgumentFactory.argument(19, "itemsToShare"),
              NavArgumentFactory.argument(20, "selectionMode"),
              NavArgumentFactory.argument(21, "shouldOpenSharedTextPreviewScreen"),
              NavArgumentFactory.argument(22, "shouldOpenSharedContactsConfirmationScreen"),
              NavArgumentFactory.argument(23, "goBackToRoute"))

    @Composable
    public override fun NavEntryScope.render() {
        val viewModel = RealmTypeRegistry.backNavigator(destination, String::class.java, navigator, backStackEntry)
        LoopSelectionScreen(viewModel = viewModel)
    }

    public override fun readArguments(bundle: Bundle?): LoopSelectionArguments {
        val messageIds: ArrayList<String>?
        if (bundle != null) {
            // messageIds is read straight from the bundle as a string list, not through a nav-type
            // reader.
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

        val itemsToShare = StoreFactoryHolder.read("itemsToShare", bundle) as ArrayList<ItemToShare>?

        val selectionMode = ServiceKeyHolder.forwardModeNavType.read("selectionMode", bundle) as ForwardMode?
        if (selectionMode == null) {
            throw RuntimeException("'selectionMode' argument is not mandatory and not nullable but was not present!")
        }

        val booleanType = BoolNavType
        // Both flags must be present. buildRoute always writes them, and they default to false.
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
     * Nullable parameters default to null and are still written, as the null marker or as an
     * encoded null, so every key always appears in the path.
     */
    public fun buildRoute(
        messageIds: ArrayList<String>? = null,
        templateId: String? = null,
        itemsToShare: ArrayList<ItemToShare>? = null,
        selectionMode: ForwardMode,
        shouldOpenSharedTextPreviewScreen: Boolean = false,
        shouldOpenSharedContactsConfirmationScreen: Boolean = false,
        goBackToRoute: String? = null
    ): NavDirectionImpl {
        val path = buildString {
            append("loop_selection_screen?messageIds=")
            // The ids are joined with an encoded comma inside brackets, and then the whole string
            // is encoded. For example, two ids give "[" + id1 + "%2C" + id2 + "]" before encoding.
            append(
                  if (messageIds == null) "%02null%03"
                  else RouteEncoder.encode("[" + messageIds.joinToString("%2C", transform = IdentityMapper) + "]"))
            append("&templateId=")
            append(StringNavType.encode("templateId", templateId))
            append("&itemsToShare=")
            // StoreFactoryHolder both writes this value here and reads it back in readArguments,
            // so the two sides must stay paired.
            append(StoreFactoryHolder.serialize(itemsToShare))
            append("&selectionMode=")
            // EnumNavType writes this value, while readArguments reads it with forwardModeNavType,
            // so the two formats have to agree.
            append(EnumNavType.serialize(selectionMode))
            append("&shouldOpenSharedTextPreviewScreen=")
            // Booleans are appended as the literal text "true" or "false".
            append(shouldOpenSharedTextPreviewScreen)
            append("&shouldOpenSharedContactsConfirmationScreen=")
            append(shouldOpenSharedContactsConfirmationScreen)
            append("&goBackToRoute=")
            append(StringNavType.encode("goBackToRoute", goBackToRoute))
        }

        return Channel.toDirection(path)
    }
}
