/*
 * Bundles contact and channel details with the click handlers for a quick view. Only onDismissed
 * is required; onCallClicked defaults to null.
 */
package app.agenda

import app.model2.Avatar
import app.model2.ChannelType
import ws.loops.common.model.Channel

data class QuickViewData(
    val channel: Channel? = null,
    val id: String,
    val name: String,
    val role: String?,
    val phoneNumber: String,
    val email: String?,
    val channelCover: Avatar?,
    val isCircularImage: Boolean = true,
    val channelType: ChannelType?,
    val isInstantMeetingEnabled: Boolean,
    val isPhoneCallEnabled: Boolean,
    val isSelfDM: Boolean = false,
    val onMessageClicked: (() -> Unit)?,
    val onCallClicked: (() -> Unit)? = null,
    val onInfoClicked: (() -> Unit)?,
    val onDismissed: () -> Unit
)
