/*
 * Draws a short row of member avatars, passing each member's display name to the shared avatar
 * component with no image, so every avatar falls back to the loop placeholder.
 */
package app.avatars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.chat.ContactDirectory
import app.chat.MemberList
import app.names.displayName
import ws.loops.app.R

/** The first five members' pictures (their placeholder with the name's initial; this plain form draws no image). */
@Composable
fun MembersPreview(members: MemberList, contacts: ContactDirectory) {
    val context = LocalContext.current
    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // take(5) caps the row at five avatars. Fewer members draw fewer avatars, and an empty
        // list draws an empty row.
        for (member in members.take(5)) {
            components.AvatarImage(size = 24.dp, image = null, isCircular = true, showPlaceholder = true,
                name = member.displayName(context, contacts, true), placeholder = R.drawable.loop_avatar_placeholder)
        }
    }
}
