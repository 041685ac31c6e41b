/*
 * Shows a horizontal row of contact avatars with the user's own profile appended last. When there
 * are fewer than five entries, dashed placeholder slots fill the rest, drawn on a canvas in the
 * theme border color. A BringIntoViewRequester is attached to the final avatar. After every
 * composition, a SideEffect passes that requester, together with a coroutine scope, to
 * ActionHandler.
 */
package app.contacts.ui

import android.graphics.DashPathEffect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.channel.UIContact
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.closures.BlockAdapter
import app.galnevia.ui.ActionHandler
import app.media2.ChannelCoverModel
import app.model2.ImageContent
import app.ui5.EmojiRow
import app.ui5.SpacerSizes

@Composable
fun dashedDivider(height: Dp) {
    // Two dp converted to pixels for the current density, so the line thickness stays constant
    // across screens.
    val strokeWidth = with(LocalDensity.current) { 2.dp.toPx() }
    // Dash pattern in pixels: 20 drawn, then a gap of 10, repeating from phase 0.
    val dashes = floatArrayOf(20.0f, 10.0f)
    val pathEffect = DashPathEffect(dashes, 0.0f).asComposePathEffect()
    val stroke = Stroke(width = strokeWidth, pathEffect = pathEffect)
    val color = ThemeTokens2.colorScheme.border.color
    val modifier = Modifier.height( height)
    val onDraw = remember(color, stroke) { BlockAdapter(color, stroke, 4) }
    Canvas(modifier, onDraw)
}

val itemSpacing = 44.dp

@Composable
fun contactsSection(modifier : Modifier = Modifier, spacing: Dp = itemSpacing, myProfile: UIContact, contacts : List<UIContact>) {
    // The own profile comes last and is brought into view
    val list = remember(myProfile, contacts) { contacts + listOf(myProfile) }

    val listState = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    LazyRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(ThemeTokens3.dp16), verticalAlignment = Alignment.CenterVertically) {
        // Keys come from item ids, so ids must be unique, and the own profile must not also appear
        // in contacts.
        itemsIndexed(list, key = { _, item -> item.id }) { index, item ->
            val channelCover = remember(item) {
                item.profileImageUrl?.let { url ->
                    ChannelCoverModel(ImageContent(url))
                }
            }
            // Only the last index, which holds the own profile, gets the requester.
            val itemModifier = if (index == list.lastIndex) Modifier.bringIntoViewRequester(listState) else Modifier
            // Without an image URL the cover is null and the emoji font size is used. The label
            // falls back to the work email, then to an empty string.
            EmojiRow(modifier = itemModifier, height = spacing, imageModel = channelCover, displayValueSize = true, emojiFontSize = channelCover == null, description = item.name.ifBlank { item.workEmail ?: "" })
        }
        // Example: two contacts plus the own profile make three items, so two placeholders are
        // added.
        if (list.size < 5) {
            items(5 - list.size) {
                dashedDivider(spacing)
            }
        }

        item { SpacerSizes.SpacerVerticalPadding() }
    }

    SideEffect(remember(scope, listState) { ActionHandler(14, scope, listState) })
}
