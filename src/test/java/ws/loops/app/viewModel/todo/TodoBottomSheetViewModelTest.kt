package ws.loops.app.viewModel.todo

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.Notification2
import app.model2.TaskStatus
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.DueDateResult

/** The todo sheet as the app's view-model component makes it, editing a new task of Ann's channel with Bob. */
class TodoBottomSheetViewModelTest : SignedInSessionTest() {
    @Test fun theSelectedTaskTakesTheChosenAssigneeAndDueDate() = runBlocking {
        val handle = SavedStateHandle()
        val sheet = LauncherViewModelComponent(component, handle)
            .hiltViewModelMap[TodoBottomSheetViewModel::class.java]!!.get() as TodoBottomSheetViewModel
        val task = session.getTaskRepository().addTask(channel.id, null, "Call the bank", null, null, null, false, "",
            app.sync.SessionState.AddOnTop, null)
        sheet.selectTask(task)
        sheet.updateTaskDate(profile(bob))
        val due = DateTime(2030, 3, 4, 15, 30)
        sheet.applyResult(DueDateResult(due, timeSelected = true))
        val edited = handle.get<Notification2>(TodoBottomSheetViewModel.SELECTED_TASK_KEY)!!
        assertEquals(listOf("Call the bank", bob.id, due, true, TaskStatus.Open),
            listOf(edited.getTitle(), edited.author?.id, edited.readAt, edited.pinned, edited.status))
    }
}
