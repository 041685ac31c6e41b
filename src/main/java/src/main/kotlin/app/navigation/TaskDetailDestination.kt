package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.model2.PublicUserProfile
import app.nav2.DestinationTransition
import app.nav2.NavDirectionImpl
import app.navigation.args.TaskDetailArguments
import taskdetail.ScreenMode
import app.theme.FadeTransitionProvider
import app.theme.NavArgumentFactory
import argbuilder.navArgument
import argtypes.StringNavType
import destinations.NavEntryScope
import navargs.ArgReaders
import navargs.NamedNavArgument
import navtypes.EnumNavTypes
import results.resultBackNavigator
import screens.direction
import ui.DueDateResult
import ui.TaskDetailScreen

object TaskDetailDestination : Factory {
  override val route: String = "task_detail_screen"

  /**
   * taskId and screenMode are required path segments. selectedSubItemId is the only optional
   * argument and is passed as a query parameter.
   */
  override val routePattern =
      "${route}/{taskId}/{screenMode}?selectedSubItemId={selectedSubItemId}"

  override val navigator: DestinationTransition = FadeTransitionProvider.instance
   /**
    * Path segments are appended in routePattern order, taskId then screenMode, not in parameter
    * order.
    */
   fun buildRoute(
    taskId: String,
    selectedSubItemId: String? = null,
    screenMode: ScreenMode
  ): NavDirectionImpl = direction(buildString {
      append("task_detail_screen")
      append("/${StringNavType.serialize("taskId", taskId)}")
      append("/${EnumNavTypes.screenMode.serialize(screenMode)}")
      // selectedSubItemId is always appended, even when null. It is declared nullable in routes.
      append("?selectedSubItemId=${StringNavType.serialize("selectedSubItemId", selectedSubItemId)}")
  })

  /**
   * Only selectedSubItemId may be absent. taskId and screenMode throw when missing, and a null
   * bundle throws at taskId.
   */
  override fun restoreState(bundle: Bundle?): TaskDetailArguments {
    val taskId = bundle?.let { ArgReaders.stringReader.read("taskId", it) as String? } ?: throw RuntimeException("'taskId' argument is mandatory, but was not present!")
    val selectedSubItemId = bundle?.let { ArgReaders.stringReader.read("selectedSubItemId", it) as String? }
    val screenMode = EnumNavTypes.screenMode.get("screenMode", bundle) as ScreenMode? ?: throw RuntimeException("'screenMode' argument is mandatory, but was not present!")
    return TaskDetailArguments(
      taskId =  taskId,
      selectedSubItemId =  selectedSubItemId,
      screenMode =  screenMode
    )
  }

  override val options: List<NavOption>
    get() = emptyList()

  override val routes: List<NamedNavArgument>
    get() = listOf(
      navArgument("taskId") { type = ArgReaders.stringReader },
      navArgument("selectedSubItemId") {
        type = ArgReaders.stringReader
        // Allows selectedSubItemId to be null. The other two arguments stay non-nullable.
        nullable = true
      },
      navArgument("screenMode") { type = EnumNavTypes.screenMode },
    )

  @Composable
  override fun NavEntryScope.render():Unit {
    // The two recipients receive results from the assignee sheet and the date picker, typed
    // PublicUserProfile and DueDateResult.
    val selectedAssignee = NavArgumentFactory.resultRecipient(this, ChooseAssigneeSheetDestination::class.java, PublicUserProfile::class.java)
    val dateResult = NavArgumentFactory.resultRecipient(this, DatePickerBottomSheetDestination::class.java, DueDateResult::class.java)
    val resultNavigator = resultBackNavigator(destination, String::class.java, navController, backStackEntry)
    TaskDetailScreen(
      onSelectUsers = selectedAssignee,
      onSelectDate = dateResult,
      onSelectPortfolio = resultNavigator
    )
  }
}
