package ws.loops.app.viewModel.renreTia

import app.model2.Notification2
import app.model2.TaskStatus
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import renreTia.TodoSummaryBuilder
import todocategory.CategoryState
import todocategory.CategoryTaskGroup

/** The todo summary's groups as TodoSummaryBuilder makes them from the view model's counts and task lists. */
class TodoSummaryBuilderTest {
    private fun task(id: String) = Notification2(id, "c", null, null, 0.0, id, "", TaskStatus.Open, null, DateTime(0), DateTime(0), subs = emptyList())

    @Test
    fun theAllDayTasksJoinDueSoonAndLeaveOverdueWhichKeepsTwoTasksAndTheGroupsFollowTheCategoriesOrder() {
        val allDay = task("allDay")
        val groups = TodoSummaryBuilder()(
            1, 4, 9,
            listOf(task("o1"), allDay, task("o2"), task("o3")),
            listOf(task("soon")),
            listOf(task("mine")),
            listOf(task("any")),
            listOf(allDay),
        ).let { (it as app.collections.ItemList).items.map { group -> group as CategoryTaskGroup } }

        assertEquals(listOf(CategoryState.Overdue, CategoryState.DueSoon, CategoryState.AssignedToMe, CategoryState.All), groups.map { it.category })
        fun ids(group: CategoryTaskGroup) = group.tasks.items.map { (it as Notification2).id }
        // overdue: three left once the all-day task is taken out, the first two of them listed
        assertEquals("3", groups[0].counter)
        assertEquals(listOf("o1", "o2"), ids(groups[0]))
        // due soon: its count plus the all-day tasks, which are listed after its own
        assertEquals("2", groups[1].counter)
        assertEquals(listOf("soon", "allDay"), ids(groups[1]))
        assertEquals(listOf("4", "9"), groups.drop(2).map { it.counter })
    }
}
