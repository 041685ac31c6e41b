/*
 * Renders a centred contact header as a column: a fixed-size avatar, a spacer, the name, an
 * optional subtitle and a role line that joins role and organization. Each click callback is
 * optional. Image model, name modifier and subtitle text are remembered against their own inputs,
 * so they are rebuilt only when those inputs change. The name and the subtitle share one modifier,
 * so tapping either one reports the same system name.
 */
package app.contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model2.Avatar
import common.ItemSpacer
import images.AvatarModel
import labels.IconLabel
import media.ImageUrl
import theme.AppStyles
import theme.AppTheme
import theme.Dimens

/**
 * Only a companion object is declared here, so the header is reached as
 * ContactRow.ContactRowLayout and the class itself carries no state.
 */
abstract class ContactRow {
    companion object {
        /**
         * Used as the avatar's size inside the header, not as the height of the whole column.
         */
        val DefaultHeight: Dp = 128.dp

        @Composable
        fun ContactRowLayout(
            modifier: Modifier = Modifier,
            horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
            imageUrl: String?,
            systemName: String,
            subtitle: String?,
            role: String,
            organizationName: String,
            roleIcon: ImageVector? = null,
            roleIconTint: Color = AppTheme.colors.content.primary,
            badge: ImageVector? = null,
            onAvatarClick: (() -> Unit)? = null,
            onNameClick: ((String) -> Unit)? = null,
            onRoleClick: (() -> Unit)? = null,
        ) {
            // Keyed on imageUrl alone, so a new model is built only when the URL changes; a null
            // URL gives a null model.
            val avatarModel = remember(imageUrl) {
                if (imageUrl != null) AvatarModel(ImageUrl(imageUrl)) else null
            }
            // Read during composition because the subtitle text is built inside remember, where
            // composable resource lookups cannot be called.
            val context = LocalContext.current
            Column(modifier = modifier, horizontalAlignment = horizontalAlignment) {
                // Initials stand in for the picture only when there is no image and a name to take them from.
                val showInitials = imageUrl.isNullOrBlank() && !systemName.isBlank()
                // Gets the remembered model, the name for initials and the badge, and passes
                // onAvatarClick through unchanged.
                Avatar(
                    size = DefaultHeight,
                    model = avatarModel,
                    showBorder = true,
                    showInitials = showInitials,
                    name = systemName,
                    badge = badge,
                    placeholderRes = 2131231371,
                    onClick = onAvatarClick,
                )
                ItemSpacer()
                // Keyed on both the callback and the name, so a click always reports the current
                // name. With a null callback the clickable is disabled and taps do nothing.
                val nameModifier = remember(onNameClick, systemName) {
                    Modifier.clickable(enabled = onNameClick != null) { onNameClick?.invoke(systemName) }
                }
                Text(
                    text = systemName,
                    modifier = nameModifier,
                    color = AppStyles.colors.text.primary,
                    style = AppStyles.typography.title,
                )
                if (subtitle != null) {
                    // Wraps the subtitle in parentheses after a resource label, for example
                    // subtitle "Ana" becomes "(<label>: Ana)".
                    val subtitleText = remember(subtitle) {
                        "(${context.getString(2131887119)}: $subtitle)"
                    }
                    Text(
                        text = subtitleText,
                        modifier = nameModifier,
                        color = AppStyles.colors.text.secondary,
                        style = AppStyles.typography.subtitle,
                    )
                }
                // The text joins both values with " | ", so role "Nurse" and organization "Ward 3"
                // show as "Nurse | Ward 3".
                IconLabel(
                    modifier = Modifier.padding(top = Dimens.spacingSmall, bottom = Dimens.spacingMedium),
                    text = "$role | $organizationName",
                    icon = roleIcon,
                    iconTint = roleIconTint,
                    onClick = onRoleClick,
                )
            }
        }
    }
}
