package app.avatars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.collections.LooperNameMap
import app.contacts.Contact
import app.theme.AppTheme
import components.AvatarImage
import ws.loops.app.R

/**
 * The first [showNames] of [contacts] side by side, [spacing] apart (a negative spacing overlaps them), each as its
 * avatar (the name a known looper goes by in [names], else the contact's), and how many more there are.
 */
@Composable
fun AvatarRow(spacing: Dp, contacts: List<Contact>, showNames: Int, names: LooperNameMap) {
    Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
        contacts.take(showNames).forEach {
            AvatarImage(size = 32.dp, image = null, isCircular = true, showPlaceholder = true, name = names[it.id] ?: it.name, placeholder = R.drawable.ic_avatar_placeholder)
        }
        if (contacts.size > showNames) Text("+${contacts.size - showNames}", style = AppTheme.typography.buttonStyle)
    }
}
