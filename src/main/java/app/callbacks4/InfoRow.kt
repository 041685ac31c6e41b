/*
 * Shows a value with a trailing icon on one row and a centered label under it. Below that, up to
 * two optional action entries both report through the same onAction.
 */
package app.callbacks4

import A1.D_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import app.components.IconWithLabel
import app.text.LabelText
import app.text.ValueText
import app.theme.ThemeTokens2
import app.ui5.SpacerStartPadding

@Composable
fun InfoRow(rowModifier: Modifier, label: String, showFirstAction: Boolean,
            onAction: ((Boolean) -> Unit)?,
            showSecondAction: Boolean, value: String,
            iconModifier: Modifier) {
    Column {
        Row(modifier = rowModifier) {
            // weight gives the value text the width left over after the icon, and remember keeps
            // the same modifier across recompositions.
            val valueModifier = remember { Modifier.weight(1f) }
            ValueText(text = value, modifier = valueModifier,
                style = ThemeTokens2.typography.bodySmall.copy(fontWeight = D_2.w))
            Icon(imageVector = ImageVector.vectorResource(id = 2131231430), contentDescription = "",
                modifier = iconModifier, tint = ThemeTokens2.colorScheme.onSurface)
        }
        LabelText(text = label, style = ThemeTokens2.typography.bodyMedium.copy(textAlign = TextAlign.Center))
        if (showFirstAction) {
            SpacerStartPadding()
            // The first action reports true. The lambda is remembered per onAction, so it is
            // rebuilt only when that callback changes, and a null onAction makes the click do
            // nothing.
            IconWithLabel(
                id = R.drawable.ic_switch_video_24dp,
                labelResId = R.string.video_chat,
                onAction = remember(onAction) { { onAction?.invoke(true) } }
            )
        }
        if (showSecondAction) {
            SpacerStartPadding()
            // The second action reports false, so callers tell the two apart only by the flag.
            IconWithLabel(
                id = R.drawable.ic_voice_chat_24dp,
                labelResId = R.string.voice_chat,
                onAction = remember(onAction) { { onAction?.invoke(false) } }
            )
        }
    }
}
