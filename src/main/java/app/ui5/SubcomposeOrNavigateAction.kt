/*
 * Serves as a two-argument function in one of two modes fixed by the constructor used. In layout
 * mode it is a SubcomposeLayout measure step: main content is composed and measured first, its
 * widest width and summed height become both the layout size and the IntSize handed to the
 * dependent content, and ContentLambda4 places both groups. In navigation mode it handles back
 * navigation on a NavController, either reporting the previous route to the NavigationManager or
 * popping the back stack.
 */
package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastMap
import androidx.navigation.NavController
import app.navigation2.NavigationEventHandler
import app.navigation2.NavigationManager
import kotlin.math.max

/**
 * The constructor is private, so only the two public constructors set kind: 0 for layout, 1 for
 * navigation; any non-zero kind takes the navigation branch.
 */
class SubcomposeOrNavigateAction private constructor(
    val kind: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?
) : Function2<Any?, Any?, Any?> {

    constructor(route: String?, flag: Boolean, navManager: NavigationManager) : this(1, flag, route, navManager)

    constructor(
        mainContent: @Composable () -> Unit,
        dependentContent: @Composable (IntSize) -> Unit,
        flag: Boolean
    ) : this(0, flag, mainContent, dependentContent)

    override fun invoke(o1: Any?, o2: Any?): Any? {
        return when (kind) {
            0 -> {
                val mainContent = first as @Composable () -> Unit
                val dependentContent = second as @Composable (IntSize) -> Unit

                val scope = o1 as SubcomposeMeasureScope // This scope represents the measure logic of SubcomposeLayout
                val constraints = o2 as Constraints

                // Main content is measured without minimum size
                val mainPlaceables = scope.subcompose(
                    ListItemLambdaSlot.Main,
                    mainContent
                ).fastMap { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }

                // Example: main placeables of 100x20 and 80x30 give maxWidth 100 and totalHeight
                // 50, so the layout is 100x50 whatever size the dependent content measures to.
                var maxWidth = 0
                var totalHeight = 0
                mainPlaceables.fastForEach {
                    maxWidth = max(maxWidth, it.width)
                    totalHeight += it.height
                }

                // Dependent content is composed with the size taken by the main content
                val dependentPlaceables = scope.subcompose(
                    ListItemLambdaSlot.Dependent
                ) { dependentContent(IntSize(maxWidth, totalHeight)) }
                    .fastMap { it.measure(constraints) }

                scope.layout(maxWidth, totalHeight) {
                    ContentLambda4(flag, mainPlaceables, dependentPlaceables, 0).invoke(this)
                }
            }
            else -> {
                val route = first as String?
                val navManager = second as NavigationManager
                val navController = o2 as NavController
                // Only an explicit true counts; a missing entry, handle or key, or false, falls
                // through to the pop logic.
                if (navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("savedState") == true) {
                    // If there is no previous entry or it has no route, nothing is sent and
                    // nothing is popped.
                    navController.previousBackStackEntry?.destination?.route?.let {
                        navManager.send(
                            NavigationEventHandler(it, 2)
                        )
                    }
                } else if (route != null) {
                    // flag is the inclusive argument, deciding whether the entry for route is
                    // popped as well.
                    navController.popBackStack(route, flag)
                } else {
                    // On bottom_bar_screen back does nothing, so that screen is never popped here.
                    if (navController.currentBackStackEntry?.destination?.route != "bottom_bar_screen") {
                        navController.popBackStack()
                    }
                }
                Unit
            }
        }
    }
}
