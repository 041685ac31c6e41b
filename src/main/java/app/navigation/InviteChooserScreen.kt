package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation.args.InviteChooserScreenArguments
import app.navigation.types.InviteSourceNavType
import app.theme.FadeTransitionProvider
import app.theme.InviteSource
import app.theme.NavArgumentFactory
import app.ui.screens3.ShowInviteChooser

/**
 * Destination for the invite chooser. Arguments travel in the route string and are read back from
 * the saved-state Bundle by parsed.
 */
object InviteChooserScreen : Factory<InviteChooserScreenArguments> {
    override val route: String = "invite_chooser_screen"

    /**
     * senderId and inviteSource are path segments, so a route always needs both. The remaining
     * four are query parameters.
     */
    private val routePattern =
        """$route/{senderId}/{inviteSource}?channelId={channelId}&invitedUserIds={invitedUserIds}&inviteIds={inviteIds}&shouldPop={shouldPop}"""

    /**
     * Each entry names a placeholder in routePattern. Keep these names in step with routePattern,
     * buildRoute and parsed.
     */
    override val routes: List<Y3.f_2>
        get() = listOf(
            NavArgumentFactory.navArgument(8, "senderId"),
            NavArgumentFactory.navArgument(9, "inviteSource"),
            NavArgumentFactory.navArgument(10, "channelId"),
            NavArgumentFactory.navArgument(11, "invitedUserIds"),
            NavArgumentFactory.navArgument(12, "inviteIds"),
            NavArgumentFactory.navArgument(13, "shouldPop"),
        )

    override val label: String = routePattern

    override val options: List<Nothing>
        get() = emptyList()

    override val destinationType: qb.d_2 = FadeTransitionProvider

    @Composable
    override fun pb.b_2<InviteChooserScreenArguments>.RenderScreen() {
        ShowInviteChooser()
    }

    fun buildRoute(
        senderId: String,
        inviteSource: InviteSource,
        channelId: String? = null,
        invitedUserIds: ArrayList<String>,
        inviteIds: ArrayList<String> = arrayListOf(),
        shouldPop: Boolean = false,
    ): qb.j_2 {
        val senderIdValue = jb.e_2.h("senderId", senderId)
        val inviteSourceValue = jb.b_2.h(inviteSource)
        val channelIdValue = jb.e_2.h("channelId", channelId)
        val stringListType = kb.b_2.l
        val invitedUserIdsValue = stringListType.g(invitedUserIds)
        val inviteIdsValue = stringListType.g(inviteIds)
        // toString yields "true" or "false", so the shouldPop query value is one of those two
        // words.
        val shouldPopValue: String? = shouldPop.toString()
        // The literal prefix must equal route, and the parameter order follows routePattern.
        return E9.w0_2.f(
            "invite_chooser_screen/" + senderIdValue + "/" + inviteSourceValue +
                "?channelId=" + channelIdValue +
                "&invitedUserIds=" + invitedUserIdsValue +
                "&inviteIds=" + inviteIdsValue +
                // "%02null%03" is the encoded form of a null value
                "&shouldPop=" + (shouldPopValue ?: "%02null%03")
        )
    }

    /**
     * Every argument except channelId throws RuntimeException when absent. A null savedState
     * therefore throws at senderId, and channelId is the only field that may be null.
     */
    override fun parsed(savedState: Bundle?) = InviteChooserScreenArguments(
        senderId = savedState?.let { Y3.T_2.j.a("senderId", it) as String? }
            ?: throw RuntimeException("'senderId' argument is mandatory, but was not present!"),

        inviteSource = InviteSourceNavType.f("inviteSource", savedState) as InviteSource?
            ?: throw RuntimeException("'inviteSource' argument is mandatory, but was not present!"),

        channelId = savedState?.let { Y3.T_2.j.a("channelId", it) as String? },

        invitedUserIds = savedState?.getStringArrayList("invitedUserIds")
            ?: throw RuntimeException("'invitedUserIds' argument is not mandatory and not nullable but was not present!"),

        inviteIds = savedState?.getStringArrayList("inviteIds")
            ?: throw RuntimeException("'inviteIds' argument is not mandatory and not nullable but was not present!"),

        shouldPop = savedState?.get("shouldPop") as? Boolean
            ?: throw RuntimeException("'shouldPop' argument is not mandatory and not nullable but was not present!"),
    )
}
