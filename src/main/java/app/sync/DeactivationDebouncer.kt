package app.sync

import app.ui.util2.collectWith
import app.ui.util2.debounceFlow
import kotlin.time.Duration.Companion.milliseconds

/**
 * Only a value left unchanged for 500 ms reaches handleDeactivation, so rapid toggles collapse.
 */
internal suspend fun UserDeactivationProvider.initCollection() = deactivatedState
    .debounceFlow(500.milliseconds)
    .collectWith { deactivated -> handleDeactivation(deactivated) }
