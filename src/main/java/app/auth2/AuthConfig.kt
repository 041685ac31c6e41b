package app.auth2

/** The LinkedIn login that the photo step offers: its authorization page, which redirects to the app's address. */
object AuthConfig {
    const val loginUrl = "https://www.linkedin.com/oauth/v2/authorization?response_type=code&redirect_uri=https%3A%2F%2Fwww.app.example"
}
