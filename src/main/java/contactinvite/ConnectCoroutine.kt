package contactinvite

/**
 * Forwards the ready flag to the activity provider.
 */
suspend fun ConnectCoroutine(
    viewModel: ContactSelectionViewModel,
    ready: Boolean?,
) {
    // Null is forwarded unchanged. The collector in InviteContactCoroutine acts only on true.
    viewModel.activityProvider.emitReady(ready)
}
