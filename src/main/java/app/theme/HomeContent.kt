package app.theme

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import kotlinx.coroutines.flow.Flow
import model.TodoFilter
import ws.loops.app.R
import ws.loops.app.core.LoopsActivity
import ws.loops.app.viewModel.TodoCategoryViewModel

@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalMaterialApi::class)
@Composable
fun HomeContent(
    bottomSheetNavigator: BottomSheetNavigator,
    activity: LoopsActivity,
    context: Context,
    scrimColor: State<Color?>,
    navigationState: State<NavigationRequest?>,
    navController: NavHostController,
    navigationEvents: Flow<NavigationEvent>,
    showImportInProgressDialog: State<Boolean>,
    showReviewDialog: State<Boolean>,
    badgeState: State<BadgeState>
) {
    ModalBottomSheetLayout(
        bottomSheetNavigator,
        sheetShape = BottomSheetShape,
        scrimColor = scrimColor.value ?: ModalBottomSheetDefaults.scrimColor
    ) {
        LoopsNavHost(activity, navigationState, navController, navigationEvents)
    }
    if (showImportInProgressDialog.value) {
        val format = activity.getString(R.string.error)
        val format2 = activity.getString(R.string.error_message)
        val viewModel = activity.viewModel
        // Kind 0 makes the callback set the view model's importInProgress to false when the dialog
        // is confirmed.
        val onDismiss = remember(viewModel) { LoopsActivityCallback(viewModel, 0) }

        AlertDialog(
            title = format,
            text = format2,
            onAffirmative = onDismiss
        )
    }
    if (showReviewDialog.value) {
        val onRate = remember(activity, context) { { activity.launchReviewFlow(context) } }
        val feedbackViewModel = activity.viewModel
        val onFeedback = remember(feedbackViewModel) { feedbackViewModel::onReviewFeedback }
        val dismissViewModel = activity.viewModel
        // Kind 1 reports the dismissal metric, resets reviewCompleted and records the dismissal on
        // the io dispatcher.
        val onDismiss = remember(dismissViewModel) { LoopsActivityCallback(dismissViewModel, 1) }
        ApprovalDialogs.FlowContent(onRate, onFeedback, onDismiss)
    }

    ActionBarSlot(badgeState.value)
}

@Composable
fun TodoCategoryContent(
    modifier: Modifier,
    viewModel: TodoCategoryViewModel,
    onTodoClick: (TodoItem) -> Unit,
    onTodoCheckedChange: (TodoItem) -> Unit,
    onTodoLongClick: (TodoItem) -> Unit,
    todos: State<TodoList>,
    openSection: State<TodoSection>,
    filter: State<TodoFilter>,
    doneSection: State<TodoSection>,
    settings: State<UserSettings>
) {
    Column(modifier) {
        val title = TopBarTitle(stringResource(viewModel.category.titleRes))
        // Remembered without keys, so the back action keeps the view model captured at first
        // composition.
        val navigation = remember { TopBarButton(TopBarIcon.Back) { viewModel.onBackClick() } }
        LoopsTopAppBar(title = title, navigation = navigation)
        TodoCategoryList(
            todos.value,
            openSection.value,
            filter.value,
            doneSection.value,
            settings.value,
            onTodoClick,
            onTodoCheckedChange,
            onTodoLongClick
        )
    }
}
