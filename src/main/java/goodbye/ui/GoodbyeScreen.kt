/*
 * Shows a farewell screen with the user's avatar, an optional organization badge, a headline, a
 * message and a sign-out button. GoodbyeScreen collects the view model's loading and contact flows
 * with lifecycle awareness and hands them, plus a sign-out callback, to the stateless
 * GoodbyeContent, which can also be driven by plain values. The callback is remembered per view
 * model, so recomposition keeps the same lambda instance. While loading is true the button is both
 * disabled and in its loading state.
 */
package goodbye.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import buttons.PrimaryButton
import components.AvatarImage
import components.MediumSpacer
import app.media2.UrlModel
import model.Contact
import modifiers.BottomButtonModifier
import theme.BadgeBackgroundShape
import theme.BadgeShape
import theme.ScreenPadding
import theme.appColors
import theme.appTextStyles
import theme.appTypography
import ws.loops.app.viewModel.goodbye.GoodbyeViewModel

private val LargeCoverSize = 120.dp
private val SmallCoverSize = 45.dp
/**
 * Used both to push the badge outward past the avatar's bottom-end corner and to pad the cover
 * inside its badge background, so the background shows a 4 dp margin around it.
 */
private val Spacing = 4.dp

@Composable
fun GoodbyeScreen(model: GoodbyeViewModel = hiltViewModel()) {
	val isLoading = model.isLoading.collectAsStateWithLifecycle()
	val contact = model.contact.collectAsStateWithLifecycle().value
	// Keyed on the model, so the same callback object survives recomposition and is rebuilt only
	// when a different view model instance arrives.
	val onSignOut = remember(model) {
		SignOutClickedRef(0, model, GoodbyeViewModel::class.java, "onSignOutClicked", "onSignOutClicked()V", 0)
	}
	GoodbyeContent(contact, isLoading.value, onSignOut)
}

@Composable
fun GoodbyeContent(contact: Contact?, showLoading: Boolean, onSignOut: () -> Unit) {
	val organization = contact?.organizationToJoin
	val profileImageUrl = contact?.profileImageUrl
	Box(modifier = Modifier.fillMaxSize().padding(ScreenPadding).systemBarsPadding()) {
		Column(
			modifier = Modifier.align(Alignment.Center),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Box {
				// A null URL yields a null image, and showPlaceholder below is true for null or
				// blank URLs.
				val profileImage = remember(profileImageUrl) {
					profileImageUrl?.let { UrlModel(it) }
				}
				val organizationImageUrl = organization?.imageUrl
				val organizationCover = remember(organizationImageUrl) {
					organization?.let { org -> org.imageUrl?.let { UrlModel(it) } }
				}
				AvatarImage(
					containerModifier = Modifier.align(Alignment.Center),
					size = LargeCoverSize,
					image = profileImage,
					isCircular = true,
					showPlaceholder = profileImageUrl.isNullOrBlank(),
					name = contact?.name ?: "",
					placeholder = 2131231371
				)
				// Organization cover shown as a badge over the profile picture.
				if (organizationCover != null) {
					AvatarImage(
						modifier = Modifier
							.align(Alignment.BottomEnd)
							.offset(Spacing, Spacing)
							.background(appColors().badgeBackground, BadgeBackgroundShape)
							.padding(Spacing),
						size = SmallCoverSize,
						image = organizationCover,
						shape = BadgeShape,
						placeholder = 2131231434
					)
				}
			}
			MediumSpacer()
			Text(
				text = stringResource(2131887456),
				modifier = Modifier.fillMaxWidth(),
				color = appColors().text.primary,
				textAlign = TextAlign.Center,
				style = appTypography().headline
			)
			MediumSpacer()
			// Falls back to the generic message when the contact, its organization or the
			// organization's name is null; otherwise the name is filled into the string with
			// format.
			val message = if (organization?.name == null) {
				stringResource(2131887532)
			} else {
				stringResource(2131887531).format(organization.name)
			}
			Text(
				text = message,
				color = appColors().text.primary,
				textAlign = TextAlign.Center,
				style = appTextStyles().body
			)
		}
		// Placed in the outer Box rather than the centered Column, so it stays pinned to the
		// bottom whatever the content height.
		PrimaryButton(
			modifier = BottomButtonModifier.fillMaxWidth().align(Alignment.BottomCenter),
			text = stringResource(2131887288),
			enabled = !showLoading,
			loading = showLoading,
			onClick = onSignOut
		)
	}
}
