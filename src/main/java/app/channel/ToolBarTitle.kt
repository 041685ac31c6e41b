/*
 * Holds what a toolbar title shows: a title and optional subtitle, organization, channel, cover or
 * placeholder, a set of flags that all default to false, and an optional click handler that
 * defaults to null.
 */
package app.channel

import app.model2.Avatar
import ws.loops.common.model.Channel

data class ToolBarTitle(
    val title: String,
    val subtitle: String? = null,
    val organization: String? = null,
    val channel: Channel? = null,
    val cover: Avatar? = null,
    val placeholder: Int? = null,
    val isExternal: Boolean = false,
    val isNew: Boolean = false,
    val isAdmin: Boolean = false,
    val isInactive: Boolean = false,
    val isDm: Boolean = false,
    val isSelfDM: Boolean = false,
    val isInvited: Boolean = false,
    val isDraft: Boolean = false,
    val isAnnouncement: Boolean = false,
    val isPinned: Boolean = false,
    val isCircularImage: Boolean = false,
    val onClick: (() -> Unit)? = null
)
