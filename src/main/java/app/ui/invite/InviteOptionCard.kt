/*
 * Lays out one invite option as a bordered card that stacks its picture, title, description and
 * button from top to bottom.
 */
package app.ui.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.Dimens

/** One way to invite workmates: its picture, [title], [description] and a button labelled [buttonText]. */
@Composable
fun InviteOptionCard(title: String, description: String, iconRes: Int, buttonText: String, onClick: () -> Unit) {
    // The border comes before the padding, so the card's edge spans the full width and the content
    // sits spacingMd inside it.
    Column(
        Modifier.fillMaxWidth().border(1.dp, AppTheme.colors.border.primary, Dimens.cardShape).padding(Dimens.spacingMd)
    ) {
        // The picture has no content description; the title text below it names the option.
        Image(painterResource(iconRes), contentDescription = null)
        Text(title, color = AppTheme.colors.text.primary, style = AppTheme.typography.title)
        Text(description, color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
        // Top padding keeps the button apart from the description above it.
        Button(onClick = onClick, modifier = Modifier.padding(top = Dimens.spacingSm)) { Text(buttonText) }
    }
}
