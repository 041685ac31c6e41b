package ws.loops.app.viewModel

import app.model2.Attachment
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import org.joda.time.LocalDate

/** The attachments by the day they were made on, in their own order (the media queries' newest first). */
fun List<Attachment>.groupByDate(): ImmutableMap<LocalDate, List<Attachment>> =
    groupBy { it.createdAt.toLocalDate() }.toImmutableMap()
