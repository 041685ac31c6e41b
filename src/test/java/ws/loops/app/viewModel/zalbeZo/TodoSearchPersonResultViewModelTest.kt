package ws.loops.app.viewModel.zalbeZo

import androidx.lifecycle.SavedStateHandle
import app.messaging2.SignedInSessionTest
import app.model2.CompletedNotification
import app.model2.Notification2
import app.model2.TaskStatus
import app.theme.LauncherViewModelComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ws.loops.common.model.Channel
import zalbeZo.actions.TodoSearchPersonResultActionReference
import zalbeZo.actions.TodoSearchPersonResultFunctionReference

/** The todo search result's view model as the app's view-model component makes it, over Ann's stored tasks. */
class TodoSearchPersonResultViewModelTest : SignedInSessionTest() {
    /**
     * The pairs become the SavedStateHandle's entries, and the model is added to viewModels, a
     * list the base class holds.
     */
    private fun resultModel(vararg args: Pair<String, String>) =
        (LauncherViewModelComponent(component, SavedStateHandle(mapOf(*args)))
            .hiltViewModelMap[TodoSearchPersonResultViewModel::class.java]!!.get() as TodoSearchPersonResultViewModel).also { viewModels += it }

    /**
     * The first time argument is time plus minute minutes, which gives the newest-first order the
     * assertions expect. by picks Bob's profile only for bob.id, Ann's for any other id, and no
     * profile for null. The defaults make a done, top-level task in the shared channel with Ann
     * subscribed. For example, b1 at 5 comes before b2 at 4.
     */
    private fun task(id: String, minute: Int, by: String? = null, status: TaskStatus = TaskStatus.Done, replyTo: String? = null, loop: String = channel.id) =
        Notification2(id, loop, null, replyTo, 1.0, id, "", status, by?.let { if (it == bob.id) profile(bob) else profile(ann) },
            time.plusMinutes(minute), time, subs = listOf(ann.id))

    /** A loop of Ann's that Bob is not in, with its done task "alone". */
    private suspend fun annsOwnLoopWithADoneTask() {
        // The backend channel holds only Ann. The local copy below reuses the shared channel's
        // fields under the new id, the name "Mine" and Ann as the sole member.
        val own = backend.state.addChannel(ann)
        storeFactory.openChannel(Channel::class, null).resolveFirstItem(channel.copy(id = own.id, name = "Mine", members = listOf(profile(ann)), subs = listOf(ann.id)), null).getOrThrow()
        session.taskRepository().insertTask(task("alone", 9, ann.id, loop = own.id), false).getOrThrow()
    }

    @Test fun forAPersonTheDoneTopLevelTasksOfTheLoopsSharedWithThemAreListedWithAHeaderBeforeEachRunOfTheirsOrOthers() = runBlocking {
        val store = session.taskRepository()
        // The reply (replyTo "b1") and the open task are stored so the test can show that both are
        // left out.
        for (task in listOf(task("b1", 5, bob.id), task("b2", 4, bob.id), task("a1", 3, ann.id), task("reply", 6, bob.id, replyTo = "b1"),
            task("open", 7, bob.id, TaskStatus.Open))) store.insertTask(task, false).getOrThrow()
        annsOwnLoopWithADoneTask()
        val model = resultModel("userId" to bob.id)
        // newest first: Bob's two under one header, Ann's under another; the reply, the open task and the loop without Bob are left out
        val rows = await({ model.combinedResults.value }) { it != null && it.size == 5 }!!
        // CompletedNotification rows are the headers. Bob's b1 (minute 5) and b2 (minute 4) share
        // one header, and Ann's a1 (minute 3) gets its own.
        assertEquals(listOf("header", "b1", "b2", "header", "a1"), rows.map { if (it is CompletedNotification) "header" else it.id })
        // navigationState maps each listed loop's id to its name, so only the shared channel,
        // "General", shows up.
        assertEquals(mapOf(channel.id to "General"), await({ model.navigationState.value }) { it.isNotEmpty() })
    }

    @Test fun forALoopItsDoneTopLevelTasksAreListed() = runBlocking {
        val store = session.taskRepository()
        // a1 and the reply have no author, so in a loop's listing a task appears whatever its
        // author.
        for (task in listOf(task("b1", 5, bob.id), task("a1", 3), task("reply", 6, replyTo = "b1"), task("open", 7, status = TaskStatus.Open)))
            store.insertTask(task, false).getOrThrow()
        annsOwnLoopWithADoneTask()
        val model = resultModel("channelId" to channel.id)
        assertEquals(listOf("b1", "a1"), await({ model.combinedResults.value?.map { it.id } }) { it != null && it.size == 2 })
    }

    @Test fun aListedTaskMarkedDoneAgainIsReopenedByTheUndo() = runBlocking {
        val store = session.taskRepository()
        store.insertTask(task("b1", 5, bob.id), false).getOrThrow()
        val model = resultModel("channelId" to channel.id)
        // Waits until exactly one row is listed.
        val listed = await({ model.combinedResults.value?.singleOrNull() })
        // the row's checkbox: the task is stored done and kept for the undo, which reopens it
        TodoSearchPersonResultFunctionReference(model, 3).invoke(listed)
        // The undo only becomes possible once pendingAction is set.
        await { model.pendingAction.value }
        TodoSearchPersonResultActionReference(model, 2).invoke()
        // The reopening is written asynchronously, so the store is polled until the status is
        // Open.
        await({ store.getTask("b1").getOrThrow().status }) { it == TaskStatus.Open }
        // After the undo, pendingAction is cleared.
        assertEquals(null, await({ model.pendingAction }) { it.value == null }.value)
    }
}
