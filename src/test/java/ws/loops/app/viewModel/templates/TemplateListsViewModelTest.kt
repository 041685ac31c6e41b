package ws.loops.app.viewModel.templates

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.Folder
import app.model2.Notification2
import app.model2.TaskStatus
import app.tasks.ui.DateHeader
import app.tasks.ui.ListItem
import app.tasks.ui.TemplateItem
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The template lists as the app's view-model component makes them, over Ann's stored templates. */
class TemplateListsViewModelTest : SignedInSessionTest() {
    private val templates get() = session.getTimelineProvider()

    private fun listsModel(handle: SavedStateHandle) = LauncherViewModelComponent(component, handle)
        .hiltViewModelMap[TemplateListsViewModel::class.java]!!.get() as TemplateListsViewModel

    /** The list once it shows [count] rows (the realm's changes reach the view model's scope on the main looper). */
    private fun TemplateListsViewModel.rows(count: Int): List<ListItem> {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            filteredLists!!.value?.takeIf { it.size == count }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the list never showed $count rows: ${filteredLists!!.value}")
    }

    private fun shown(row: ListItem): Any = when (row) {
        is DateHeader -> row.createdAt.millis
        is TemplateItem -> "${row.template.title}: ${row.tasksCount}"
    }

    private fun step(id: String, title: String) =
        Notification2(id, "c0", null, null, 1.0, title, "", TaskStatus.Open, null, time, time, null, null, false, emptyList())

    @Test fun storedTemplatesAreListedUnderTheirMonthAndFilteredByTheQuery() = runBlocking {
        val january = DateTime(2024, 1, 15, 9, 0)
        templates.getStore().resolveFirstItem(Folder("old", "Old weekly", january, january, listOf(ann.id)), null).getOrThrow()
        val weekly = templates.createTask(title = "Weekly review", subtasks = listOf(step("a", "Plan"), step("b", "Check"))).getOrThrow()
        val handle = SavedStateHandle()
        val model = listsModel(handle)
        // newest first; a header for each month
        assertEquals(listOf(weekly.createdAt.millis, "Weekly review: 2", january.millis, "Old weekly: 0"), model.rows(4).map(::shown))
        // the stored query keeps the templates whose title holds it, whatever its case
        handle["SEARCH_QUERY"] = "OLD"
        assertEquals(listOf(january.millis, "Old weekly: 0"), model.rows(2).map(::shown))
    }
}
