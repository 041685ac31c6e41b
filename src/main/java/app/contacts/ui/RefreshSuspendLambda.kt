/*
 * Suspends until the requester's attached item is scrolled into view; passing null targets the
 * item's whole bounds.
 */
package app.contacts.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
suspend fun refreshSuspendLambda(state: BringIntoViewRequester) {
    state.bringIntoView(null)
}
