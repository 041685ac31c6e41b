package app.onboarding

/** How far the onboarding is: [step] of [steps]. */
class OnboardingProgress(val step: Int, val steps: Int)
