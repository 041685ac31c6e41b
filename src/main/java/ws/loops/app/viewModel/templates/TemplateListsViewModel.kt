package ws.loops.app.viewModel.templates

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di.LoggedInComponentManager
import app.navigation.args.TemplateListsArguments
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.coroutines.BaseActivityViewModel
import app.tasks.ui.ListItem
import app.tasks.ui.TemplateItem
import app.navigation.TemplateDetailScreen
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import coroutines.templateListItems
import metrics.MetricsProvider
import common.ViewModelHelpers
import components.ButtonBar

@SuppressLint("StaticFieldLeak")
class TemplateListsViewModel(context: Context, savedStateHandle: SavedStateHandle, loggedInComponentManager: LoggedInComponentManager, navigator: NavigationManager, activityProvider: ActivityProvider, metricsProvider: MetricsProvider) :
    BaseActivityViewModel(context, activityProvider, navigator) {
    private val stateHandle: SavedStateHandle
    private val componentManager: LoggedInComponentManager?

    private val metricsProvider: MetricsProvider?

    val workspaceId: String?

    val filteredLists: StateFlow<ImmutableList<ListItem>?>
    val isSearchExpanded: MutableStateFlow<Boolean>
    val searchQuery: StateFlow<String>

    init {
        this.stateHandle = savedStateHandle
        this.componentManager = loggedInComponentManager

        this.metricsProvider = metricsProvider

        // The workspace id comes from the applyToChannelId navigation argument.
        workspaceId = ViewModelHelpers.createNavArgs(TemplateListsArguments::class.java, savedStateHandle).applyToChannelId

        // Not stored in the saved state, so it starts false again when the view model is
        // recreated.
        this.isSearchExpanded = MutableStateFlow(false)
        // The query is stored under "SEARCH_QUERY" and starts empty, so it survives recreation.
        this.searchQuery = stateHandle.getStateFlow("SEARCH_QUERY", "")
        this.stateHandle.getStateFlow<Boolean?>("SEARCH_ENABLED", false)

        // Combines the observed templates with the current query and is held as a StateFlow in
        // viewModelScope, so a change to either one recomputes the filtered list. The templates are
        // read again when their tasks change (a task stored after its template changes its count).
        val templates = loggedInComponentManager.getTimelineProvider()
        this.filteredLists = ButtonBar.toStateFlow(
            combine(
                combine(templates.observeTemplates(null), templates.getTemplateStore().observeFiltered("TRUEPREDICATE ", null)) { folders, _ -> folders },
                searchQuery,
                templateListItems(loggedInComponentManager.getTimelineProvider())),
            viewModelScope, null)
    }

    /** The typed query, kept in the saved state (SEARCH_QUERY), filters the lists. */
    fun onSearchQueryChange(query: String) {
        stateHandle["SEARCH_QUERY"] = query
    }

    fun onSearchEnabled(enabled: Boolean) {
        isSearchExpanded.value = enabled
    }

    /** A template opens in its detail screen (for the channel the lists were opened for); a month's header opens nothing. */
    fun onItemClick(item: ListItem) {
        if (item is TemplateItem) {
            navigator.navigate(TemplateDetailScreen.navigate(item.template.id, workspaceId))
        }
    }

    /** A new list starts as an empty template detail (Add mode: no template id). */
    fun onAddListClick() {
        navigator.navigate(TemplateDetailScreen.navigate(null, workspaceId))
    }

    fun goBack() = navigateBack()
}
