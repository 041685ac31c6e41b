package app.ui5

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.channel.ToolBarTitle
import app.closures.ActionLambda
import app.theme.ClickableAction
import app.theme.IconDefaultsB
import app.theme.ResourceIconBase
import app.theme.SearchIcon

/**
 * Row content of a top app bar: a navigation slot, a title that switches to a
 * search field, and trailing actions.
 *
 * @param containerColor Color used for the navigation action.
 * @param navigationIcon Action shown in the navigation slot while search is not expanded.
 * @param navigationContent Content shown in the navigation slot when there is no [navigationIcon].
 * @param title Current search text; a clear action is shown while it is not empty.
 * @param onSearchChange Callback invoked when the search text changes.
 * @param searchActive Whether the search field is shown instead of the title.
 * @param actionIcon Trailing action shown while [searchVisible] is false.
 * @param actions Trailing content shown when there is no [actionIcon].
 * @param searchVisible Whether the search actions are shown in the trailing slot.
 */
class SearchTopAppBar(
    val containerColor: Long,
    val navigationIcon: ClickableAction?,
    val navigationContent: (@Composable () -> Unit)?,
    val title: String?,
    val onSearchChange: (String) -> Unit,
    val searchActive: MutableState<Boolean>,
    val actionIcon: ClickableAction?,
    val colors: Color?,
    val actions: (@Composable () -> Unit)?,
    val onBack: () -> Unit,
    val searchState: ToolBarTitle,
    val modifier: Modifier,
    val titleColor: Long,
    val textStyle: TextStyle,
    val alpha: Float,
    val enabled: Boolean?,
    val shape: Shape?,
    val focused: Boolean,
    val searchVisible: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        val isExpanded = searchActive.isExpanded()
        if (isExpanded) {
            // Keyed on onBack, onSearchChange and searchActive, so this action is rebuilt
            // whenever any of them changes.
            val backIcon = remember(onBack, onSearchChange, searchActive) {
                ClickableAction(
                    icon = ResourceIconBase,
                    onAction = ActionLambda(
                        variant = 2,
                        onBack = onBack,
                        onSearchChange = onSearchChange,
                        searchActive = searchActive,
                    ),
                )
            }
            actionButton(backIcon, containerColor)
        } else {
            // The navigation icon takes precedence. The navigation content shows only when it is
            // null, and if both are null the slot stays empty.
            navigationIcon?.let { navIcon ->
                actionButton(navIcon, containerColor)
            } ?: run {
                navigationContent?.invoke()
            }
        }

        // The title fills whatever width the leading and trailing slots leave.
        val titleModifier = with(scope) { Modifier.weight(1f, fill = true) }
        // Animates whenever searchActive changes, and that value reaches the content as its active
        // parameter.
        AnimatedContent(
            targetState = searchActive.value,
            modifier = titleModifier,
            label = "searchEnabled",
            content = AnimatedSearchContent(searchState, modifier, titleColor, textStyle, alpha, enabled, shape, focused, title, onSearchChange),
        )

        // Search actions replace actionIcon and actions while searchVisible is true.
        if (searchVisible.value) {
            if (searchActive.value) {
                // The clear action appears only while there is text to clear, and it sends an
                // empty string.
                if (!title.isNullOrEmpty()) {
                    val clearAction = remember(onSearchChange) {
                        { onSearchChange("") }
                    }
                    titleBar(
                        ClickableAction(
                            icon = IconDefaultsB,
                            onAction = clearAction,
                        ),
                    )
                }
            } else {
                // Keyed on the state object. Setting it true switches the title to the search
                // field.
                val searchAction = remember(searchActive) {
                    { searchActive.value = true }
                }
                titleBar(
                    ClickableAction(
                        icon = SearchIcon,
                        onAction = searchAction,
                    ),
                )
            }
        } else {
            when {
                // colors is passed only to the action icon, not to actions.
                actionIcon != null -> titleBar(actionIcon, colors)
                actions != null -> actions()
                else -> {}
            }
        }
    }
}
