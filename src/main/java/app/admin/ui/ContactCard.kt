/*
 * Draws a contact card: a bordered column with the avatar, the display name, and two label–value
 * rows for phone and email. renderContact builds the avatar image from the profile URL and hands
 * each detail to renderContactDetail. That helper overlays the label and an indented, clickable
 * value in one Box. A missing phone number or email shows as empty text.
 */
package app.admin.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.channel.UIContact
import app.model2.ImageContent
import app.net.ImageUrl
import app.theme.NewLoopTheme
import app.theme.ThemeTokens3
import app.ui.modifiers.clickableSemantic
import app.ui5.Emoji
import app.ui5.ItemSpacer
import ws.loops.common.R

/**
 * Start padding of every detail value, so all values line up 80dp from the label's start edge.
 */
val RowHeight = 80.dp
val AvatarSize = 64.dp

@Composable
fun renderContact(modifier: Modifier = Modifier, contact: UIContact) {
	val borderColor = NewLoopTheme.colors.border
	// Keyed on the URL, so the ImageContent is rebuilt only when the URL changes; a null URL
	// yields a null image.
	val avatarImage =
		remember(contact.profileImageUrl) {
			contact.profileImageUrl?.let { ImageContent(ImageUrl(it)) }
		}
	Column(
		modifier =
		remember(modifier, borderColor) {
			// The first padding is the margin outside the border and the second is the gap inside
			// it; keyed on both inputs, so a new modifier or theme border color rebuilds the
			// chain.
			modifier
				.padding(ThemeTokens3.spacing)
				.border(1.dp, borderColor, ThemeTokens3.cardShape)
				.padding(ThemeTokens3.spacing)
		},
	) {
		Emoji(
			size = AvatarSize,
			image = avatarImage,
			isPrivate = true,
			isEnabled = contact.profileImageUrl.isNullOrBlank(),
			name = contact.displayName,
			placeholderRes = R.drawable.ic_avatar_placeholder,
		)
		Text(
			text = contact.displayName,
			modifier = remember { Modifier.padding(vertical = ThemeTokens3.spacing) },
			style = NewLoopTheme.typography.title,
			color = NewLoopTheme.colors.text.primary,
		)
		renderContactDetail(
			label = stringResource(R.string.phone_label),
			value = contact.phoneNumber.orEmpty(),
			onClick = remember { {} },
		)
		ItemSpacer()
		renderContactDetail(
			label = stringResource(R.string.email_label),
			value = contact.email.orEmpty(),
			onClick = remember { {} },
		)
	}
}

@Composable
fun renderContactDetail(
	label: String,
	value: String,
	onClick: () -> Unit,
) {
	// Box stacks both texts at the top start, so label and value share one line, kept apart only
	// by the value's start padding.
	Box(
		modifier = remember { Modifier.fillMaxWidth() },
	) {
		Text(
			text = label,
			style = NewLoopTheme.textStyles.body,
			color = NewLoopTheme.colors.text.secondary,
		)
		Text(
			text = value,
			modifier =
			remember {
				Modifier
					.padding(start = RowHeight)
					.clickableSemantic(onClick, true)
			},
			style = NewLoopTheme.textStyles.body,
			color = NewLoopTheme.accents.link,
		)
	}
}
