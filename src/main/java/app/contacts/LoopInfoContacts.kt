/*
 * Helpers for showing contacts. One picks a display name by falling back from the tag map's name
 * to the profile's own name and then to the phone number. The other draws a small clickable chip
 * with an icon beside a label.
 */
package app.contacts

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import app.collections.LooperNameMap
import app.model2.PublicUserProfile
import app.theme.AppTheme
import app.theme.Dimens

/** A contact's name as a list shows it: the name [tagMap] knows them by, else their own, else their phone number. */
@Suppress("UNUSED_PARAMETER")
fun contactDisplayName(contact: PublicUserProfile, context: Context, tagMap: LooperNameMap, withPhone: Boolean): String =
    tagMap[contact.id]?.takeIf { it.isNotBlank() } ?: contact.name.ifBlank { contact.phoneNumber }

/** A small button: [icon] and [label]. */
@Composable
fun ActionChip(icon: ImageVector, label: String, onClick: () -> Unit) {
    // The clip comes before clickable, so the ripple stays inside the chip's shape. The padding
    // comes after clickable, so the whole padded area responds to touch.
    Row(
        Modifier.clip(Dimens.chipShape).clickable(onClick = onClick).padding(Dimens.chipPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceXs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services announce only the label text next
        // to the icon.
        Icon(icon, contentDescription = null, tint = AppTheme.colors.icon)
        Text(label, color = AppTheme.colors.text.primary, style = AppTheme.typography.label)
    }
}
