package adminlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channel.UIContact
import app.model2.PublicUserProfile
import listing.ListFilter
import listing.ListSortOrder

/**
 * The admin detail's list: members (public profiles) and join requests (contacts) by name, alphabetical when
 * [sortOrder] is "name", else as given; a click hands the item to [onMemberClick]. [filter] is the channel lists' own.
 */
@Composable
fun AdminMemberList(
    modifier: Modifier, listState: LazyListState, sortOrder: ListSortOrder, filter: ListFilter,
    members: List<*>, onMemberClick: (Any?) -> Unit,
) {
    fun name(member: Any?) = (member as? PublicUserProfile)?.name ?: (member as? UIContact)?.name.orEmpty()
    val shown = if (sortOrder == "name") members.sortedBy(::name) else members
    LazyColumn(modifier, listState) {
        items(shown) { member ->
            Text(name(member), Modifier.fillMaxWidth().clickable { onMemberClick(member) }.padding(16.dp))
        }
    }
}
