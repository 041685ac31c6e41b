/*
 * Packs one of three swipe-action renderings into a single object. The private constructor stores
 * a variant tag alongside untyped fields, and each public constructor fixes the tag and the types
 * those fields must hold. Calling invoke dispatches on the tag: variants 0 and 1 go to Content
 * with a Dp, and variant 2 goes to ActionLabelContent with a Boolean. Both functions cast the
 * fields back, so they rely on the tag matching the constructor that was used.
 */
package app.callbacks3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.components.LabelButton
import app.channel.ExtendedChannel
import app.theme.ActionIcon
import app.theme.AppTheme
import app.theme.Dimens
import app.util.clickableAction

/**
 * The variant tag decides how every Any? field is later cast, so the fields are only consistent
 * when set through one of the public constructors below.
 */
class SwipeActionContent private constructor(
    val variant: Int,
    val payload: Any?,
    val minWidth: Any?,
    val maxWidth: Any?,
    val extra: Any?,
    val onAction: (() -> Unit)?,
    val onSecondaryAction: (() -> Unit)?,
) {
    /**
     * Variant 1 takes a channel payload whose isMuted flag drives the toggle button, with float
     * states that the buttons read and write.
     */
    constructor(
        onAction: (() -> Unit)?,
        onSecondaryAction: (() -> Unit)?,
        extra: ActionIcon,
        minWidth: MutableFloatState,
        maxWidth: MutableFloatState,
        payload: ExtendedChannel,
    ) : this(1, payload, minWidth, maxWidth, extra, onAction, onSecondaryAction)

    /**
     * Variant 2 takes a text label with optional integer sizes, each passed to LabelButton as 0
     * when null.
     */
    constructor(
        payload: String,
        minWidth: Int?,
        maxWidth: Int?,
        extra: Int?,
        onAction: () -> Unit,
        onSecondaryAction: () -> Unit,
    ) : this(2, payload, minWidth, maxWidth, extra, onAction, onSecondaryAction)

    /**
     * Variant 0 takes a form payload rendered by MarkChannelButton, with the same callbacks,
     * states and icon as variant 1 in another parameter order.
     */
    constructor(
        onAction: (() -> Unit)?,
        onSecondaryAction: (() -> Unit)?,
        payload: FormContent,
        minWidth: MutableFloatState,
        maxWidth: MutableFloatState,
        extra: ActionIcon,
    ) : this(0, payload, minWidth, maxWidth, extra, onAction, onSecondaryAction)

    // Row of the revealed swipe actions; each action is only shown when its callback is set.
    @Composable
    private fun Content(
        dismissAmount: Dp,
    ) {
        // For variant 0, each button reads maxWidth's current value and gets a callback that
        // stores the value it reports into minWidth. Reading floatValue here makes this composable
        // recompose when maxWidth changes.
        if (variant == 0) {
            val form = payload as FormContent
            val minWidthState = minWidth as MutableFloatState
            val maxWidthState = maxWidth as MutableFloatState
            val icon = extra as ActionIcon
            Row {
                if (onAction != null) {
                    MarkChannelButton(
                        form,
                        dismissAmount,
                        maxWidthState.floatValue,
                        { minWidthState.floatValue = it },
                        onAction,
                    )
                }
                if (onSecondaryAction != null) {
                    SecondaryActionButton(
                        icon,
                        dismissAmount,
                        maxWidthState.floatValue,
                        { minWidthState.floatValue = it },
                        onSecondaryAction,
                    )
                }
            }
            // Returning here keeps variant 0 from reaching the casts below, which expect an
            // ExtendedChannel payload.
            return
        }
        val icon = extra as ActionIcon
        val minWidthState = minWidth as MutableFloatState
        val maxWidthState = maxWidth as MutableFloatState
        val channel = payload as ExtendedChannel
        Row {
            if (onAction != null) {
                ActionButton(
                    icon,
                    dismissAmount,
                    maxWidthState.floatValue,
                    { minWidthState.floatValue = it },
                    onAction,
                )
            }
            if (onSecondaryAction != null) {
                val isMuted = channel.isMuted
                ToggleActionButton(
                    isMuted,
                    dismissAmount,
                    maxWidthState.floatValue,
                    { minWidthState.floatValue = it },
                    onSecondaryAction,
                )
            }
        }
    }

    // Shows the plain label while collapsed and the action button once expanded.
    @Composable
    private fun AnimatedContentScope.ActionLabelContent(expanded: Boolean) {
        if (!expanded) {
            // Keyless remember builds the modifier once for this call site, so it keeps the
            // callback captured on first composition.
            val modifier = remember {
                Modifier.padding(Dimens.contentPadding).clickableAction(onSecondaryAction, true)
            }
            app.channel2.U3_2.b(
                text = payload as String,
                modifier = modifier,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body.copy(fontWeight = A1.D_2.v),
            )
        } else {
            val modifier = remember {
                Modifier.padding(horizontal = Dimens.contentPadding).clickableAction(onAction, true)
            }
            LabelButton(
                modifier = modifier,
                text = stringResource(2131886618),
                style = AppTheme.typography.button,
                minWidth = (minWidth as Int?) ?: 0,
                maxWidth = (maxWidth as Int?) ?: 0,
                extra = (extra as Int?) ?: 0,
                onClick = { onAction?.invoke() },
            )
        }
    }

    @Composable
    operator fun invoke(
        scope: Any?,
        value: Any?,
    ) {
        when (variant) {
            // A value of the wrong type for the variant throws ClassCastException.
            0, 1 -> Content(value as Dp)
            else -> (scope as AnimatedContentScope).ActionLabelContent(value as Boolean)
        }
    }
}
