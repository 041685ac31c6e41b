/*
 * Exercises task screens by storing tasks straight through the logged-in component's task
 * repository, opening a screen by navigation command, then acting on its semantics nodes. Outcomes
 * are read back with getTask. Many controls carry no text, so they are found by role, test tag,
 * content description or position. For example, confirm takes the button nearest in height to the
 * picker's title. Stores finish asynchronously, so checks pump frames until a condition holds or
 * 20 s pass.
 */
package ws.loops.app.core

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.DateUtils
import app.di.LoggedInComponentManager
import app.navigation.ChooseAssigneeSheetDestination
import app.navigation.EditTemplateTitleDestination
import app.navigation.TaskDetailDestination
import app.navigation.TemplateListsSummaryScreen
import app.nav2.NavDirectionImpl
import app.sync.SessionState
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.runBlocking
import app.model2.Notification2
import app.model2.TaskStatus
import org.joda.time.DateTime
import app.ui5.ChatTab
import navigation.ChatDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import taskdetail.ScreenMode

/** The given task screens as the program opens them from LoopsActivity. */
class TaskScreensTest : LauncherTest() {
    /** The date picker's header title (a placeholder that names its string's id) and its time row's label. */
    private val dateTitle = "[2131886294]"
    /**
     * The time row's label. confirm falls back to it when the time picker has replaced the date
     * title.
     */
    private val timeLabel = "[2131886301]"

    /** Presses the check button beside the date picker's title, as a tap does. */
    private fun confirm(activity: LoopsActivity) {
        // Prefers the date title and uses the time label once the title is gone. The vertical
        // centre found is the height at which the check button is sought.
        val title = shownNodes(activity).let { nodes -> nodes.firstOrNull { dateTitle in it.second } ?: nodes.first { timeLabel in it.second } }.first.boundsInRoot.center.y
        // Among the nodes with the button role, the one whose centre is closest in height wins.
        // For a title at y 80 and buttons at 78 and 400, the button at 78 is pressed.
        shownNodes(activity).map { it.first }.filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .minBy { kotlin.math.abs(it.boundsInRoot.center.y - title) }.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    @Test
    fun theDueDatePickerUnselectsADayTappedTwiceAndHandsBackThePickedDayWithTheChosenTime() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        val task = storedTask(tasks, channel, "Call the bank")
        // Opens the stored task with no sub item selected and for viewing, so Edit must be pressed
        // before the due date is reachable.
        activity.viewModel.navigator.navigate(TaskDetailDestination.buildRoute(task.id, null, ScreenMode.View))
        awaitShown(activity, "Task details")
        press(activity, "Edit")
        press(activity, "Due date")
        awaitShown(activity, dateTitle)

        // a day tapped a second time is unselected: the time row and the clear are then disabled (the sheet's own check)
        fun clickable(text: String) = shownNodes(activity).let { nodes ->
            nodes.any { (node, _) -> SemanticsActions.OnClick in node.config && SemanticsProperties.Disabled !in node.config && nodes.any { it.first.id in (node.children + node).map { c -> c.id } && text in it.second } }
        }
        // Picks 15, or 16 when today is the 15th, so the taps never land on today; both days exist
        // in every month.
        val day = if (DateUtils.today().dayOfMonth == 15) 16 else 15
        press(activity, "$day")
        assertTrue(clickable("[2131886304]"))
        press(activity, "$day")
        // A second tap on the same day unselects it, which disables both this control and the time
        // row.
        assertFalse(clickable("[2131886304]"))
        assertFalse(clickable(timeLabel))

        // picked again, its time row opens the time picker, whose check takes 00:00 back to the calendar's row
        press(activity, "$day")
        press(activity, timeLabel)
        // Waits while the date title shows, that is until the time picker has replaced the
        // calendar.
        awaitLeft { dateTitle in shownTexts(activity) }
        assertTrue(shownTexts(activity).toString(), timeLabel in shownTexts(activity))
        confirm(activity)
        // With no time chosen, the time picker hands back midnight, which the calendar's time row
        // then shows.
        awaitShown(activity, "00:00")
        assertTrue(shownTexts(activity).toString(), dateTitle in shownTexts(activity))

        // the header's check hands the day back to the detail, whose save stores it
        confirm(activity)
        // Waits while the picker's title remains, so the detail is back before save is pressed.
        awaitLeft { dateTitle in shownTexts(activity) }
        press(activity, "[save]")
        val deadline = System.currentTimeMillis() + 20_000
        // The due date is read from readAt, which stays null until the save reaches the store.
        while (tasks.getTask(task.id).getOrThrow().readAt == null && System.currentTimeMillis() < deadline) frames()
        // Only the date part is compared, against the picked day of the current month.
        assertEquals(DateUtils.today().withDayOfMonth(day), tasks.getTask(task.id).getOrThrow().readAt?.toLocalDate())
    }

    @Test
    fun backOnANewTodoAsksToDiscardItAndTheTasksDeleteNamesTheTaskWhileASubItemIsSelected() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        val task = storedTask(tasks, channel, "Call the bank")
        // a new sub item, stored as the detail's add stores one, opened in Add mode: back asks before dropping it
        val sub = runBlocking { tasks.saveTask(tasks.addTask(channel.id, null, "Ask for the statement", task.id, null, null, false, "", SessionState.AddOnBottom, null), false).getOrThrow() }
        activity.viewModel.navigator.navigate(TaskDetailDestination.buildRoute(sub.id, null, ScreenMode.Add))
        awaitShown(activity, "Add todo")
        // Back on an item opened in Add mode raises the discard question instead of closing.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitShown(activity, "Discard changes?")
        assertTrue(dialogTexts().toString(), "Discard changes?" in dialogTexts())

        // the task opened with that sub item selected: its own delete names the task
        activity.viewModel.navigator.navigate(TaskDetailDestination.buildRoute(task.id, sub.id, ScreenMode.View))
        // With the sub item selected, the dialog from this delete still names the parent task.
        press(activity, "[delete]")
        assertTrue(dialogTexts().toString(), "Call the bank" in dialogTexts() && "Ask for the statement" !in dialogTexts())
    }

    @Test
    fun theTitleScreenShowsTheTitleInItsFieldAndKeepsSaveOffWhileTheTitleIsEmpty() {
        signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        // the template detail's title edit sends this command; the given title dialog's heading and label show
        activity.viewModel.navigator.navigate(EditTemplateTitleDestination.createRoute("Weekly review"))
        awaitShown(activity, "[2131887394]")
        assertTrue(shownTexts(activity).toString(), "[2131887027]" in shownTexts(activity))
        val field = shownNodes(activity).map { it.first }.single { SemanticsActions.SetText in it.config }
        assertEquals("Weekly review", field.config[SemanticsProperties.EditableText].text)
        // The save control is the single clickable node whose own texts, or its direct children's,
        // include the save placeholder. It counts as on while it lacks the Disabled property.
        fun saveOn() = shownNodes(activity).map { it.first }.single { node ->
            SemanticsActions.OnClick in node.config && shownNodes(activity).any { it.first.id in (node.children + node).map { c -> c.id } && "[save]" in it.second }
        }.let { SemanticsProperties.Disabled !in it.config }
        assertTrue(saveOn())

        // an empty title: the placeholder shows and save is off
        type(activity, "")
        assertTrue(shownTexts(activity).toString(), "[2131887028]" in shownTexts(activity))
        assertFalse(saveOn())
    }

    @Test
    fun aTodoSelectedOnTheTodosTabMovesToTomorrowAndADeleteAnsweredNoKeepsIt() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        val task = storedTask(tasks, channel, "Call the bank")
        activity.viewModel.navigator.navigate(ChatDestination.route(channel.id, ChatTab.Todos, null))
        awaitShown(activity, "Call the bank")
        // Sorts the task's and the header's nodes from top to bottom and checks that the task's
        // text comes after the header's. With the order today header, task, tomorrow header,
        // below("[today]") holds and below("[tomorrow]") does not.
        fun below(header: String) = shownNodes(activity).filter { "Call the bank" in it.second || header in it.second }
            .sortedBy { it.first.boundsInRoot.top }.flatMap { it.second }.let { it.indexOf("Call the bank") > it.indexOf(header) }
        assertTrue(below("[today]") && !below("[tomorrow]"))

        // a long click selects it: the action bar's tomorrow stores tomorrow as its due date and lists it under tomorrow
        longPress(activity, "Call the bank")
        press(activity, "[tomorrow]")
        val deadline = System.currentTimeMillis() + 20_000
        // Polls until a due date is stored. The loop two lines down reuses this deadline, so both
        // waits share the same 20 s.
        while (tasks.getTask(task.id).getOrThrow().readAt == null && System.currentTimeMillis() < deadline) frames()
        assertEquals(DateUtils.today().plusDays(1), tasks.getTask(task.id).getOrThrow().readAt?.toLocalDate())
        // The list regroups after the store changes, so the row's move under the tomorrow header
        // is awaited separately.
        while (!below("[tomorrow]") && System.currentTimeMillis() < deadline) frames()
        assertTrue(shownTexts(activity).toString(), below("[tomorrow]"))

        // its row's delete asks first: answered no, the task stays
        longPress(activity, "Call the bank")
        // The row is taken as the parent of the node that holds the task's title.
        val row = shownNodes(activity).first { "Call the bank" in it.second }.first.parent!!
        // Collects the ids of the row and all its descendants, level by level, stopping at the
        // first level with no children.
        val underRow = generateSequence(listOf(row)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().map { it.id }.toSet()
        // Limiting the press to those nodes reaches this row's delete rather than another row's.
        press(shownNodes(activity).filter { it.first.id in underRow }, "[delete]")
        assertTrue(popupNodes().flatMap { it.second }.toString(), "[2131887209]" in popupNodes().flatMap { it.second })
        // After this popup answer, getTask still succeeds and the row stays shown.
        press(popupNodes(), "[2131887207]")
        assertTrue(tasks.getTask(task.id).isSuccess)
        assertTrue("Call the bank" in shownTexts(activity))
    }

    @Test
    fun aTodoSelectedOnTheTodosTabIsDelegatedThroughTheStatusButtonsMenu() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        storedTask((component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository(), channel, "Call the bank")
        activity.viewModel.navigator.navigate(ChatDestination.route(channel.id, ChatTab.Todos, null))
        awaitShown(activity, "Call the bank")

        // selected, the status button's tap opens its menu, whose delegate opens the assignee sheet
        longPress(activity, "Call the bank")
        // The status button is recognised by its content description, which is read as an empty
        // list where none is set.
        val status = shownNodes(activity).map { it.first }.first { "[2131886140]" in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
        // The described node need not be clickable itself, so the walk climbs its parents to the
        // first node that is.
        generateSequence(status) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
        press(popupNodes(), "Delegate")
        awaitShown(activity, "Bob")
        assertTrue(shownTexts(activity).toString(), "Assignee" in shownTexts(activity))
    }

    @Test
    fun theAssigneeSheetListsTheMembersWhoseNamesHoldTheSearchAndNoneForASearchThatMatchesNoOne() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        // the task detail's and the todo sheet's assignee button send this command
        activity.viewModel.navigator.navigate(ChooseAssigneeSheetDestination.createRoute(channel.id, null))
        awaitShown(activity, "Bob")
        assertTrue(shownTexts(activity).containsAll(listOf("Assignee", "Ann", "Bob")))

        // The lower-case search keeps the capitalised name and drops the other member, so the
        // match ignores case.
        type(activity, "bo")
        awaitLeft { "Ann" in shownTexts(activity) }
        assertTrue(shownTexts(activity).toString(), "Bob" in shownTexts(activity) && "Ann" !in shownTexts(activity))

        // a name that no member has lists none
        type(activity, "Zoe")
        awaitLeft { "Bob" in shownTexts(activity) }
        assertFalse(shownTexts(activity).toString(), "Bob" in shownTexts(activity) || "Ann" in shownTexts(activity))
    }

    @Test
    fun aTaskTappedInItsTodoCategoryOpensInTheSheetOfItsLoopsTodosTab() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        storedTask((component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository(), channel, "Call the bank")
        // the todo summary's category row sends this command
        activity.viewModel.navigator.navigate(NavDirectionImpl("todo_category_screen/All"))
        awaitShown(activity, "Call the bank")
        press(activity, "Call the bank")

        // its loop's Todos tab opens with the task in the todo sheet
        awaitShown(activity, "[mark_done]")
        assertTrue(shownTexts(activity).toString(), "Todos" in shownTexts(activity))
        // The sheet's first editable field holds the task's title.
        assertEquals("Call the bank", fields(activity).first().config[SemanticsProperties.EditableText].text)
    }

    private fun fields(activity: LoopsActivity) = shownNodes(activity).map { it.first }.filter { SemanticsActions.SetText in it.config }

    @Test
    fun inTheTodoSheetATaskIsDescribedAndTickedDoneAnotherDeletedAndBackClosesTheSheet() {
        val (_, channel) = signedInAfterTheFirstSync(privateOrganization = true)
        val activity = launch()
        awaitShown(activity, "General")
        val tasks = (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTaskRepository()
        val bank = storedTask(tasks, channel, "Call the bank")
        val stamps = storedTask(tasks, channel, "Buy stamps")
        activity.viewModel.navigator.navigate(ChatDestination.route(channel.id, ChatTab.Todos, null))
        // Pumps frames until read holds or 20 s pass, without failing by itself; the assertion
        // that follows each call does.
        fun awaitThat(read: () -> Boolean) { val deadline = System.currentTimeMillis() + 20_000; while (!read() && System.currentTimeMillis() < deadline) frames() }

        // back closes the open sheet, and the Todos tab stays
        press(activity, "Buy stamps")
        awaitShown(activity, "[delete]")
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits while the sheet's delete is still shown.
        awaitLeft { "[delete]" in shownTexts(activity) }
        // The sheet's delete is gone while the task still lists on the tab.
        assertEquals(listOf(false, true), listOf("[delete]" in shownTexts(activity), "Buy stamps" in shownTexts(activity)))

        // delete: the task is gone from the store
        press(activity, "Buy stamps")
        press(activity, "[delete]")
        // A task that getTask can no longer load counts as deleted.
        fun gone() = runCatching { tasks.getTask(stamps.id).getOrThrow() }.isFailure
        awaitThat { gone() }
        assertTrue(gone())

        // a description typed and saved is stored; opened again, its tick stores it done
        press(activity, "Call the bank")
        press(activity, "Add description")
        // The title field already holds text, so the only empty field is the new description,
        // filled through its SetText action.
        fields(activity).single { it.config[SemanticsProperties.EditableText].text.isEmpty() }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ask for the statement"))
        // A frame lets the new value reach the sheet before save reads it.
        frames()
        press(activity, "[save]")
        awaitThat { tasks.getTask(bank.id).getOrThrow().getText() == "Ask for the statement" }
        assertEquals("Ask for the statement", tasks.getTask(bank.id).getOrThrow().getText())
        press(activity, "Call the bank")
        press(activity, "[mark_done]")
        awaitThat { tasks.getTask(bank.id).getOrThrow().isDone() }
        assertTrue(tasks.getTask(bank.id).getOrThrow().isDone())
    }

    @Test
    fun withoutTheAdvancedTodosTheTemplatesTaskSheetOffersTheUpgradeWhichOpensTheUpgradeDialog() {
        // The account is set up with only this feature. Under it, the template's task sheet offers
        // an upgrade instead of adding.
        signedInAfterTheFirstSync(privateOrganization = true, features = listOf("ContactsGoogle"))
        val activity = launch()
        awaitShown(activity, "General")
        val plan = Notification2("a", "c0", null, null, 1.0, "Plan", "", TaskStatus.Open, null, DateTime.now(), DateTime.now(), null, null, false, emptyList())
        // Creates the template with one sub task through the timeline provider, so its detail
        // lists that sub task once opened from the summary.
        runBlocking { (component.loggedInComponentManagerProvider.get() as LoggedInComponentManager).getTimelineProvider().createTask(title = "Weekly review", subtasks = listOf(plan)).getOrThrow() }
        activity.viewModel.navigator.navigate(TemplateListsSummaryScreen.createRoute(null))
        press(activity, "Weekly review")
        awaitShown(activity, "Plan")
        press(activity, "[add_task]")
        press(activity, "[upgrade]")
        awaitShown(activity, "[upgrade_dialog_title]")
        assertTrue(shownTexts(activity).toString(), "[upgrade_dialog_get_email_instructions]" in shownTexts(activity))
    }
}
