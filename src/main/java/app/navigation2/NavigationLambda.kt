package app.navigation2

import app.actions.ClearTask
import app.checks.ProvisionChecks
import app.theme.ViewModelSwitchProvider
import app.navigation.NavOptionsBuilder
import app.channel.ItemToShare
import ws.loops.app.viewModel.ScheduleCalenderEventViewModel

class NavigationLambda(
    val captured: Any?,
    val caseIndex: Int,
    val flag: Boolean
) : (Any?) -> Any? {

    /**
     * Always selects case 2, the shared-items lookup.
     */
    constructor(items: List<ItemToShare>, flag: Boolean) : this(items, 2, flag)

    override fun invoke(entry: Any?): Any? = when (caseIndex) {
        // Case 0: captured is the route to pop up to, flag tells whether it is popped too
        0 -> {
            val route = captured as String?
            val clear = flag
            val builder = entry as NavOptionsBuilder
            // A null route leaves the builder unchanged.
            if (route != null) {
                builder.popUpTo(route, ClearTask(1, clear))
            }
            Unit
        }
        // Case 1: captured is the event route, entry is the view model factory
        1 -> {
            val route = captured as String?
            val paddingValues = flag
            val provider = entry as ViewModelSwitchProvider
            val graph = provider.graph
            val context = graph.component.contextModule.context
            // Fails before any repository provider is queried when the context is missing.
            ProvisionChecks.checkNotNull(context)
            val component = graph.component
            ScheduleCalenderEventViewModel(
                route,
                paddingValues,
                context,
                component.eventRepositoryProvider.get(),
                component.navigationManagerProvider.get(),
                component.calendarServiceProvider.get(),
                component.analyticsTrackerProvider.get(),
                component.dispatcherProviderProvider.get(),
                component.calendarRepositoryProvider.get(),
                graph.savedStateHolder.savedStateHandle,
                component.eventStoreProvider.get()
            )
        }
        // Case 2: captured is the list of items, entry is an index into it
        else -> {
            val list = captured as List<ItemToShare>
            val index = entry as Int
            // With flag false the item's id is returned, and an out-of-range index throws. With
            // flag true the index itself is returned without touching the list.
            if (!flag) list[index].id else index
        }
    }
}
