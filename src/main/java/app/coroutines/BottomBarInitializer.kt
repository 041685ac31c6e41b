/*
 * Starts the bottom bar's work in the view model's scope: three collectors are launched, the
 * chats-visible flag is set to true, and the component is started before two loaders are
 * dispatched. The job held in jobRef is then cancelled.
 */
package app.coroutines

import app.auth.AppLaunchedOnNextDay
import app.jobs.CancellableJob
import app.lifecycle.viewModelScope
import logging2.AppLogger
import app.ui.dispatch
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import app.jobs.X_2
import kotlin.jvm.internal.L_2
import org.joda.time.DateTime
import ws.loops.app.viewModel.BottomBarViewModel

internal suspend fun bottomBarInitializer(model: BottomBarViewModel, jobRef: L_2) {
    AppLogger.Companion.info("initializing bottom bar components")
    dispatch(viewModelScope(model), X_2.a, block = BottomBarCollectLambda(model, null))
    dispatch(viewModelScope(model), X_2.a, block = BottomBarCollectCoroutine(model, null))
    dispatch(viewModelScope(model), X_2.a, block = BottomBarAdminCheck(model, null))
    // atomically switch the flag to true
    do {
        // If another writer changes the value between this read and compareAndSet, the loop reads
        // it again and retries until true is stored.
        val state = model.chatsVisibleState
        val current = state.value
    } while (!state.compareAndSet(current, true))
    model.componentManager.component().start()
    dispatch(viewModelScope(model), X_2.a, block = BottomBarStateLoader(model, null))
    dispatch(viewModelScope(model), X_2.a, block = BottomBarLoader(model, null))
    val profileName = d_2.c ?: ""
    // AppLaunchedOnNextDay is recorded only when a nonzero time is stored and the check on it
    // passes.
    val creationTime = model.preferences.getProfileCreationTime(profileName)
    if (creationTime != 0L && e_2.y0(DateTime(creationTime))) {
        model.usageProvider.record(AppLaunchedOnNextDay)
        // Setting the time to 0L makes the guard above fail on later runs, so the event is
        // recorded once per stored time.
        model.preferences.setProfileCreationTime(0L, d_2.c ?: "")
    }
    (jobRef.a as CancellableJob?)?.cancel(null)
}
