/*
 * Returns a notification's non-null template id through a shared instance.
 */
package app.sync

import app.model2.Notification2

class TemplateIdGetter {
    fun get(o: Notification2): String {
        return o.templateId
    }

    companion object {
        val instance = TemplateIdGetter()
    }
}
