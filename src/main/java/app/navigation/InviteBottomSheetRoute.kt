/*
 * Defines the invite bottom sheet destination and converts its two arguments between typed values
 * and route text. buildRoute serializes the organization into the path and the contact into the
 * query. restoreState reads them back from a Bundle, and fromSavedStateHandle reads them from a
 * SavedStateHandle; both require the organization. The sheet sends a Boolean result back to the
 * destination that opened it.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.channel.UIContact
import app.di.holders.ClockFactoryHolder
import app.di.holders.MapperFactoryHolder
import app.model2.OrganizationInfo
import app.nav2.NavDirection
import app.nav2.NavDirectionImpl
import app.navigation.args.InviteBottomSheetArguments
import app.sheet.InviteBottomSheet
import app.theme.NavArgumentFactory
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet

/**
 * Typed route for the Invite Bottom Sheet.
 *
 * The organization is mandatory, the contact is optional.
 */
object InviteBottomSheetRoute : DestGenerated<InviteBottomSheetArguments> {
    override val routePattern: String =
        "invite_bottom_sheet/{organization}?uiContact={uiContact}"

    override val baseRoute: String
        get() = "invite_bottom_sheet"

    override val args: List<NamedNavArgument>
        get() = listOf(
            NavArgumentFactory.namedArgument(6, "organization"),
            NavArgumentFactory.namedArgument(7, "uiContact"),
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * Shown as a bottom sheet rather than a full screen.
     */
    override val navType: DestinationStyle = DestinationStyleBottomSheet

    fun buildRoute(
        organization: OrganizationInfo,
        uiContact: UIContact?,
    ): NavDirection {
        // Organization and contact each use their own serializer, and restoreState must read each
        // key with the same holder that wrote it.
        val pathParamvalue_organization = MapperFactoryHolder.factory.serializeValue(organization)

        val argValue_uiContact = ClockFactoryHolder.factory.serializeValue(uiContact)

        // Returns a NavDirection, whereas the image cropper route returns a Direction.
        return NavDirectionImpl("invite_bottom_sheet/$pathParamvalue_organization?uiContact=$argValue_uiContact")
    }


    override fun restoreState(arguments: Bundle?): InviteBottomSheetArguments {
        val organization = MapperFactoryHolder.factory.safeGet(arguments, "organization") as OrganizationInfo?
            ?: throw RuntimeException("'organization' argument is mandatory, but was not present!")
        // The contact may be null or absent; in that case it is passed on as null without an
        // error.
        val uiContact = ClockFactoryHolder.factory.safeGet(arguments, "uiContact") as UIContact?

        return InviteBottomSheetArguments(
            organization = organization,
            uiContact = uiContact,
        )
    }


    @Composable
    override fun DestinationScope<InviteBottomSheetArguments>.render() {
        // The result navigator is typed to this route and Boolean, so the sheet can only send a
        // Boolean back.
        InviteBottomSheet(
            resultNavigator = resultBackNavigator<InviteBottomSheetRoute, Boolean>(),
        )
    }

    /**
     * Applies the same rules as restoreState but reads the values by key from a SavedStateHandle
     * instead of going through the serializers.
     */
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InviteBottomSheetArguments {
        val organization = savedStateHandle.get<OrganizationInfo>("organization")
            ?: throw RuntimeException("'organization' argument is mandatory, but was not present!")
        val uiContact = savedStateHandle.get<UIContact>("uiContact")

        return InviteBottomSheetArguments(
            organization = organization,
            uiContact = uiContact,
        )
    }
}

/** The sheet whose answer the invite contacts step receives as its contacts' result: the invite sheet's. */
typealias ContactsResultScreen = InviteBottomSheetRoute
