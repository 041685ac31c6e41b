package intents

/**
 * The kinds of intent that LoopsActivityViewModel.updateStartDestination tells apart.
 */
enum class IntentType {
    Main,
    InsertMediaContentFromIme,
    WhatsAppContactImport,
    Send,
    Shortcut,
    ZoomAuthentication,
    MicrosoftAuthentication,
    SAMLSSOLogin,
    Unknown
}
