package app.sync

import app.model2.Notification2

/**
 * Holds an unbound reference to Notification2's replyToId, readable from any notification.
 */
val ParentIdProperty2 = Notification2::replyToId
