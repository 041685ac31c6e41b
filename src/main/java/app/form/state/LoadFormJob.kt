package app.form.state

import logging2.AppLogger as Logger
import ws.loops.common.network.FormEndpoint

// Drops the stored results of the loaded form and resets the in-memory form state
suspend fun FormViewModel.loadFormJob() {
  val formData = formDataState.value
  // With no form loaded nothing is dropped, but the state is still reset.
  when (formData?.type) {
    FormEndpoint.FormType.Onboarding -> {
      dataStore.setOnboardingCompanyFormResults(null)
    }
    null -> Logger.error("No form data found")
  }
  clearState()
}
