/*
 * Defines the task detail destination: a task id and a screen mode as path segments, plus an
 * optional selectedSubItemId query value. buildRoute encodes values to match routePattern, and
 * args tells the navigation library to parse screenMode as an enum and selectedSubItemId as a
 * nullable string. restoreState reads these values back into TaskDetailArguments. render connects
 * the screen to results from two other destinations and sends a String result back when a task is
 * replied to.
 */
package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.NavDirectionImpl
import app.navigation.args.TaskDetailArguments
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import result.EventHandler
import result.ResultRecipient
import taskdetail.ScreenMode
import ui.TaskDetailScreen

object TaskDetailDestination : Factory, TypedDestinationSpec<TaskDetailArguments> {
  override val baseRoute: String = "task_detail_screen"

  override val routePattern =
      "${baseRoute}/{taskId}/{screenMode}?selectedSubItemId={selectedSubItemId}"

  override val navType: DestinationStyle = FadeTransitionProvider

  /**
   * Path segments are appended in routePattern order, taskId then screenMode, not in parameter
   * order. A null selectedSubItemId is left out of the query (it reads as null).
   */
  fun buildRoute(
    taskId: String,
    selectedSubItemId: String? = null,
    screenMode: ScreenMode
  ): NavDirectionImpl = NavDirectionImpl(buildString {
      // taskId is URI-encoded so characters such as / cannot split it into extra segments. The
      // enum's name is written as is and parsed back by the enum type in args. Example: taskId "a
      // b" with a mode named M gives task_detail_screen/a%20b/M.
      append("$baseRoute/${Uri.encode(taskId)}/${screenMode.name}")
      if (selectedSubItemId != null) append("?selectedSubItemId=${Uri.encode(selectedSubItemId)}")
  })

  override fun restoreState(arguments: Bundle?): TaskDetailArguments {
    // After this line arguments is known to be non-null, so the next reads need no null check.
    val taskId = arguments?.getString("taskId") ?: throw RuntimeException("'taskId' argument is mandatory, but was not present!")
    val selectedSubItemId = arguments.getString("selectedSubItemId")
    @Suppress("DEPRECATION")
    val screenMode = arguments.getSerializable("screenMode") as ScreenMode? ?: throw RuntimeException("'screenMode' argument is mandatory, but was not present!")
    return TaskDetailArguments(taskId = taskId, selectedSubItemId = selectedSubItemId, screenMode = screenMode)
  }

  override val deepLinks: List<NavDeepLink>
    get() = emptyList()

  override val args: List<NamedNavArgument>
    get() = listOf(
      navArgument("taskId") { type = NavType.StringType },
      navArgument("selectedSubItemId") {
        // A null default lets routes leave out the query, which buildRoute does when
        // selectedSubItemId is null.
        type = NavType.StringType
        nullable = true
        defaultValue = null
      },
      navArgument("screenMode") { type = NavType.EnumType(ScreenMode::class.java) },
    )

  @Composable
  override fun DestinationScope<TaskDetailArguments>.render() {
    // The two recipients receive results from the assignee sheet and the date picker, typed
    // PublicUserProfile and DueDateResult; a task replied to goes back to the screen below by its id.
    val resultNavigator = resultBackNavigator<TaskDetailDestination, String>()
    TaskDetailScreen(
      chooseAssigneeResult = ResultRecipient(navBackStackEntry, "app.navigation.ChooseAssigneeSheetDestination"),
      chooseDueDateResult = ResultRecipient(navBackStackEntry, "app.navigation.DatePickerBottomSheetDestination"),
      replyToTaskResult = EventHandler { task -> resultNavigator.navigateBack(task.id) }
    )
  }
}
