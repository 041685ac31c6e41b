package app.sync

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce

/**
 * Only a value left unchanged for 500 ms reaches the deactivation handler, so rapid toggles collapse.
 */
@OptIn(FlowPreview::class)
internal suspend fun UserDeactivationProvider.initCollection() = deactivatedState
    .debounce(500.milliseconds)
    .collect { deactivated -> UserDeactivationHandler(this).handle(deactivated) }
