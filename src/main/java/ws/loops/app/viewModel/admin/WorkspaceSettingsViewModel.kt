/*
 * Builds the workspace settings screen state from the logged-in session: permission sets become
 * AccessState values, and the privacy setting, organization visibility and workspace name are
 * observed as state flows. Each derived flow is held with stateIn on viewModelScope, starting from
 * a fallback or a value read once at construction. The auto-accept domains value comes from a
 * saved-state key. The draft and audience flows are public and start null, and mapAudienceType
 * fails until an AudienceSetting is stored in the audience flow.
 */
package ws.loops.app.viewModel.admin

import access.AccessState
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dispatchers.DispatcherProvider
import flows.stateIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import logging.AppLog
import metrics.MetricsEvent
import metrics.MetricsProvider
import model.AudienceSetting
import model.Permission
import model.SettingKey
import model.Visibility
import model.WorkspaceSetting
import navigation.Navigator
import providers.ActivityProvider
import providers.SettingValue
import routes.WorkspaceSettingsEntryPoint
import routing.EntryPointLookup
import session.LoggedInComponentManager
import ws.loops.app.R
import ws.loops.common.network.OrganizationEndpoint

class WorkspaceSettingsViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: Navigator,
    loggedInComponentManager: LoggedInComponentManager,
    private val metricsProvider: MetricsProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val organizationEndpoint: OrganizationEndpoint,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(context, activityProvider, navigator) {
    /**
     * Both providers are taken once at construction and must stay declared above the flows built
     * from them, because Kotlin runs property initializers in textual order.
     */
    private val privateOrganizationProvider = loggedInComponentManager.privateOrganizationProvider()

    private val permissionsProvider = loggedInComponentManager.permissionsProvider()

    val draftSettingState: MutableStateFlow<WorkspaceSetting?> = MutableStateFlow(null)
    val audienceSettingState: MutableStateFlow<WorkspaceSetting?> = MutableStateFlow(null)

    /**
     * The three permissions are combined into one AccessState, which reads Loading until the
     * permissions flow first emits.
     */
    val topicCreationAllowed =
        permissionsProvider.observePermissions(
            Permission.AllowTopicCreation,
            Permission.AllowTopicMemberChange,
            Permission.AllowExportMediaFiles
        ).map { permissions ->
            AccessState.from(permissions)
        }.stateIn(viewModelScope, AccessState.Loading)
    val privacyPersonalDetailsEnabled =
        loggedInComponentManager.settingsRepository().observe(SettingKey.PrivacyPersonalDetails)
            .stateIn(viewModelScope, SettingValue.Disabled)
    val orgInviteAllowed =
        permissionsProvider.observePermissions(
            Permission.AllowOrgInvite,
            Permission.AllowWhatsappImport
        ).map { permissions ->
            AccessState.from(permissions)
        }.stateIn(viewModelScope, AccessState.Loading)

    /**
     * The literal is the key; the entry point's value is only the initial value when the key holds
     * nothing.
     */
    val autoAcceptDomains =
        savedStateHandle.getStateFlow(
            "autoAcceptDomains",
            EntryPointLookup.get(WorkspaceSettingsEntryPoint::class.java, savedStateHandle).autoAcceptDomains
        )

    /**
     * Failures come back inside the Result rather than being thrown. A null or non-AudienceSetting
     * audience state yields a failed IllegalStateException. Otherwise the input is matched against
     * localized labels, so the only_admins text becomes "AdminsOnly", and any other text is logged
     * and still succeeds as "Unknown".
     */
    fun mapAudienceType(it: String): Result<String> {
        with(context) {
            return runCatching {
                if (audienceSettingState.value !is AudienceSetting) {
                    throw IllegalStateException(
                        "Unsupported setting type: ${audienceSettingState.value?.type}"
                    )
                }
                when (it) {
                    getString(R.string.everyone_in_workspace) -> "Everyone"
                    getString(R.string.only_admins) -> "AdminsOnly"
                    else -> {
                        AppLog.i("Invalid audience type: $it")
                        "Unknown"
                    }
                }
            }
        }
    }

    /**
     * The initial value is read synchronously from organizationResult. A missing organization or
     * missing settings gives Public, both at start and on later emissions.
     */
    val organizationVisibility =
        privateOrganizationProvider.organizationFlow()
            .mapLatest { organization ->
                organization?.settings?.visibility ?: Visibility.Public
            }.stateIn(
                viewModelScope,
                privateOrganizationProvider.organizationResult().getOrNull()?.settings?.visibility ?: Visibility.Public
            )

    val workspaceName =
        loggedInComponentManager.profileProvider().let { profileProvider ->
            profileProvider.profileFlow().mapLatest { profile ->
                profile?.workspace?.name ?: ""
            }.stateIn(
                viewModelScope,
                profileProvider.profileResult().getOrElse {
                    // A failed profile lookup is logged and treated like a missing profile, so the
                    // initial workspace name is the empty string.
                    AppLog.e(it, "Failed to get self profile")
                    null
                }?.workspace?.name ?: ""
            )
        }

    init {
        metricsProvider.logEvent(
            MetricsEvent.WorkspaceSettingsScreenEntered,
            null
        )
    }
}
