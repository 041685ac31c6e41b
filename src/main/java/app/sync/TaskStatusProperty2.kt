/*
 * Holds an unbound reference to Notification2's status, readable from any notification.
 */
package app.sync

import app.model2.Notification2

val TaskStatusProperty2 = Notification2::status
