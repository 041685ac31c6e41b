/*
 * Draws a tappable, rounded, translucent dark row with an icon and a "retry" label that calls
 * onFileUploadRetry when tapped.
 */
package app.chat.input

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.HorizontalSpacer
import theme.AppTheme
import theme.Dimens

/**
 * Used as the row height.
 */
val retryIconSize = 40.dp

@Composable
fun UploadRetryError(
    onFileUploadRetry: () -> Unit,
) {
    // Rebuilt when the callback changes, because clickable holds onto it.
    val modifier = remember(onFileUploadRetry) {
        // Clip comes before clickable so the ripple stays in the rounded shape; padding comes last
        // so it sits inside the tappable area.
        Dimens.fillWidthModifier
            .height(retryIconSize)
            .background(Color.Black.copy(alpha = 0.4f), Dimens.roundedShape)
            .clip(Dimens.roundedShape)
            .clickable(onClick = onFileUploadRetry)
            .padding(horizontal = Dimens.rowHorizontalPadding, vertical = Dimens.rowVerticalPadding)
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description; the text beside it serves as the label.
        Icon(painterResource(R.drawable.ic_upload_retry), contentDescription = null, tint = Color.White)
        HorizontalSpacer()
        Text(stringResource(R.string.retry), color = Color.White, style = AppTheme.typography.label)
    }
}
