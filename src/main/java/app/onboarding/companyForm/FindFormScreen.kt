/*
 * Returns the first screen in the optional form whose name equals screenName, or null when the
 * form, its screens or any match is missing.
 */
package app.onboarding.companyForm

import ws.loops.common.network.FormEndpoint

internal class FindFormScreen(private val formData: FormEndpoint.FormData?, private val screenName: String) {
    fun findFormScreen(): FormEndpoint.FormScreen? {
        val screens = formData?.screens ?: return null
        for (screen in screens) {
            if (screen.name == screenName) {
                return screen
            }
        }
        return null
    }
}
