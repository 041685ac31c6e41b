package onboarding

import app.onboarding3.OnboardingBaseViewModel

/** The step's error dialog, with [message] as its text. */
fun OnboardingBaseViewModel.showErrorDialog(title: String, message: String) = showErrorDialog(title = title, text = message)
