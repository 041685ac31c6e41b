/*
 * Builds a suspend function that turns template folders and an optional search query into the
 * template list's rows. A non-blank query keeps only folders whose title contains it, ignoring
 * case. Each kept folder has its tasks queried from the repository and becomes a row with that
 * task count, preceded by a date header whenever its month or year differs from the previous
 * row's.
 */
package coroutines

import app.model2.Folder
import app.sync.TaskRepository
import app.tasks.ui.DateHeader
import app.tasks.ui.ListItem
import app.tasks.ui.TemplateItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import logging2.AppLogger
import org.joda.time.LocalDate

/** Filters templates by the query and groups them under date headers. */
fun templateListItems(templates: TaskRepository): suspend (List<Folder>, String?) -> ImmutableList<ListItem> = { templateList, query ->
    var visible = templateList
    if (!query.isNullOrBlank()) {
        val matching = ArrayList<Folder>(templateList.size)
        for (i in templateList.indices) {
            val item = templateList[i]
            if (item.title.contains(query, true)) {
                matching.add(item)
            }
        }
        visible = matching
    }
    val items = ArrayList<ListItem>()
    var lastDay: LocalDate? = null
    for (item in visible) {
        val template = item
        var tasks = templates.queryTemplateTasks(template.id)
        val error = tasks.exceptionOrNull()
        if (error != null) {
            AppLogger.error("Failed to get tasks for template " + template.id, error)
            // A failed query is logged and counted as zero tasks, so the getOrThrow below cannot
            // throw.
            tasks = Result.success(emptyList())
        }
        val createdAt = template.createdAt
        val day = createdAt.toLocalDate()
        // A header opens each month ("yyyy MMM"), the lists coming newest first.
        if (lastDay == null || day.year != lastDay.year || day.monthOfYear != lastDay.monthOfYear) {
            items.add(DateHeader(createdAt))
            lastDay = createdAt.toLocalDate()
        }
        items.add(TemplateItem(template, tasks.getOrThrow().size))
    }
    items.toImmutableList()
}
