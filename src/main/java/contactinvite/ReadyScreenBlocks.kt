package contactinvite

import app.model2.PublicUserProfile
import app.theme.UserPreferencesRepository
import com.bumptech.glide.d_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel
import ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel

// The forms the ready screens' view models launch these steps in: the step as a coroutine block (the continuation
// argument of that form is unused).

fun InvitesReadyWorkmatesCollector(
    repo: UserPreferencesRepository,
    viewModel: InvitesReadyViewModel,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { InvitesReadyWorkmatesCollector(repo, viewModel) }

fun NetworkReadyWorkmatesCollector(
    repo: UserPreferencesRepository,
    viewModel: NetworkReadyViewModel,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = { NetworkReadyWorkmatesCollector(repo, viewModel) }

/** The network summary of each update of the organization's active members: the members other than the user. */
fun NetworkSummaryCollector(
    arity: Int,
    continuation: Continuation<*>?,
): suspend (List<PublicUserProfile>) -> Flow<List<PublicUserProfile>> = { members -> flowOf(members.filter { it.id != d_2.c }) }
