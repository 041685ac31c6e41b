/*
 * Builds an invitation screen from a background animation and a Box that holds two children: a
 * centred Column and a bottom-aligned action card. The Column stacks the invitation icon, title
 * and subtitle, then the inviting contact's avatar with its display name, and finally a caption
 * with an avatar row when contacts exist. The caller supplies all data, and the only callback is
 * onNextClicked, which fires when the bottom card is tapped. The layout holds no state except a
 * remembered URL model for the avatar.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.collections.LooperNameMap
import app.media2.UrlModel
import app.model.ContactWithStatus
import app.model.ImageUrl
import app.model2.PublicUserProfile
import app.theme.AppTheme
import app.theme.ButtonModifier
import app.ui.animation.LottieAnimationWithFonts
import app.ui.avatars.UserAvatarRow
import app.ui4.TitledCard
import app.ui5.SpacerSizes
import app.ui.common.drawEmoji
import app.ui.onboarding.BottomButtonHeight
import app.util.AppUtils
import ws.loops.app.R

/**
 * These raw float sizes are turned into dp where they are used.
 */
val iconPadding = 65f
val boxWidth = 120f
val topPadding = 150f
val smallPadding = 20f

@Composable
fun InviteContactsSection(
    title: String,
    subtitle: String,
    contactsDescription: String,
    contact: PublicUserProfile?,
    contacts: List<ContactWithStatus>,
    knownLoopersNameMap: LooperNameMap,
    onNextClicked: () -> Unit
) {
    // Reading the CompositionLocal here, during composition, lets the non-composable AppUtils call
    // below get a Context.
    val context = LocalContext.current

    // Background animation
    LottieAnimationWithFonts(
        animationRes = R.raw.welcome_animation
    )

    // The Box lets the TitledCard align to BottomCenter independently of the Column. The fixed
    // padding comes first and the navigation-bar inset is added inside it, so the bottom gap is
    // 20dp plus the bar height.
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(start = smallPadding.dp, top = topPadding.dp, end = smallPadding.dp, bottom = smallPadding.dp)
        .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Invitation icon
            Image(
                painter = painterResource(R.drawable.ic_invitation),
                contentDescription = null,
                modifier = Modifier.size(iconPadding.dp)
            )

            // Title and subtitle located after the icon.
            Text(
                text = title,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title
            )
            SpacerSizes.TopPadding()

            Text(
                text = subtitle,
                color = AppTheme.colors.text.primary,
                style = AppTheme.textStyles.body
            )
            SpacerSizes.VerticalPadding()

            // Organization Name and User.

            val imageUrl = contact?.profileImageUrl
            // Keying on imageUrl rebuilds the UrlModel only when the URL changes, not on every
            // recomposition. The block reads the same property as the key, so the two stay in
            // step.
            val url = remember(imageUrl) {
                contact?.profileImageUrl?.let { UrlModel(ImageUrl(it)) }
            }
            // This is null when there is no contact, so drawEmoji then gets neither a title nor a
            // URL.
            val displayTitle = contact?.let {
                AppUtils.getStringResource(it, context, knownLoopersNameMap, true)
            }
            // singleUser is true exactly when there is no image URL, either because contact is
            // null or because its profileImageUrl is null. Example: a contact with a picture
            // yields url != null and singleUser = false.
            drawEmoji(
                size = boxWidth.dp,
                url = url,
                isCircle = true,
                singleUser = url == null,
                title = displayTitle,
                resourceId = R.drawable.logo_logomark_fullcolor
            )
            SpacerSizes.VerticalPadding()

            // Contacts
            if (contacts.isNotEmpty()) {
                // The caption and avatar row are skipped entirely for an empty list, so no empty
                // header appears.
                Text(
                    text = contactsDescription,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.textStyles.caption
                )
                // Spacing here mirrors the title block: a top padding between a heading and its
                // content.
                SpacerSizes.TopPadding()

                // Show up to five contact avatars
                UserAvatarRow(
                    maxCount = 5,
                    users = contacts,
                    knownLoopersNameMap = knownLoopersNameMap
                )
            }

        }
        // The card is always enabled and never loading, so each tap goes straight to
        // onNextClicked.
        TitledCard(
            modifier = ButtonModifier
                .height(BottomButtonHeight)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            title = stringResource(2131887033),
            enabled = true,
            isLoading = false,
            onAction = onNextClicked
        )
    }

}
