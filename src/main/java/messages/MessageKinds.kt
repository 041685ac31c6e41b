package messages

import androidx.compose.runtime.Composable
import app.collections.FileIdSet
import summary.FilesSummaryHeader

/** The summaries' parts under the names the media summary's content (ixvomex.MediaSummaryContent) calls them. */
object MessageKinds {
    /** The top bar: back, and the title or the selection's count (summary.FilesSummaryHeader). */
    @Composable
    fun SelectionTopBar(selectedIds: FileIdSet, titleRes: Int, onBack: () -> Unit) = FilesSummaryHeader(selectedIds, titleRes, onBack)
}
