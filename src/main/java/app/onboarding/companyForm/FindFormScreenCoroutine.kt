package app.onboarding.companyForm

import ws.loops.common.network.FormEndpoint

/**
 * Finds a screen within the form data by its identifier.
 *
 * @param screenId The ID of the screen to find.
 * @return The FormScreen if found, null otherwise.
 */
suspend fun findFormScreen(
    formData: FormEndpoint.FormData?,
    screenId: String,
): FormEndpoint.FormScreen? =
    formData?.screens?.find {
        // Returns the first screen with that id, or null if formData or its screens are null or no
        // screen matches.
        it.id == screenId
    }
