/*
 * Exposes Notification2's replyToId property reference under the name parentChannelId.
 */
package app.sync

import app.model2.Notification2

val parentChannelId = Notification2::replyToId
