/*
 * Tests the template detail view model over templates stored through the session's timeline
 * provider. It covers opening a stored template and renaming it, the sort index given to a moved
 * task, a lone task's index, a new template with nothing stored, saving a typed title together
 * with the first task, and a drag stored between new neighbours. Tasks are stored with chosen
 * progress indexes. Models come from detail(), with a templateId argument only for a stored
 * template. Asynchronous updates are awaited either by idling the main looper or through the base
 * class's await.
 */
package ws.loops.app.viewModel.templates

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.Folder
import app.model2.Notification2
import app.model2.TaskStatus
import app.templates.detail.ScreenMode
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A template's detail as the app's view-model component makes it, over Ann's stored template. */
class TemplateDetailViewModelTest : SignedInSessionTest() {
    /**
     * A getter, so the provider is read from the session on each use.
     */
    private val templates get() = session.getTimelineProvider()

    /**
     * The arguments become SavedStateHandle entries, and the model is added to viewModels.
     */
    private fun detail(vararg args: Pair<String, Any?>) = LauncherViewModelComponent(component, SavedStateHandle(mapOf(*args)))
        .hiltViewModelMap[TemplateDetailViewModel::class.java]!!.get().also { viewModels += it } as TemplateDetailViewModel

    /**
     * The index argument is the task's position value, which the drag test later reads back as
     * progress.
     */
    private fun step(id: String, title: String, index: Double) =
        Notification2(id, "c0", null, null, index, title, "", TaskStatus.Open, null, time, time, null, null, false, emptyList())

    @Test fun aStoredTemplateOpensWithItsTasksAndItsTitleIsEdited() = runBlocking {
        val weekly = templates.createTask(title = "Weekly", subtasks = listOf(step("a", "Plan", 1.0), step("b", "Check", 2.0))).getOrThrow()
        val model = detail("templateId" to weekly.id)
        // Read right after construction: a templateId present in the handle gives Edit mode.
        assertEquals(ScreenMode.Edit, model.mode!!.value)
        assertEquals("Weekly", model.title!!.value)
        // Compared as a set, so this test does not depend on the order of the tasks.
        assertEquals(setOf("Plan", "Check"), model.items!!.value!!.map { it.getTitle() }.toSet())
        model.renameTemplate("Weekly review").getOrThrow()
        // Lets the title update posted to the main looper arrive before the title is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Weekly review", model.title!!.value)
        // The Folder returned by the store's markRead carries the stored title, showing the rename
        // was written and not only shown.
        assertEquals("Weekly review", (templates.getStore().markRead(weekly.id).getOrThrow() as Folder).title)
    }

    @Test fun aMovedTaskTakesItsPlaceBetweenItsNeighbours() = runBlocking {
        val template = templates.createTask(title = "Weekly").getOrThrow()
        // Stored indexes 2, 4 and 10, so the neighbour arithmetic below uses round numbers.
        for ((id, index) in listOf("a" to 2.0, "b" to 4.0, "c" to 10.0)) {
            templates.getTemplateStore().resolveFirstItem(
                Notification2(id, "", template.id, null, index, id, "", TaskStatus.Open, null, time, time, null, null, false, listOf(ann.id)),
                null).getOrThrow()
        }
        val model = detail("templateId" to template.id)
        assertEquals(listOf("a", "b", "c"), model.items!!.value!!.map { it.id })
        // first: half the next one's index; last: a million after the one before; between: the mean of its neighbours
        assertEquals(listOf(2.0, 6.0, 1_000_004.0), (0..2).map { model.calculateSortOrder(it) })
    }

    @Test fun aLoneTaskKeepsItsOwnPlace() = runBlocking {
        val template = templates.createTask(title = "Weekly").getOrThrow()
        templates.getTemplateStore().resolveFirstItem(
            Notification2("a", "", template.id, null, 2.0, "a", "", TaskStatus.Open, null, time, time, null, null, false, listOf(ann.id)),
            null).getOrThrow()
        val model = detail("templateId" to template.id)
        assertEquals(listOf("a"), model.items!!.value!!.map { it.id })
        // With no neighbours, position 0 keeps the task's own 2.0; the delta 0.0 asks for exact
        // equality.
        assertEquals(2.0, model.calculateSortOrder(0), 0.0)
    }

    @Test fun aNewTemplateHasNothingStoredToRename() = runBlocking {
        val model = detail()
        assertEquals(ScreenMode.Add, model.mode!!.value)
        assertEquals("", model.title!!.value)
        // With no templateId there is no stored template, so the rename returns a failure and
        // stores nothing.
        assertTrue(model.renameTemplate("Weekly").isFailure)
        assertTrue(templates.observeTemplates(null).first().isEmpty())
    }

    @Test fun aNewTemplatesTypedTitleIsUnsavedUntilItsFirstTaskStoresBoth() = runBlocking {
        val model = detail()
        model.onTitleChanged("Onboarding")
        shadowOf(Looper.getMainLooper()).idle()
        // The title is typed but not stored, so the change counts as unsaved.
        assertTrue(model.hasUnsavedChanges.value)
        // provideNewTask's task, given a title, is added; storing it also stores the template with
        // the typed title.
        model.onTaskAdded(model.provideNewTask().copy(title = "Sign the contract"))
        await({ model.items.value }) { !it.isNullOrEmpty() }
        assertEquals(listOf("Onboarding"), templates.observeTemplates(null).first().map { it.title })
        assertEquals(listOf("Sign the contract"), model.items.value!!.map { it.getTitle() })
        // Lets the state change posted after the save reach the main looper before
        // hasUnsavedChanges is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(model.hasUnsavedChanges.value)
    }

    @Test fun aDraggedTaskIsStoredBetweenItsNewNeighbours() = runBlocking {
        val template = templates.createTask(title = "Weekly").getOrThrow()
        for ((id, index) in listOf("a" to 2.0, "b" to 4.0, "c" to 10.0)) {
            templates.getTemplateStore().resolveFirstItem(
                Notification2(id, "", template.id, null, index, id, "", TaskStatus.Open, null, time, time, null, null, false, listOf(ann.id)),
                null).getOrThrow()
        }
        val model = detail("templateId" to template.id)
        // the view model reads the tasks again in the background once made (LoadTemplateLambda): a drag before that read
        // ends would be read over
        val loaded = model.items.value
        // Waits until the background reload replaces the list, comparing by identity; after twenty
        // seconds the test goes on anyway.
        val loading = System.currentTimeMillis() + 20_000
        while (model.items.value === loaded && System.currentTimeMillis() < loading) Thread.sleep(10)
        // "a" passes "b": shown second, stored between "b" and "c"
        model.onTaskDrag(0, 1)
        assertEquals(listOf("b", "a", "c"), model.items.value!!.map { it.id })
        // The task at position 1 is stored at the mean of its new neighbours, (4.0 + 10.0) / 2 =
        // 7.0.
        model.onTaskDragEnd(1)
        await({ templates.queryTemplateTasks(template.id).getOrThrow().map { it.id } }) { it == listOf("b", "a", "c") }
        assertEquals(listOf(4.0, 7.0, 10.0), templates.queryTemplateTasks(template.id).getOrThrow().map { it.progress })
    }
}
