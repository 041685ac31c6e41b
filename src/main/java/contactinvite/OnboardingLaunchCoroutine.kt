package contactinvite

/**
 * Collects the invite manager's state; this never returns on its own.
 */
suspend fun OnboardingLaunchCoroutine(viewModel: ContactSelectionViewModel) {
    // Each emitted value goes to onboardingInitialized until the calling coroutine is cancelled.
    viewModel.inviteManager.channel.collect(
        viewModel::onboardingInitialized
    )
}
