/*
 * Declares the invite-chooser destination: its route pattern, the six arguments with their types,
 * a fade transition and the ShowInviteChooser content. buildRoute encodes each argument with
 * NavArgs and joins the pieces in the same order as routePattern. restoreState reads the values
 * back from the bundle into InviteChooserScreenArguments. senderId and inviteSource are path
 * segments, and the other four are query parameters; the two id lists go through a private NavType
 * that rebuilds an ArrayList from the list text.
 */
package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.NavDirection
import app.nav2.NavDirectionImpl
import app.navigation.args.InviteChooserScreenArguments
import app.navigation.types.NavArgsTypes
import app.theme.FadeTransitionProvider
import app.theme.InviteSource
import app.ui.screens3.ShowInviteChooser
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import serialization.NavArgs

object InviteChooserScreen : Factory, TypedDestinationSpec<InviteChooserScreenArguments> {
    override val baseRoute: String = "invite_chooser_screen"

    /**
     * Each placeholder name must equal its name in args and the key read in restoreState; if one
     * differs, that value is lost on the round trip.
     */
    override val routePattern: String =
        """$baseRoute/{senderId}/{inviteSource}?channelId={channelId}&invitedUserIds={invitedUserIds}&inviteIds={inviteIds}&shouldPop={shouldPop}"""

    /**
     * Only channelId is declared nullable, so it is the only argument that may arrive without a
     * value. invitedUserIds and inviteIds share StringListType.
     */
    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("senderId") { type = NavType.StringType },
            navArgument("inviteSource") { type = NavType.EnumType(InviteSource::class.java) },
            navArgument("channelId") { type = NavArgsTypes.NullableStringType; nullable = true },
            navArgument("invitedUserIds") { type = StringListType },
            navArgument("inviteIds") { type = StringListType },
            navArgument("shouldPop") { type = NavType.BoolType },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<InviteChooserScreenArguments>.render() {
        ShowInviteChooser()
    }

    /**
     * With every default taken, channelId is null, inviteIds is empty and shouldPop is false;
     * senderId, inviteSource and invitedUserIds must always be given.
     */
    fun buildRoute(
        senderId: String,
        inviteSource: InviteSource,
        channelId: String? = null,
        invitedUserIds: ArrayList<String>,
        inviteIds: ArrayList<String> = arrayListOf(),
        shouldPop: Boolean = false,
    ): NavDirection {
        val senderIdValue = NavArgs.encode(senderId)
        val inviteSourceValue = NavArgs.encode(inviteSource)
        val channelIdValue = NavArgs.encode(channelId)
        val invitedUserIdsValue = NavArgs.encode(invitedUserIds)
        val inviteIdsValue = NavArgs.encode(inviteIds)
        val shouldPopValue: String? = shouldPop.toString()
        return NavDirectionImpl(
            "invite_chooser_screen/" + senderIdValue + "/" + inviteSourceValue +
                "?channelId=" + channelIdValue +
                "&invitedUserIds=" + invitedUserIdsValue +
                "&inviteIds=" + inviteIdsValue +
                // "%02null%03" is the encoded form of a null value
                "&shouldPop=" + (shouldPopValue ?: "%02null%03")
        )
    }

    /**
     * A null savedState fails every required read, so only channelId can come back null. shouldPop
     * uses a safe cast, so a non-Boolean value also ends in RuntimeException, while inviteSource
     * uses a plain cast that throws ClassCastException on a wrong type.
     */
    override fun restoreState(savedState: Bundle?) = InviteChooserScreenArguments(
        senderId = savedState?.getString("senderId")
            ?: throw RuntimeException("'senderId' argument is mandatory, but was not present!"),

        inviteSource = savedState?.get("inviteSource") as InviteSource?
            ?: throw RuntimeException("'inviteSource' argument is mandatory, but was not present!"),

        channelId = savedState?.getString("channelId"),

        invitedUserIds = savedState?.getStringArrayList("invitedUserIds")
            ?: throw RuntimeException("'invitedUserIds' argument is not mandatory and not nullable but was not present!"),

        inviteIds = savedState?.getStringArrayList("inviteIds")
            ?: throw RuntimeException("'inviteIds' argument is not mandatory and not nullable but was not present!"),

        shouldPop = savedState?.get("shouldPop") as? Boolean
            ?: throw RuntimeException("'shouldPop' argument is not mandatory and not nullable but was not present!"),
    )

    /** A string list as NavArgs writes it: "[a%2Cb]", URL-encoded once more. */
    private object StringListType : NavType<ArrayList<String>>(false) {
        // The false passed to NavType means this type does not allow null; get and put keep the
        // list in the bundle as a string ArrayList.
        override fun get(bundle: Bundle, key: String) = bundle.getStringArrayList(key)
        override fun put(bundle: Bundle, key: String, value: ArrayList<String>) = bundle.putStringArrayList(key, value)
        // Worked through: "%5Ba%252Cb%5D" decodes to "[a%2Cb]", becomes "[a,b]", loses its
        // brackets and splits into a and b. An empty list arrives as "[]", whose split gives one
        // empty string that the filter drops, leaving an empty list.
        override fun parseValue(value: String): ArrayList<String> = Uri.decode(value).replace("%2C", ",")
            .removePrefix("[").removeSuffix("]").split(",").filter { it.isNotEmpty() }.toCollection(ArrayList())
    }
}
