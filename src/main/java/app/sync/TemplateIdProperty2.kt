/*
 * Holds an unbound reference to Notification2's templateId, readable from any notification.
 */
package app.sync

import app.model2.Notification2

val TemplateIdProperty2 = Notification2::templateId
