package emailflow

/**
 * The email screen's mode: signing up by email (or a provider), signing in through SAML with an
 * email, or replacing the signed-in account's email. The screen names the modes Email, Other and
 * Replace.
 */
enum class EmailState {
    Initial,
    SamlLogin,
    EmailReplacement;

    companion object {
        val Email = Initial
        val Other = SamlLogin
        val Replace = EmailReplacement
    }
}
