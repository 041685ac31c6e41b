package todocategory

import androidx.annotation.StringRes
import ws.loops.app.R

/**
 * The todo categories a category screen opens for (its route's `category` argument). The category view model picks
 * the task store's query by the ordinal: overdue, due today, assigned to others, and open ones with no due date.
 */
enum class CategoryState(@StringRes val titleRes: Int) {
    Overdue(R.string.todo_category_overdue),
    DueSoon(R.string.todo_category_due_soon),
    AssignedToMe(R.string.todo_category_assigned_to_me),
    All(R.string.todo_category_all),
    ;

    companion object {
        /** The category's place in the todo summary (its declaration order). */
        @JvmStatic
        fun getNum(state: CategoryState): Int = state.ordinal
    }
}
