package ws.loops.app.viewModel.renreTia

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.Notification2
import app.model2.TaskStatus
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The todo summary's store calls (MarkTaskDone, MarkTaskOpen) on a task that the store does not hold (their undo path is tested through the screen). */
class TodoSummaryViewModelTest : SignedInSessionTest() {
    private fun task(id: String) =
        Notification2(id, channel.id, null, null, 1.0, id, "", TaskStatus.Open, null, time, time, null, null, false, listOf(ann.id))

    @Test fun aFailedMarkDoneOrOpenKeepsTheTaskLastMarkedDoneForItsUndo() = runBlocking {
        val store = session.taskRepository()
        store.insertTask(task("call"), false).getOrThrow()
        val model = LauncherViewModelComponent(component, SavedStateHandle())
            .hiltViewModelMap[TodoSummaryViewModel::class.java]!!.get() as TodoSummaryViewModel
        model.markTaskDone(store.getTask("call").getOrThrow())
        // neither throws: each failure is shown and logged, and the kept task stays
        model.markTaskDone(task("gone"))
        model.markTaskOpen(task("gone"))
        assertEquals("call", model.summaryState.value?.id)
        assertEquals(TaskStatus.Done, store.getTask("call").getOrThrow().status)
    }
}
