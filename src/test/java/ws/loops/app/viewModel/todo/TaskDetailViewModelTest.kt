/*
 * Drives the task detail view model over tasks made with the session's task repository in the test
 * channel. It covers saving an assignee and due date and then finding the task under the DueSoon
 * category, saving a task deleted in the meantime, checking a sub item and then the task itself,
 * and adding two sub items in a row. Each test builds a task with addTask, stores it with
 * insertTask, and makes the detail model with taskId and ScreenMode.View in the SavedStateHandle.
 * Asynchronous results are polled by idling the main looper or through the base class's await.
 */
package ws.loops.app.viewModel.todo

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.auth.DateUtils
import app.messaging2.SignedInSessionTest
import app.navigation2.NavigationManager
import app.commands.PopBackStackCommand
import app.sync.SessionState
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import taskdetail.SaveTask
import taskdetail.ScreenMode
import todocategory.CategoryState
import ws.loops.app.viewModel.TodoCategoryViewModel

/** A task's detail as the app's view-model component makes it, over a task of Ann's channel with Bob. */
class TaskDetailViewModelTest : SignedInSessionTest() {
    /**
     * Looks the provider up by class; a class missing from the map throws at the !!, and cast
     * checks the type.
     */
    private fun <T> LauncherViewModelComponent.model(type: Class<T>): T = type.cast(hiltViewModelMap[type]!!.get())

    @Test fun aTaskGivenAnAssigneeAndADueDateIsSavedAndListedUnderItsCategory() = runBlocking {
        val store = session.getTaskRepository()
        // addTask only builds the task; the next line stores it, so the view model can load it by
        // id.
        val task = store.addTask(channel.id, null, "Call the bank", null, null, null, false, "", SessionState.AddOnTop, null)
        store.insertTask(task, false).getOrThrow()
        val handle = SavedStateHandle(mapOf("taskId" to task.id, "selectedSubItemId" to null, "screenMode" to ScreenMode.View))
        val detail = LauncherViewModelComponent(component, handle).model(TaskDetailViewModel::class.java)
        // Given Bob's profile; the assert below expects Bob as the saved task's author.
        detail.updateDueDate(profile(bob))
        val now = DateUtils.now()
        // Halfway between now and the next midnight, so the time is later than now and still on
        // today's date: for example, now at 20:00 gives 22:00.
        val due = DateTime((now.millis + now.plusDays(1).withTimeAtStartOfDay().millis) / 2)
        detail.applyResult(ui.DueDateResult(due, timeSelected = true))
        // the screen's save action: saving is flagged, then the task is written (and announced in its channel)
        detail.isSaving.value = true
        SaveTask(detail)(this)
        val saved = store.getTask(task.id).getOrThrow()
        // Checks four things in one comparison: the author, readAt holding the due instant, pinned
        // set to true, and saving finished.
        assertEquals(listOf(bob.id, due.millis, true, false), listOf(saved.author?.id, saved.readAt?.millis, saved.pinned, detail.isSaving.value))
        val category = LauncherViewModelComponent(component, SavedStateHandle(mapOf("category" to CategoryState.DueSoon)))
            .model(TodoCategoryViewModel::class.java)
        val end = System.currentTimeMillis() + 20_000
        // The category fills asynchronously, so the loop idles the main looper until a task
        // appears or twenty seconds pass.
        while (System.currentTimeMillis() < end && category.itemsFlow.value.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Call the bank"), category.itemsFlow.value.map { it.getTitle() })
    }

    @Test fun aSaveOfATaskDeletedMeanwhileFailsAndKeepsTheEditPending() = runBlocking {
        val store = session.getTaskRepository()
        val task = store.addTask(channel.id, null, "Call the bank", null, null, null, false, "", SessionState.AddOnTop, null)
        store.insertTask(task, false).getOrThrow()
        val detail = LauncherViewModelComponent(component, SavedStateHandle(mapOf("taskId" to task.id, "screenMode" to ScreenMode.View)))
            .model(TaskDetailViewModel::class.java)
        detail.updateDueDate(profile(bob))
        // Deleted after the model has loaded it, so the save targets a task the store no longer
        // holds.
        store.deleteTask(task.id, false).getOrThrow()
        detail.isSaving.value = true
        SaveTask(detail)(this)
        // saving ends, but the edit stays marked as not yet saved
        assertFalse(detail.isSaving.value)
        assertTrue(detail.refreshTrigger.value)
    }
    @Test fun aCheckedSubItemIsStoredDoneAndClosesTheSheetWhileTheCheckedTaskIsStoredDoneAndLeavesTheScreen() = runBlocking {
        val store = session.getTaskRepository()
        val task = store.addTask(channel.id, null, "Move house", null, null, null, false, "", SessionState.AddOnTop, null)
        store.insertTask(task, false).getOrThrow()
        val sub = store.addTask(channel.id, null, "Pack books", task.id, null, null, false, "", SessionState.AddOnBottom, null)
        store.insertTask(sub, false).getOrThrow()
        val detail = LauncherViewModelComponent(component, SavedStateHandle(mapOf("taskId" to task.id, "screenMode" to ScreenMode.View)))
            .model(TaskDetailViewModel::class.java)
        // Added to viewModels like the models made by the other helpers in these tests.
        viewModels += detail
        // The new sub item starts in the open list.
        assertEquals(listOf(sub.id), detail.taskLists.value.openTasks!!.map { it.id })
        // the sub item opened in the sheet and checked: stored done, the sheet closes, it moves to the done list
        detail.openSubItem(sub)
        detail.toggleSubItemComplete(sub)
        await({ detail.taskLists.value.closedTasks?.map { it.id } }) { it == listOf(sub.id) }
        // In order: the sub item is stored done, the sheet is hidden, and no sub item is selected.
        assertEquals(listOf(true, false, null), listOf(store.getTask(sub.id).getOrThrow().isDone(), detail.bottomSheetVisible.value, detail.selectedSubItem.value))
        // the task itself checked: stored done, and the screen closes
        val navigator = component.navigationManagerProvider.get() as NavigationManager
        // Drains any earlier commands so that only one sent after toggleComplete can satisfy the
        // wait below.
        while (navigator.commands.tryReceive().isSuccess) Unit
        detail.toggleComplete(detail.taskState.value)
        // await returns the first non-null command, which must be a back-stack pop.
        assertTrue(await { navigator.commands.tryReceive().getOrNull() } is PopBackStackCommand)
        assertTrue(store.getTask(task.id).getOrThrow().isDone())
    }

    @Test fun aSubItemAddedOnTheScreenIsIndexedAfterTheOneAddedBefore() = runBlocking {
        val store = session.getTaskRepository()
        val task = store.addTask(channel.id, null, "Move house", null, null, null, false, "", SessionState.AddOnTop, null)
        store.insertTask(task, false).getOrThrow()
        val detail = LauncherViewModelComponent(component, SavedStateHandle(mapOf("taskId" to task.id, "screenMode" to ScreenMode.View)))
            .model(TaskDetailViewModel::class.java)
        viewModels += detail
        detail.addSubtask()
        // Waits for the first sub item to be listed before adding the second, so the second is
        // indexed after it.
        await({ detail.taskLists.value.openTasks?.size }) { it == 1 }
        detail.addSubtask()
        val (first, second) = await({ detail.taskLists.value.openTasks.orEmpty() }) { it.size == 2 }
        // The message shows both progress values if the order check fails.
        assertTrue("${first.progress} < ${second.progress}", first.progress < second.progress)
    }
}
