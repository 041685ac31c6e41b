package app.auth;

/**
 * Holds the AuthRepository it was built with. The reference is final.
 */
public final class OnboardingState {
    public final AuthRepository viewModel;

    public OnboardingState(AuthRepository viewModel) {
        this.viewModel = viewModel;
    }
}
