/*
 * A message event holding only a title and a subtitle.
 */
package app.sync

data class JoinRequestNotification(
    val title: String,
    val subtitle: String,
) : MessageEvent()
