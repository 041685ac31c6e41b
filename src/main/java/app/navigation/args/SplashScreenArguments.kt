/*
 * Wraps a single required channel id string as one value.
 */
package app.navigation.args

data class SplashScreenArguments(
    val channelId: String
)
