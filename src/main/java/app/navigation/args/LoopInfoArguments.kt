/*
 * Navigation arguments naming a single channel by its id.
 */
package app.navigation.args

data class LoopInfoArguments(
    val channelId: String
)
