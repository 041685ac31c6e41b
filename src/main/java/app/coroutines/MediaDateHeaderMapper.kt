/*
 * Turns attachments into grid items in input order and puts a date header before each run of
 * attachments that share a date. The result is returned as a set.
 */
package app.coroutines

import app.attachments.MediaUtils
import app.channel.MediaGridItem
import app.channel.MediaType3
import app.model2.FileAttachment
import app.realm.interop.MiscUtils
import com.bumptech.glide.d_2
import org.joda.time.LocalDate
import ws.loops.app.viewModel.MediaViewModel

internal suspend fun mediaDateHeaderMapper(model: MediaViewModel, items: List<FileAttachment>): Set<MediaGridItem> {
    val result = mutableListOf<MediaGridItem>()
    // Holds the date of the last header, not of the last item.
    var lastDate: LocalDate? = null
    items.forEach { attachment ->
        val currentDate = attachment.dateTime.toLocalDate()
        // a header is inserted whenever the date differs from the previous item's date
        if (currentDate.i() != lastDate?.i() || currentDate.k() != lastDate?.k()) {
            // Because only a change of date adds a header, input that is not grouped by date gets
            // repeated headers: for dates A, B, A, a header is added before B and again before the
            // second A.
            lastDate = currentDate
            result.add(
                MediaGridItem(
                    type = MediaType3.DATE_HEADER,
                    id = MiscUtils.randomUuidString("toString(...)"),
                    extension = null,
                    hash = "",
                    date = attachment.dateTime,
                    width = null,
                    offsetX = null
                )
            )
        }
        result.add(MediaUtils.buildAttachmentMessage(attachment, null, model.fileContentProvider))
    }
    return d_2.X0(result)
}
