package session

/** The app-wide session state that the app component makes once (ProviderSwitch id 3); nothing reads it. */
class SessionState
