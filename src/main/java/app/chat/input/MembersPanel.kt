/*
 * Renders pending channel members in a lazily laid out column, one PendingMemberRow per member,
 * and passes the share and cancel-invite callbacks through to each row.
 */
package app.chat.input

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.collections.LooperNameMap
import app.model2.PublicUserProfile
import app.ui.screens2.ScreenComposables

val avatarSize = 64f

// Lists the members that are still pending; draws nothing if there are none.
@Composable
fun MembersList(
    channelMembers: List<PublicUserProfile>,
    knownLoopersNameMap: LooperNameMap,
    onShareClick: (PublicUserProfile) -> Unit,
    onCancelInviteClick: (PublicUserProfile) -> Unit,
) {
    val context = LocalContext.current
    // The filter reruns only when a different channelMembers list arrives; for example, three
    // members with one pending give a one-item list.
    val list = remember(channelMembers) { channelMembers.filter(ScreenComposables::isPending) }
    if (list.isEmpty()) return
    // The builder lambda is remembered, so LazyColumn gets the same content instance until the
    // name map, list, context or either callback changes.
    val content: LazyListScope.() -> Unit = remember(knownLoopersNameMap, list, context, onShareClick, onCancelInviteClick) {
        {
            items(list) { member ->
                PendingMemberRow(
                    member,
                    knownLoopersNameMap,
                    context,
                    onShareClick,
                    onCancelInviteClick,
                )
            }
        }
    }
    LazyColumn(content = content)
}
