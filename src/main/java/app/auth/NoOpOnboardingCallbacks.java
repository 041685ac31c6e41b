package app.auth;

/**
 * Extends DispatcherProvider and declares no members of its own.
 */
public final class NoOpOnboardingCallbacks extends DispatcherProvider {
}
