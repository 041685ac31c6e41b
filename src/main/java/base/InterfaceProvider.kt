package base

/** The onboarding's shared collaborators (context, activity provider, navigator…) that onboarding view models are made with. */
typealias InterfaceProvider = app.onboarding3.OnboardingDependencies
