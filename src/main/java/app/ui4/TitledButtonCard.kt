package app.ui4

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The card's button form, as the join company step calls it: [text] on a button of [containerColor] with a
 * [borderColor] outline; while [isLoading] it shows a spinner instead and takes no click.
 */
@Composable
fun TitledCard(
    modifier: Modifier = Modifier,
    text: String,
    containerColor: Color = AppTheme.colors.primary,
    borderColor: Color = containerColor,
    contentColor: Color = AppTheme.colors.text.inverted,
    textStyle: TextStyle = AppTheme.typography.buttonStyle,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !isLoading,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
        border = BorderStroke(1.dp, borderColor),
        contentPadding = contentPadding,
    ) {
        if (isLoading) CircularProgressIndicator(Modifier.size(16.dp)) else Text(text, style = textStyle)
    }
}
