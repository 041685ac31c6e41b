package ws.loops.app.viewModel

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.Notification2
import app.model2.TaskStatus
import app.navigation.TaskDetailDestination
import app.navigation2.NavigateWithResult
import app.navigation2.NavigationManager
import app.sync.SessionState
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import taskdetail.ScreenMode

/** The todo screen's view model as the app's view-model component makes it, over Ann's channel with Bob. */
class TodoViewModelTest : SignedInSessionTest() {
    @Test fun aTaskOpenedInTheSheetAndCheckedMovesToTheDoneSectionAndClosesTheSheet() = runBlocking {
        val store = session.getTaskRepository()
        val handle = SavedStateHandle(mapOf("channelId" to channel.id))
        val todo = LauncherViewModelComponent(component, handle).hiltViewModelMap[TodoViewModel::class.java]!!.get() as TodoViewModel
        viewModels += todo
        // a new task of the channel, stored as the sheet saves it, is listed in the open section
        val new = store.createTask(channel.id, title = "Pay the rent", sessionState = SessionState.AddOnTop)
        store.saveTask(new, true).getOrThrow()
        val open = await({ todo.tasksState.value }) { it?.openTasks?.size == 1 }!!.openTasks!!.single()
        assertEquals("Pay the rent", open.getTitle())
        // a task without sub-items opens in the sheet
        todo.onTaskClicked(open, 0)
        await({ handle.get<Notification2>("SELECTED_TASK") }) { it?.id == new.id }
        assertEquals(listOf(new.id, 0, true), listOf(handle.get<String>("SELECTED_TASK_ID"), handle.get<Int>("SELECTED_TASK_INDEX"),
            handle.get<Boolean>("IS_BOTTOM_SHEET_VISIBLE")))
        // checked, it is stored done, moves to the done section, and the open sheet closes
        todo.onTaskToggled(open)
        val sections = await({ todo.tasksState.value }) { it?.closedTasks?.size == 1 }!!
        assertEquals(listOf(emptyList(), listOf(new.id)), listOf(sections.openTasks!!.map { it.id }, sections.closedTasks!!.map { it.id }))
        assertEquals(TaskStatus.Done, store.getTask(new.id).getOrThrow().status)
        // the sheet closes once the store's answer is in (the list may show the done task first)
        await({ handle.get<Boolean>("IS_BOTTOM_SHEET_VISIBLE") }) { it == false }
        assertEquals(null, handle.get<String>("SELECTED_TASK_ID"))
        // checked again, it is open again
        todo.onTaskToggled(sections.closedTasks!!.single())
        assertEquals(listOf(new.id), await({ todo.tasksState.value }) { it?.openTasks?.size == 1 }!!.openTasks!!.map { it.id })
    }

    @Test fun aTaskNamedInTheScreensArgumentsOpensInTheSheetOnArrival() = runBlocking {
        val store = session.getTaskRepository()
        val task = store.createTask(channel.id, title = "Call Bob", sessionState = SessionState.AddOnTop)
        store.saveTask(task, true).getOrThrow()
        val handle = SavedStateHandle(mapOf("channelId" to channel.id, "highlightTaskId" to task.id))
        viewModels += LauncherViewModelComponent(component, handle).hiltViewModelMap[TodoViewModel::class.java]!!.get()
        assertEquals("Call Bob", await({ handle.get<Notification2>("SELECTED_TASK") }) { it?.id == task.id }!!.getTitle())
        assertEquals(listOf(task.id, null, true), listOf(handle.get<String>("SELECTED_TASK_ID"), handle.get<Int>("SELECTED_TASK_INDEX"),
            handle.get<Boolean>("IS_BOTTOM_SHEET_VISIBLE")))
    }
    @Test fun aTaskWithASubItemClickedOpensInTheTaskDetail() = runBlocking {
        val store = session.getTaskRepository()
        val task = store.createTask(channel.id, title = "Move house", sessionState = SessionState.AddOnTop)
        store.saveTask(task, true).getOrThrow()
        store.saveTask(store.addTask(channel.id, null, "Pack books", task.id, null, null, false, "", SessionState.AddOnBottom, null), true).getOrThrow()
        val handle = SavedStateHandle(mapOf("channelId" to channel.id))
        val todo = LauncherViewModelComponent(component, handle).hiltViewModelMap[TodoViewModel::class.java]!!.get() as TodoViewModel
        viewModels += todo
        todo.onTaskClicked(task, 0)
        val navigator = component.navigationManagerProvider.get() as NavigationManager
        val label = await { (navigator.commands.tryReceive().getOrNull() as? NavigateWithResult)?.direction?.label }
        assertEquals(TaskDetailDestination.buildRoute(task.id, null, ScreenMode.View).label, label)
        // the sheet stays closed
        assertEquals(false, handle.get<Boolean>("IS_BOTTOM_SHEET_VISIBLE"))
    }
}
