package contactinvite

import androidx.lifecycle.SavedStateHandle
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.channel.UIContact
import app.di.LoggedInComponentManager
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import app.sync.ContactsSyncManager
import app.theme.InviteManager
import app.theme.InviteSource
import app.theme.UserPreferencesRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.R

/**
 * The base of the onboarding's contact-selection screens (invite contacts, invite workmates): the invite manager
 * they invite through and the stores the invite steps read and write.
 */
abstract class ContactSelectionViewModel(
    val loggedInComponentManager: LoggedInComponentManager,
    val contactsProvider: ContactsSyncManager,
    val dispatcherProvider: DispatcherProvider,
    val inviteManager: InviteManager,
    val usageProvider: OnboardingListener,
    val savedStateHandle: SavedStateHandle,
    val dataStore: UserPreferencesRepository,
    interfaceProvider: OnboardingDependencies,
) : OnboardingBaseViewModel(interfaceProvider) {

    /** A failed invite of these contacts; each screen reports it under its own event, then inviteContacts tells the user. */
    abstract suspend fun handleInviteError(contacts: List<UIContact>, throwable: Throwable)

    /** The job that waits for the open invite sheet's answer (InviteContactCoroutine); the next sheet's ends it. */
    var inviteSheetJob: Job? = null

    /** The invite sheet's answer, handed to the job that waits for it (ConnectCoroutine). */
    fun onInviteResult(result: Any) {
        viewModelScope.launch { ConnectCoroutine(this@ContactSelectionViewModel, result as? Boolean) }
    }

    /**
     * Invites [contact] from the step (InviteSearchAction's invite kinds), from the onboarding: InviteContactCoroutine, which
     * invites a contact with a profile, or one being [connect]ed, at once, and opens the invite sheet for any other,
     * inviting them once the sheet answers for the workspace.
     */
    fun inviteContact(contact: UIContact, connect: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) { InviteContactCoroutine(contact, connect, this@ContactSelectionViewModel, InviteSource.Onboarding) }
    }

    /** Sends the app's logs by email (the steps' long press on their title). */
    fun onSendLogsAction() = sendLogsViaEmail()

    /** Tells the user which contacts the failed invite left out: logged once, then one message a contact, by name. */
    suspend fun inviteContacts(contacts: List<UIContact>, throwable: Throwable) {
        AppLogger.logger.error("Failed to invite ${contacts.size} contacts", throwable)
        val failMsg = context.getString(R.string.invite_failed)
        contacts.forEach { showMessage(String.format(failMsg, it.name)) }
    }

    /**
     * Next on the invite step: the step is left as done (WorkmatesOrContactsCoroutine: the stored step and the
     * organization's validation answer cleared, the invite step marked completed), and the onboarding ends with it
     * (completeOnboarding: the session started, the onboarding marked completed, the main screen). The invites are sent
     * as each contact is picked, so Next sends none, whether the step [connect]s contacts (the contacts step) or
     * invites workmates. A failure is shown in the step's error dialog and the onboarding stays where it is.
     */
    fun proceed(connect: Boolean) {
        isLoading.update { true }
        viewModelScope.launch(dispatcherProvider.io) {
            runCatching {
                WorkmatesOrContactsCoroutine(this@ContactSelectionViewModel)
                completeOnboarding(null)
            }.onFailure {
                AppLogger.logger.error("failed to leave the invite step", it)
                isLoading.update { false }
                showErrorDialog(getStringResource(R.string.share_logs_error_title), getStringResource(R.string.share_logs_error_text))
            }
        }
    }
}
