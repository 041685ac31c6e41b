package app.events

/**
 * A sign-in request (EmailSignIn, MicrosoftSignIn, SAMLLogin, SAMLOnboardingSignIn, ZoomSignIn): what
 * AccountService.signInWithOptions takes.
 */
abstract class EventProvider
