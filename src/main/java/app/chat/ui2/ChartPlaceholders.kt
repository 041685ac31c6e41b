/*
 * Provides shared modifiers and two small composables: an empty-list message below a divider, and
 * a card row for a contact attachment. The card row puts a round avatar, a fixed spacer and a
 * weighted column side by side; the column holds the display name and, when present, the first
 * name. The three modifiers are top-level values, so every row reuses the same instances instead
 * of rebuilding them on each recomposition.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.R
import app.collections.LooperNameMap
import app.media2.UrlModel
import app.model2.ContactAttachment
import app.theme.Dimens
import app.theme.ThemeTokens
import app.ui.modifier.cardSurface

val spacerModifier: Modifier = Modifier.width(Dimens.horizontalPadding)

val avatarModifier: Modifier = Modifier.size(Dimens.avatarSize).clip(CircleShape)

/**
 * The minimum height equals the avatar size, so a row whose text is shorter than the avatar still
 * fits the whole circle.
 */
val rowModifier: Modifier = Modifier.padding(Dimens.contentPadding).defaultMinSize(minHeight = Dimens.avatarSize)

@Composable
fun ColumnScope.renderEmptyState() {
    Divider()
    // Modifier.align comes from the ColumnScope receiver, which is why this function is a
    // ColumnScope extension; remember without keys builds the modifier once for this call site.
    val placeholderModifier = remember {
        Modifier.align(Alignment.CenterHorizontally).padding(Dimens.emptyStatePadding)
    }
    AppText(
        modifier = placeholderModifier,
        text = stringResource(R.string.no_events),
        color = ThemeTokens.palette.accent1
    )
}

@Composable
fun renderAttachment(attachment: ContactAttachment, knownLoopersNameMap: LooperNameMap) {
    val spacing = Dimens.itemSpacing
    // The card gets equal inner padding on all four sides, on top of the outer contentPadding from
    // rowModifier.
    Row(
        modifier = rowModifier.cardSurface(PaddingValues(spacing, spacing, spacing, spacing), null),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight is only available inside the Row scope; with fill = true the text column takes
        // all the width left after the avatar and spacer.
        val weightModifier = remember { Modifier.weight(1f, fill = true) }
        // Keyed on the URL, so a new image model is built only when the avatar URL changes.
        val imageModel = remember(attachment.avatarUrl) { UrlModel(attachment.avatarUrl) }
        // The same drawable id is passed for the placeholder and the error image.
        RemoteImage(
            modifier = avatarModifier,
            model = imageModel,
            placeholder = 2131231371,
            error = 2131231371
        )
        Spacer(spacerModifier)
        Column(
            modifier = weightModifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(
                text = attachment.displayName(knownLoopersNameMap),
                style = ThemeTokens.textStyles.emphasized
            )

            val firstName = attachment.firstName
            // The second line appears only when a first name is set, and it is capped at three
            // lines.
            if (firstName != null) {
                AppText(
                    text = firstName,
                    maxLines = 3
                )
            }
        }
    }
}
