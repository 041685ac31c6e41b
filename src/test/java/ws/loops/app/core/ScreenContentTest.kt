package ws.loops.app.core

import androidx.compose.ui.semantics.SemanticsActions
import app.di.LoggedInComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The todo summary's task rows (the given summary content) as the library opens it from LoopsActivity. */
class ScreenContentTest : LauncherTest() {
    @Test
    fun aSummaryTasksDeleteRemovesItFromTheStoreAndAnotherTasksTitleOpensItsLoopAtTheTodosTab() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        storedTask(tasks, channel, "Call the bank")
        val milk = storedTask(tasks, channel, "Buy milk")
        press(activity, "[library]")
        press(activity, "[2131887368]")
        awaitShown(activity, "Buy milk")
        awaitShown(activity, "Call the bank")

        // the delete on a row of the milk (the one level with its title) removes it from the store and from the summary
        val nodes = shownNodes(activity)
        val milkRows = nodes.filter { "Buy milk" in it.second }.map { it.first.boundsInRoot.center.y }
        nodes.map { it.first }.filter { button -> SemanticsActions.OnClick in button.config && button.children.any { child -> nodes.any { it.first.id == child.id && "[delete]" in it.second } } }
            .minBy { delete -> milkRows.minOf { kotlin.math.abs(delete.boundsInRoot.center.y - it) } }.config[SemanticsActions.OnClick].action!!.invoke()
        val deadline = System.currentTimeMillis() + 20_000
        while ("Buy milk" in shownTexts(activity) && System.currentTimeMillis() < deadline) frames()
        assertTrue(shownTexts(activity).toString(), "Call the bank" in shownTexts(activity) && "Buy milk" !in shownTexts(activity))
        assertTrue(runCatching { tasks.getTask(milk.id).getOrThrow() }.isFailure)

        // the other task's title opens its loop at the todos tab
        val routes = java.util.concurrent.CopyOnWriteArrayList<String>()
        activity.viewModel.navigator.send { _, navController ->
            navController.addOnDestinationChangedListener { _, destination, _ -> routes += destination.route.orEmpty().substringBefore('?').substringBefore('/') }
        }
        frames()
        press(activity, "Call the bank")
        val opened = System.currentTimeMillis() + 20_000
        while ("chat_screen" !in routes && System.currentTimeMillis() < opened) frames()
        assertEquals(listOf("todo_summary_screen", "chat_screen"), routes)
    }
}
