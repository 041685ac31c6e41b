package renreTia

import app.model2.Notification2
import app.collections.ItemList
import todocategory.CategoryState
import todocategory.CategoryTaskGroup

class TodoSummaryBuilder : Function8<Int, Int, Int, List<Notification2>, List<Notification2>, List<Notification2>, List<Notification2>, List<Notification2>, Any?> {
    override fun invoke(
        dueSoonCount: Int,
        assignedToMeCount: Int,
        allCount: Int,
        overdueTodos: List<Notification2>,
        dueSoonTodos: List<Notification2>,
        todosAssignedToMe: List<Notification2>,
        todosAll: List<Notification2>,
        todosAllDay: List<Notification2>
    ): Any {

        val assignedToMeGroup = CategoryTaskGroup(
            category = CategoryState.AssignedToMe,
            counter = assignedToMeCount.toString(),
            tasks = ItemList(todosAssignedToMe)
        )

        // All-day tasks are counted and listed with the due soon group, after the due-soon tasks.
        // For example, dueSoonCount 3 with 2 all-day tasks gives a counter of "5".
        val dueSoonGroup = CategoryTaskGroup(
            category = CategoryState.DueSoon,
            counter = (dueSoonCount + todosAllDay.size).toString(),
            tasks = ItemList(dueSoonTodos + todosAllDay)
        )

        // IDs of the all-day tasks, used below to keep those tasks out of the overdue group.
        val todoAllDayIds1 = todosAllDay.map { it.id }

        // Overdue tasks that are already listed as all-day tasks are left out.
        val overdueGroup = CategoryTaskGroup(
            category = CategoryState.Overdue,
            counter = overdueTodos.filter {
                !todoAllDayIds1.contains(it.id)
            }.size.toString(),
            tasks = ItemList(overdueTodos.filter {
                // The counter counts all remaining overdue tasks, but only the first two are
                // listed. For example, 5 overdue tasks with 1 of them all-day give a counter of
                // "4" and two listed tasks.
                !todoAllDayIds1.contains(it.id)
            }.take(2))
        )

        val allTasksGroup = CategoryTaskGroup(
            category = CategoryState.All,
            counter = allCount.toString(),
            tasks = ItemList(todosAll)
        )

        return ItemList(listOf(
            overdueGroup,
            dueSoonGroup,
            assignedToMeGroup,
            allTasksGroup
        ).sortedWith { todoSummaryItem1, todoSummaryItem2 ->
            CategoryState.getNum(todoSummaryItem1.category)
                .compareTo(CategoryState.getNum(todoSummaryItem2.category))
        })
    }
}
