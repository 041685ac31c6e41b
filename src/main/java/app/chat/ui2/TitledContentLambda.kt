/*
 * Composes a padded Column for one message. It shows an error label or a sending label, then an
 * optional name, and then hands the message, width, enabled flag and callbacks to a shared
 * renderer. The renderer receives a remembered wrapper around content and status. That wrapper
 * keeps the same instance across recompositions until content or status changes.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dispatch2.SwitchLambda2
import app.functional.AlignmentCompanion
import app.functional.ModifierCompanion
import app.model2.ChannelMessage
import app.theme.ThemeTokens3
import arrange.Arrangement2
import paint.BrushHolder
import unit.Dp

class TitledContentLambda(
    private val status: ChannelMessage,
    private val label: String?,
    private val enabled: Boolean,
    private val leadingAction: (Any?) -> Unit,
    private val trailingAction: (Any?) -> Unit,
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit,
    private val onRetry: () -> Unit,
    private val content: (Any?, Any?) -> Unit,
    private val textColor: BrushHolder?,
) {
    @Composable
    operator fun invoke(height: Dp, width: Dp) {
        Column(
            modifier = remember {
                androidx.compose.foundation.layout.a_2.v(
                    ModifierCompanion.base,
                    ThemeTokens3.contentPadding,
                )
            },
            verticalArrangement = Arrangement2.vertical,
            horizontalAlignment = AlignmentCompanion.horizontal,
        ) {
            // A failed status takes priority over sending, so at most one status label appears.
            if (status.isFailed()) {
                ErrorStateLabel()
            } else if (status.isSending()) {
                MessageStatusLabel()
            }
            if (label != null) {
                NameWithSubtitle(titleModifier, label, textColor)
            }
            // Keyed on content and status, so a new SwitchLambda2 is created only when one of them
            // changes.
            val renderContentCallback = remember(content, status) {
                SwitchLambda2(6, content, status)
            }
            // The shared renderer receives width but not height.
            com.bumptech.glide.c_2.g(
                status,
                width,
                enabled,
                leadingAction,
                trailingAction,
                onStart,
                onEnd,
                onRetry,
                renderContentCallback,
            )
        }
    }
}
