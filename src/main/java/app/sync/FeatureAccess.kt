package app.sync

import app.auth.DispatcherProvider
import app.model2.AgendaSource
import app.model2.Feature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ws.loops.common.messaging.api.PrivateOrganizationProvider

/**
 * The logged-in session's view of which features the active organization has (binding 20 of the
 * logged-in component).
 */
class FeatureAccess(
    privateOrganizationProvider: PrivateOrganizationProvider,
    dispatcherProvider: DispatcherProvider,
) {
    private val scope = CoroutineScope(dispatcherProvider.io)

    /** The organization's feature names, as they change; empty until its private data is read. */
    val features: StateFlow<List<String>> = privateOrganizationProvider.getOrganizationSummary()
        .map { it?.features.orEmpty() }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * The named features, each enabled when the organization has it, with [upgradable] as given;
     * empty while the organization's features are not read yet.
     */
    fun getFeatures(names: Array<AgendaSource>, upgradable: Boolean): Flow<List<Feature>> = features.map { held ->
        if (held.isEmpty()) emptyList() else names.map { Feature(name = it, enabled = it.name in held, upgradable = upgradable) }
    }

    /** [getFeatures] under the home screen's name. */
    fun observe(names: Array<AgendaSource>, upgradable: Boolean): Flow<List<Feature>> = getFeatures(names, upgradable)

    /** The contact-book features (Google's and Microsoft's contacts), as the channel list reads them. */
    val contacts: Flow<List<Feature>> get() = getFeatures(arrayOf(AgendaSource.ContactsGoogle, AgendaSource.ContactsMicrosoft), true)

    /** Advanced todos: Enabled when the organization has them, else Upgradable; Disabled while its features are not read. */
    fun advancedTodosFlow(): Flow<ControlState> = getFeatures(arrayOf(AgendaSource.AdvancedTodos), true).map { features ->
        val feature = features.firstOrNull() ?: return@map ControlState.Disabled
        if (feature.enabled) ControlState.Enabled else ControlState.Upgradable
    }

    /** [advancedTodosFlow] under the name the todo view model reads it by. */
    fun controlState(): Flow<ControlState> = advancedTodosFlow()
}
