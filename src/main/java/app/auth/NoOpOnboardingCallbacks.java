package app.auth;

/**
 * Implements DispatcherProvider and declares no members of its own.
 */
public final class NoOpOnboardingCallbacks implements DispatcherProvider {
}
