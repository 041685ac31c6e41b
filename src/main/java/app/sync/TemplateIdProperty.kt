/*
 * Exposes Notification2's read-only templateId property as a named object by delegation.
 */
package app.sync

import app.model2.Notification2
import kotlin.reflect.KProperty1

internal data object TemplateIdProperty : KProperty1<Notification2, String> by Notification2::templateId
