/*
 * Navigation arguments holding an organization and an optional contact.
 */
package app.navigation.args

import app.channel.UIContact
import app.model2.OrganizationInfo

data class InviteBottomSheetArguments(
    val organization: OrganizationInfo,
    val uiContact: UIContact?
)
