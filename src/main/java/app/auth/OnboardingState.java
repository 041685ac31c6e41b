package app.auth;

/**
 * Holds the TokenManager it was built with. The reference is final.
 */
public final class OnboardingState {
    public final TokenManager viewModel;

    public OnboardingState(TokenManager viewModel) {
        this.viewModel = viewModel;
    }
}
