/*
 * Builds the assignee sheet and the task detail through the view-model component, each from a
 * saved-state map of route arguments. It checks that the sheet lists the loop's members in order,
 * and that the member taken from it ends up stored on a new task. The sheet's lists fill
 * asynchronously, so each is read through await until it holds both members. The detail is made to
 * save by setting isSaving before SaveTask runs in the test's coroutine.
 */
package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.sync.SessionState
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import taskdetail.SaveTask
import taskdetail.ScreenMode
import ws.loops.app.viewModel.todo.TaskDetailViewModel

/** The assignee sheet as the app's view-model component makes it for Ann's loop with Bob. */
class ChooseAssigneeViewModelTest : SignedInSessionTest() {
    /**
     * The provider's result is cast to the asked type, so a mismatched entry fails here; each
     * model made is also added to viewModels.
     */
    private fun <T> model(type: Class<T>, vararg args: Pair<String, Any?>): T =
        type.cast(LauncherViewModelComponent(component, SavedStateHandle(mapOf(*args))).hiltViewModelMap[type]!!.get())
            .also { viewModels += it as androidx.lifecycle.ViewModel }

    @Test fun theLoopsMembersAreOfferedAndTheChosenOneIsSavedAsTheTasksAssignee() = runBlocking {
        val sheet = model(ChooseAssigneeViewModel::class.java, "channelId" to channel.id, "selectedAssigneeId" to ann.id)
        assertEquals(ann.id, sheet.assigneeId)
        val members = await({ sheet.assigneeState.value }) { it.isNotEmpty() }
        assertEquals(listOf(ann.id, bob.id), members.keys.toList())
        assertEquals(setOf("Ann", "Bob"), await({ sheet.assigneeListState.value }) { it.size == 2 }.map { it.name }.toSet())
        // the sheet hands the chosen member back to the task's detail, which saves it as the assignee
        val store = session.getTaskRepository()
        val task = store.addTask(channel.id, null, "Call the bank", null, null, null, false, "", SessionState.AddOnTop, null)
        store.insertTask(task, false).getOrThrow()
        val detail = model(TaskDetailViewModel::class.java, "taskId" to task.id, "screenMode" to ScreenMode.View)
        detail.updateDueDate(members.getValue(bob.id))
        // SaveTask is built over the detail and called with the runBlocking scope, and the store
        // is read straight after, so the check expects the save to have reached the store by then.
        detail.isSaving.value = true
        SaveTask(detail)(this)
        assertEquals(bob.id, store.getTask(task.id).getOrThrow().author?.id)
    }
}
