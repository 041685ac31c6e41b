package filters

import androidx.compose.runtime.Composable
import app.collections.FileIdSet
import app.collections.LooperNameMap
import app.model2.PublicUserProfile
import ws.loops.common.model.Channel

/** The summaries' search row under the name ixvomex.MediaSummaryContent calls it. */
object AppUtils {
    /** The active loop and sender search, which a tap drops ([ActiveFiltersRow]). */
    @Composable
    fun ChannelItem(channel: Channel?, user: PublicUserProfile?, extensions: FileIdSet, names: LooperNameMap, onDismiss: () -> Unit) =
        ActiveFiltersRow(channel, user, extensions, names, onDismiss)
}
