package app.admin

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.admin.AdminDetailViewModel
import ws.loops.app.viewModel.admin.AdminViewModel
import ws.loops.app.viewModel.admin.UpgradeAccountViewModel

// The forms the admin actions (bindings.AdminActionHandler) launch these jobs in: the job as a coroutine block (the
// continuation argument of that form is unused).

fun AdminDetailLoadCoroutine(viewModel: AdminDetailViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { loadAdminDetail(viewModel) }

fun AdminListRefreshCoroutine(viewModel: AdminViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { viewModel.refreshAdminList().join() }

fun UpgradeEmailInstructionsCoroutine(viewModel: UpgradeAccountViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { viewModel.sendEmailInstructions().join() }

fun UpgradeContactAdminsCoroutine(viewModel: UpgradeAccountViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { viewModel.contactAdmins().join() }
