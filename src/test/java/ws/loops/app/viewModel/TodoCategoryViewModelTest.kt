package ws.loops.app.viewModel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.auth.DateUtils
import app.coroutines.MarkTodoDoneTask
import app.events.DataUpdated
import app.messaging2.SignedInSessionTest
import app.model2.Notification2
import app.model2.TaskStatus
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import todocategory.CategoryState

/** A todo category as the app's view-model component makes it, over Ann's stored tasks. */
class TodoCategoryViewModelTest : SignedInSessionTest() {
    /**
     * The !! fails the test with a null-pointer error if the component's map holds no provider for
     * this class.
     */
    private fun categoryModel(category: CategoryState) =
        LauncherViewModelComponent(component, SavedStateHandle(mapOf("category" to category)))
            .hiltViewModelMap[TodoCategoryViewModel::class.java]!!.get() as TodoCategoryViewModel

    /**
     * Every task is in the test channel with Ann in its final list; only id, due date, status and
     * parent differ between tasks.
     */
    private fun task(id: String, due: DateTime?, status: TaskStatus = TaskStatus.Open, parent: String? = null) =
        Notification2(id, channel.id, null, parent, 1.0, id, "", status, null, time, time, null, due, false, listOf(ann.id))

    /** [read] once it holds [count] entries (the realm's changes reach the view model's scope on the main looper). */
    private fun <T> waitFor(count: Int, read: () -> Collection<T>): Collection<T> {
        // Retries for up to 20 seconds, idling the main looper and sleeping 20 ms between reads.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // Queued tasks on the main looper run here; without this call, main-thread updates to
            // the model may never run while the test waits.
            shadowOf(Looper.getMainLooper()).idle()
            // Returns only on an exact size match, so a collection larger than count keeps the
            // loop waiting.
            read().takeIf { it.size == count }?.let { return it }
            Thread.sleep(20)
        }
        // On timeout, the last read is put in the failure message.
        throw AssertionError("never $count entries: ${read()}")
    }

    @Test fun theDueSoonCategoryListsTheOpenTasksDueLaterToday() = runBlocking {
        val store = session.taskRepository()
        val now = DateUtils.now()
        val laterToday = laterToday()
        // Of these four tasks only "call" should be listed: "step" is its subtask, "done" is
        // closed, and "later" is due in two days.
        store.insertTask(task("call", laterToday), false).getOrThrow()
        store.insertTask(task("step", laterToday, parent = "call"), false).getOrThrow()
        store.insertTask(task("done", laterToday, TaskStatus.Done), false).getOrThrow()
        store.insertTask(task("later", now.plusDays(2)), false).getOrThrow()
        val model = categoryModel(CategoryState.DueSoon)
        assertEquals(listOf("call"), waitFor(1) { model.itemsFlow.value }.map { it.id })
        // the task's subtasks by its id, its channel's name by the channel's id
        assertEquals(listOf("step"), waitFor(1) { model.email.value.keys }.let { model.email.value.getValue("call").map { it.id } })
        assertEquals(mapOf(channel.id to "General"), waitFor(1) { model.name.value.keys }.let { model.name.value })
    }

    private fun laterToday(): DateTime {
        val now = DateUtils.now()
        // The midpoint between now and the next midnight is strictly later today; at 18:00 it
        // gives 21:00.
        return DateTime((now.millis + now.plusDays(1).withTimeAtStartOfDay().millis) / 2)
    }

    @Test fun aTaskMarkedDoneFromItsCategoryIsStoredDoneAndLeavesTheList() = runBlocking {
        val store = session.taskRepository()
        store.insertTask(task("call", laterToday()), false).getOrThrow()
        val model = categoryModel(CategoryState.DueSoon)
        val listed = waitFor(1) { model.itemsFlow.value }.single()
        // The command is invoked directly, with the task as the model listed it.
        MarkTodoDoneTask(model, listed)()
        assertEquals(TaskStatus.Done, store.getTask("call").getOrThrow().status)
        // Marking done sets selectedTask to the task and sends DataUpdated once on the model's
        // channel.
        assertEquals(listOf("call", DataUpdated), listOf((model.selectedTask.value as Notification2).id, model.channel.tryReceive().getOrNull()))
        // Fails with the AssertionError from waitFor if the done task stays listed.
        waitFor(0) { model.itemsFlow.value }
        // Makes the runBlocking lambda return Unit, because JUnit needs a void test method and the
        // last expression would otherwise be a collection.
        Unit
    }

    @Test fun markingATaskThatIsNotStoredChangesNothing() = runBlocking {
        val model = categoryModel(CategoryState.DueSoon)
        // The task was never inserted, so marking it selects nothing and sends no event.
        MarkTodoDoneTask(model, task("gone", laterToday()))()
        assertNull(model.selectedTask.value)
        assertNull(model.channel.tryReceive().getOrNull())
    }

    @Test fun aDueDateIsLabelledByItsDayFromTodayOn() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val now = DateUtils.now()
        // Covers today, tomorrow, yesterday, three days back, three days ahead, and no date.
        val labels = listOf(now, now.plusDays(1), now.minusDays(1), now.minusDays(3), now.plusDays(3), null)
            .map { TodoCategoryViewModel.formatDueDate(it, context) }
        // today, tomorrow, yesterday, earlier and no date each have their own text; a later day is written out after its prefix
        assertEquals(listOf(2131886479, 2131886480, 2131886481, 2131887105).map(context::getString), labels.take(4))
        // A later date is written as a prefix string, a space, and the date in the "dd MMM yyyy"
        // pattern.
        assertEquals(context.getString(2131886476) + " " + now.plusDays(3).toString("dd MMM yyyy"), labels[4])
        assertEquals(context.getString(2131887043), labels[5])
    }
}
