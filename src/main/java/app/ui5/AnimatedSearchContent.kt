/*
 * Supplies the per-state content for an AnimatedContent that toggles on a boolean target. When the
 * target is false it derives a cover model and a channel display name from the toolbar state and
 * shows the titled block with that state's flags. When it is true it shows a search field bound to
 * query and onQueryChange.
 */
package app.ui5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.channel.ToolBarTitle
import app.channel.singleOtherName
import app.functional.rippleFreeModifier
import app.callbacks3.TitledImageCard
import app.media2.ChannelCoverModel

/**
 * Switches between the title block and the search field based on the search
 * active state.
 */
class AnimatedSearchContent(
    val state: ToolBarTitle,
    val modifier: Modifier,
    val contentColor: Long,
    val textStyle: TextStyle,
    val alpha: Float,
    val active: Boolean?,
    val shape: Shape?,
    val focused: Boolean,
    val query: String?,
    val onQueryChange: (String) -> Unit,
) : @Composable (AnimatedContentScope, Boolean) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, active: Boolean) {
        if (!active) {
            val avatarUrl = state.cover
            // Keyed on the cover, so the model is rebuilt only when the cover changes; a null
            // cover gives a null model.
            val coverModel = remember(avatarUrl) {
                avatarUrl?.let { ChannelCoverModel(it) }
            }
            val channel = state.channel
            // The name is recomputed only when the channel changes, and stays null when there is
            // no channel.
            val channelName = remember(channel) { channel?.let { singleOtherName(it) } }

            // this.active passes the constructor value, not the animation parameter, which is
            // always false in this branch.
            TitledImageCard.showTitledBlock(
                modifier,
                channelName,
                state.title,
                state.subtitle,
                state.isExternal,
                state.isInvited,
                state.isNew,
                state.isInactive,
                state.isAdmin,
                state.isDraft,
                state.isAnnouncement,
                state.isSelfDM,
                contentColor,
                textStyle,
                state.isCircularImage,
                coverModel,
                state.placeholder,
                alpha,
                this.active,
                shape,
                focused,
            )
        } else {
            // Keyless remember, so the modifier is built once while this branch stays composed.
            val noRippleModifier = remember { rippleFreeModifier(Modifier) }
            val onTextChanged = remember(onQueryChange) {
                { text: String -> onQueryChange(text) }
            }
            // A null query is shown as empty text.
            SearchField(
                modifier = noRippleModifier,
                title = query.orEmpty(),
                onTextChanged = onTextChanged,
            )
        }
    }
}
