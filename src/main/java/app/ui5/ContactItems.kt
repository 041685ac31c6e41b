/*
 * Renders one contact row for either a PublicUserProfile or a UIContact. ContactItem turns the
 * untyped contact into display strings and status flags, each held in remember and keyed on the
 * inputs it reads. It passes them to ContactItemLayout, which draws an avatar box (or a shimmer)
 * with a status dot and an optional trailing slot, then ContactItemFooter. The footer shows the
 * highlighted name with badges and an optional one-line subtitle. Any other contact type throws
 * during composition.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.channel.ContactSource
import app.channel.UIContact
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import app.graphics.Gradients
import app.indicator.StatusIndicator
import app.layout.TitleRow
import app.media2.ChannelCoverModel
import app.media2.UrlModel
import app.model2.ImageContent
import app.model2.PublicUserProfile
import app.profile.displayName
import app.shimmer.ShimmerPlaceholder
import app.state2.ElevationSpec
import app.text.HighlightedText
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.screens2.ScreenComposables

/**
 * Extra width added to the avatar box only when trailing content is supplied.
 */
private val SmallSpacing = 2.dp
/**
 * Default for both the row's minimum height and the avatar's diameter.
 */
private val RowHeight = 48.dp
/**
 * Used as the diameter of the indicator dot, not as padding.
 */
private val ContentPadding = 16.dp

/**
 * Shared by every footer column: horizontal padding is applied before fillMaxWidth, so the text
 * stays inset from the avatar and the row edge.
 */
private val RowModifier = ThemeTokens3.BaseModifier
    .padding(horizontal = ThemeTokens3.HorizontalPadding)
    .fillMaxWidth()

/**
 * Passed unchanged to every ContactAvatar: centred, cropped, with a fixed 100 by 100 IntSize.
 */
private val DefaultAvatarParams =
    ElevationSpec(alignment = Alignment.Center, contentScale = ContentScale.Crop, size = IntSize(100, 100))

/**
 * The contact must be a PublicUserProfile or a UIContact, or the displayName block throws
 * IllegalArgumentException. The default fieldKind is worked out per call: Organization for a
 * profile that ScreenComposables.isActive accepts, otherwise EmailOrPhone.
 */
@Composable
fun ContactItem(
    modifier: Modifier = Modifier,
    contact: Any?,
    rowHeight: Dp = RowHeight,
    knownLoopersNameMap: LooperNameMap,
    activeAdminIds: ChannelSettings,
    placeholderRes: Int? = 2131231371,
    fieldKind: ProfileField =
        if (contact is PublicUserProfile && ScreenComposables.isActive(contact))
            ProfileField.Organization
        else
            ProfileField.EmailOrPhone,
    showAvatar: Boolean = true,
    highlighted: Boolean = false,
    hideorganization: Boolean = false,
    compact: Boolean = false,
    enabled: Boolean = false,
    names: String? = null,
    trailing: (@Composable BoxScope.() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {

    val context = LocalContext.current
    // Keyed on the name map as well, so a change to the looper names recomputes the name. A blank
    // profile name falls back to fallbackDisplayName, and a blank UIContact name falls back to
    // contactEmail.
    val displayName = remember(contact, knownLoopersNameMap) {
        when (contact) {
            is PublicUserProfile -> contact.displayName(
                context,
                knownLoopersNameMap,
                includeBoth = true
            ).takeIf { it.isNotBlank() } ?: ScreenComposables.fallbackDisplayName(contact)
            is UIContact -> contact.name.takeIf { it.isNotBlank() } ?: contact.contactEmail
            else -> throw IllegalArgumentException("unexpected contact type: $contact")
        }
    }

    // Null when the contact has no image URL; ContactAvatar then shows initials unless the row is
    // compact.
    val avatarRequest = remember(contact) {
        when (contact) {
            is PublicUserProfile -> contact.profileImageUrl?.let {
                ChannelCoverModel(ImageContent(it))
            }
            is UIContact -> contact.profileImageUrl?.let {
                ChannelCoverModel(ImageContent(it))
            }
            else -> null
        }
    }

    // Chooses the subtitle text. Profile phone and email are tested with isNotBlank, but UIContact
    // fields use only the elvis operator, so an empty UIContact string is kept. Example: a profile
    // with email "" and phone "555 0100" under EmailOrPhone yields "555 0100". Custom returns its
    // own text whatever the contact is, and None yields null, which removes the subtitle line.
    val labels = remember(contact, fieldKind) {
        when (contact) {
            is PublicUserProfile -> {
                when (fieldKind) {
                    is ProfileField.Organization -> contact.organization?.organizationName
                    is ProfileField.Role -> contact.role
                    is ProfileField.PhoneOrEmail -> contact.phoneNumber.takeIf { it.isNotBlank() }
                        ?: contact.email
                    is ProfileField.EmailOrPhone -> contact.email.takeIf { it.isNotBlank() }
                        ?: contact.phoneNumber
                    is ProfileField.Custom -> fieldKind.text
                    is ProfileField.None -> null
                }
            }
            is UIContact -> {
                when (fieldKind) {
                    is ProfileField.Organization -> contact.organizationName
                    is ProfileField.Role -> contact.role
                    is ProfileField.PhoneOrEmail -> contact.primaryPhone ?: contact.workEmail
                    is ProfileField.EmailOrPhone -> contact.workEmail ?: contact.primaryPhone
                    is ProfileField.Custom -> fieldKind.text
                    is ProfileField.None -> null
                }
            }
            else -> null
        }
    }


    // Reaches the footer only as a badge input, never as the subtitle.
    val organizationName = remember(contact) {
        when (contact) {
            is PublicUserProfile -> contact.organization?.organizationName
            is UIContact -> contact.organizationName
            else -> null
        }
    }

    // Every flag from here through pending is true only for a PublicUserProfile; joinRequest is
    // true only for a UIContact.
    val otherWorkspace = remember(contact) {
        contact is PublicUserProfile && ScreenComposables.isOtherWorkspace(contact)
    }
    val expiringSoon = remember(contact) {
        contact is PublicUserProfile && ScreenComposables.isExpiringSoon(contact)
    }
    val closedStatus = remember(contact) {
        contact is PublicUserProfile && ScreenComposables.isClosedStatus(contact)
    }
    // Also keyed on activeAdminIds, so a change to admin membership recomputes the flag without a
    // new contact.
    val settingsMember = remember(contact, activeAdminIds) {
        contact is PublicUserProfile && activeAdminIds.contains(contact.id)
    }
    val currentWorkspace = remember(contact) {
        contact is PublicUserProfile && ScreenComposables.isCurrentWorkspace(contact)
    }
    val pending = remember(contact) {
        contact is PublicUserProfile && ScreenComposables.isPending(contact)
    }
    val joinRequest = remember(contact) {
        contact is UIContact && contact.type == ContactSource.JoinRequest
    }

    // hideorganization both clears the organization name and sets loading, so the avatar box shows
    // a shimmer instead of ContactAvatar. The caller's names string becomes the highlight query.
    ContactItemLayout(
        modifier = modifier,
        names = displayName,
        labels = labels,
        fieldKind = fieldKind,
        rowHeight = rowHeight,
        otherWorkspace = otherWorkspace,
        organizationName = if (hideorganization) null else organizationName,
        expiringSoon = expiringSoon,
        settingsMember = settingsMember,
        joinRequest = joinRequest,
        pending = pending,
        closedStatus = closedStatus,
        currentWorkspace = currentWorkspace,
        avatar = avatarRequest,
        placeholderRes = placeholderRes,
        highlighted = highlighted,
        enabled = enabled,
        query = names,
        showAvatar = showAvatar,
        loading = hideorganization,
        compact = compact,
        trailing = trailing,
        onClick = onClick
    )
}

/**
 * Lays out the avatar box and the footer in one vertically centred row. Only names,
 * organizationName and currentWorkspace have no default.
 */
@Composable
private fun ContactItemLayout(
    modifier: Modifier = Modifier,
    names: String,
    labels: String? = "",
    fieldKind: ProfileField = ProfileField.None,
    rowHeight: Dp = RowHeight,
    otherWorkspace: Boolean = false,
    organizationName: String?,
    expiringSoon: Boolean = false,
    settingsMember: Boolean = false,
    joinRequest: Boolean = false,
    pending: Boolean = false,
    closedStatus: Boolean = false,
    currentWorkspace: Boolean,
    avatar: UrlModel? = null,
    placeholderRes: Int? = null,
    highlighted: Boolean = false,
    enabled: Boolean = false,
    query: String? = null,
    showAvatar: Boolean = true,
    loading: Boolean = false,
    compact: Boolean = false,
    trailing: (@Composable BoxScope.() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Read outside remember so that a theme colour change re-keys indicatorModifier.
    val indicatorColor = ThemeTokens2.colors.indicator
    // A minimum rather than a fixed height, so the row can grow when the footer text is taller
    // than rowHeight.
    val rowModifier = remember(modifier, rowHeight) { modifier.defaultMinSize(minHeight = rowHeight) }
    val indicatorModifier = remember(indicatorColor) {
        Modifier.background(indicatorColor, CircleShape).size(ContentPadding)
    }

    // A closed status dims the whole row, avatar and text alike, to half opacity.
    Row(
        modifier = rowModifier.alpha(if (closedStatus) 0.5f else 1f),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // With the default height and a trailing slot the box is 48 + 2 = 50 dp square; without
        // one it is exactly rowHeight.
        Box(
            modifier = Modifier.size((if (trailing == null) 0.dp else SmallSpacing) + rowHeight),
            contentAlignment = Alignment.Center
        ) {
            // Remembered without keys because the alignment never changes; it pins the status dot
            // to the box's top-end corner.
            val badgeModifier = remember { Modifier.align(Alignment.TopEnd) }

            if (loading) {
                // The shimmer is a circle of rowHeight filled with a base-to-highlight skeleton
                // gradient.
                val shimmerStart = ThemeTokens2.colors.skeleton.base
                val shimmerEnd = ThemeTokens2.colors.skeleton.highlight
                val shimmerBrush = remember { Gradients.linear(listOf(shimmerStart, shimmerEnd)) }
                val shimmerModifier = remember {
                    ThemeTokens3.BaseModifier.size(rowHeight).clip(CircleShape)
                }
                ShimmerPlaceholder(shimmerModifier, true, shape = null, brush = shimmerBrush)
            } else {
                // Compact mode forces the fixed placeholder resource and turns off initials even
                // when there is no avatar URL.
                ContactAvatar(
                    size = rowHeight,
                    contentScale = ContentScale.Crop,
                    model = avatar,
                    avatarParams = DefaultAvatarParams,
                    circular = true,
                    showInitials = !compact && avatar == null,
                    name = names,
                    placeholderRes = if (compact) 2131231371 else placeholderRes,
                    onClick = onClick
                )
            }

            // Drawn after the avatar, so the dot sits on top of it; it shows only when highlighted
            // is true.
            StatusIndicator(
                modifier = badgeModifier,
                dotModifier = indicatorModifier,
                visible = highlighted,
                spec = ScreenComposables.indicatorSpec()
            )

            // Invoked last inside the BoxScope, so the trailing content draws above the avatar and
            // dot and can align itself within the box.
            trailing?.invoke(this)
        }

        // Receives every status flag unchanged; organizationName is passed as footer.
        ContactItemFooter(
            title = names,
            footer = organizationName,
            subtitle = labels,
            fieldKind = fieldKind,
            settingsMember = settingsMember,
            joinRequest = joinRequest,
            pending = pending,
            closedStatus = closedStatus,
            currentWorkspace = currentWorkspace,
            otherWorkspace = otherWorkspace,
            showAvatar = showAvatar,
            expiringSoon = expiringSoon,
            enabled = enabled,
            query = query
        )
    }
}

/**
 * Stacks the title row and an optional subtitle in a padded column, highlighting the query in both
 * when enabled is true.
 */
@Composable
private fun ContactItemFooter(
    title: String,
    footer: String?,
    subtitle: String?,
    fieldKind: ProfileField,
    settingsMember: Boolean,
    joinRequest: Boolean,
    pending: Boolean,
    closedStatus: Boolean,
    currentWorkspace: Boolean,
    otherWorkspace: Boolean,
    showAvatar: Boolean,
    expiringSoon: Boolean = false,
    enabled: Boolean = false,
    query: String? = null
) {
    Column(
        modifier = RowModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is limited to one ellipsized line, so long names never push the badges off the
        // row.
        TitleRow(
            modifier = Modifier.fillMaxWidth(),
            title = {
                HighlightedText(
                    text = title,
                    highlightEnabled = enabled,
                    query = query,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            },
            badges = {
                ContactBadges(
                    showAvatar,
                    otherWorkspace,
                    footer,
                    expiringSoon,
                    currentWorkspace,
                    closedStatus,
                    settingsMember,
                    pending,
                    joinRequest
                )
            }
        )
        // A null subtitle removes the second line entirely, while an empty string still takes up a
        // line.
        subtitle?.let {
            val subtitleColor = ThemeTokens2.colors.text.secondary
            // Phone numbers and e-mail addresses are always laid out left to right
            val subtitleStyle = if (fieldKind !is ProfileField.PhoneOrEmail && fieldKind !is ProfileField.EmailOrPhone) {
                ThemeTokens2.typography.bodySmall
            } else {
                ThemeTokens2.typography.bodySmall.copy(textDirection = TextDirection.Ltr)
            }
            // Uses the same query and enabled switch as the title, so a match in a phone or email
            // subtitle is highlighted too.
            HighlightedText(
                text = it,
                highlightEnabled = enabled,
                query = query,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = subtitleColor,
                style = subtitleStyle
            )
        }
    }
}
