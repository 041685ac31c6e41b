package ws.loops.app.viewModel.todo

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import app.auth.DateUtils
import app.coroutines.MarkTodoDoneTask
import app.messaging2.SignedInSessionTest
import app.model2.Notification2
import app.model2.TaskStatus
import app.sync.SessionState
import app.theme.LauncherViewModelComponent
import com.ramcosta.composedestinations.result.NavResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import app.model2.MessageType
import todocategory.CategoryState
import ui.DueDateResult
import ui.ResultHandler
import ui.SelectedTaskTextUpdater
import ws.loops.app.viewModel.TodoCategoryViewModel

/** The todo sheet as the app's view-model component makes it, adding a task to Ann's channel with Bob. */
class TodoBottomSheetViewModelTest : SignedInSessionTest() {
    private fun <T> LauncherViewModelComponent.model(type: Class<T>): T = type.cast(hiltViewModelMap[type]!!.get())

    @Test fun aNewTaskTitledAssignedAndDueInTheSheetIsStoredListedUnderItsCategoryAndLeavesItWhenDone() = runBlocking {
        val store = session.getTaskRepository()
        val handle = SavedStateHandle()
        val sheet = LauncherViewModelComponent(component, handle).model(TodoBottomSheetViewModel::class.java)
        // with nothing selected, a typed title stays in its field and a chosen assignee selects nothing
        val titleField = mutableStateOf(TextFieldValue(""))
        SelectedTaskTextUpdater(sheet, titleField, 0)(TextFieldValue("Pay"))
        ResultHandler(sheet, 1)(NavResult.Value(profile(bob)))
        assertEquals(listOf("Pay", null), listOf(titleField.value.text, handle.get<Notification2>(TodoBottomSheetViewModel.SELECTED_TASK_KEY)))
        // the sheet's add mode selects a new task as the list's provider makes it: untitled, on top, not yet stored
        val new = store.createTask(channel.id, title = "", sessionState = SessionState.AddOnTop)
        sheet.selectTask(new)
        // the title field's job writes the typed title onto the selected task
        SelectedTaskTextUpdater(sheet, titleField, 0)(TextFieldValue("Pay the rent"))
        // the assignee sheet's and the date picker's results, as the sheet's result handlers receive them
        ResultHandler(sheet, 1)(NavResult.Value(profile(bob)))
        val now = DateUtils.now()
        val due = DateTime((now.millis + now.plusDays(1).withTimeAtStartOfDay().millis) / 2)
        ResultHandler(sheet, 0)(NavResult.Value(DueDateResult(due, timeSelected = true)))
        ResultHandler(sheet, 0)(NavResult.Canceled)
        val edited = handle.get<Notification2>(TodoBottomSheetViewModel.SELECTED_TASK_KEY)!!
        assertEquals(listOf("Pay the rent", "", bob.id, due, true, TaskStatus.Open),
            listOf(edited.getTitle(), edited.getText(), edited.author?.id, edited.readAt, edited.pinned, edited.status))
        // saved as the list saves the sheet's task (saveTask: not stored yet, so inserted and announced in its channel)
        store.saveTask(sheet.selectedTask.value!!, true).getOrThrow()
        val saved = store.getTask(new.id).getOrThrow()
        val announced = messages.observeChannels(listOf(channel)).first().count { it.type == MessageType.Tool }
        assertEquals(listOf("Pay the rent", bob.id, due.millis, 1),
            listOf(saved.getTitle(), saved.author?.id, saved.readAt?.millis, announced))
        // listed under its category (due soon), and a checked task is stored done and leaves the category's open list
        val category = LauncherViewModelComponent(component, SavedStateHandle(mapOf("category" to CategoryState.DueSoon)))
            .model(TodoCategoryViewModel::class.java)
        val listed = awaitItems(category) { it.isNotEmpty() }
        assertEquals(listOf("Pay the rent"), listed.map { it.getTitle() })
        MarkTodoDoneTask(category, listed.single())()
        assertEquals(TaskStatus.Done, store.getTask(new.id).getOrThrow().status)
        assertEquals(emptyList<String>(), awaitItems(category) { it.isEmpty() }.map { it.getTitle() })
    }

    private fun awaitItems(category: TodoCategoryViewModel, done: (List<Notification2>) -> Boolean): List<Notification2> {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !done(category.itemsFlow.value)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return category.itemsFlow.value
    }
}
