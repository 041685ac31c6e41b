/*
 * Reads the stored Firebase UID through the view model's data store.
 */
package app.onboarding.companyForm

import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel

internal suspend fun getFirebaseUid(model: CompanyFormViewModel) = model.dataStore.getFirebaseUid()
