package renreTia

import app.model2.Notification2
import com.bumptech.glide.d_2
import todocategory.CategoryState
import todocategory.CategoryTaskGroup

/**
 * Takes three counts and five task lists and returns one group per category, ordered by
 * CategoryState.getNum.
 */
class RenreTiaBuilder : Function8<Int, Int, Int, List<Notification2>, List<Notification2>, List<Notification2>, List<Notification2>, List<Notification2>, Any?> {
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
            categoryState = CategoryState.AssignedToMe,
            count = assignedToMeCount.toString(),
            tasks = d_2.X0(todosAssignedToMe)
        )

        val dueSoonGroup = CategoryTaskGroup(
            categoryState = CategoryState.DueSoon,
            count = (dueSoonCount + todosAllDay.size).toString(),
            tasks = d_2.X0(dueSoonTodos + todosAllDay)
        )

        // Ids of all-day tasks, used below to keep those tasks out of the overdue group.
        val todoAllDayIds1 = todosAllDay.map { it.id }

        // Overdue tasks that are already listed as all-day tasks are left out.
        val overdueGroup = CategoryTaskGroup(
            categoryState = CategoryState.Overdue,
            count = overdueTodos.filter {
                !todoAllDayIds1.contains(it.id)
            }.size.toString(),
            tasks = d_2.X0(overdueTodos.filter {
                // The count covers every remaining overdue task, but only the first two are kept
                // as tasks. For example, 5 overdue with 1 all-day gives count "4" and two tasks.
                !todoAllDayIds1.contains(it.id)
            }.take(2))
        )

        val allTasksGroup = CategoryTaskGroup(
            categoryState = CategoryState.All,
            count = allCount.toString(),
            tasks = d_2.X0(todosAll)
        )

        // The final order comes from getNum, not from the order in this list.
        return d_2.X0(listOf(
            overdueGroup,
            dueSoonGroup,
            assignedToMeGroup,
            allTasksGroup
        ).sortedWith { renreTiaItem1, renreTiaItem2 ->
            CategoryState.getNum(renreTiaItem1.categoryState)
                .compareTo(CategoryState.getNum(renreTiaItem2.categoryState))
        })
    }
}
