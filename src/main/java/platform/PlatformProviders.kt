package platform

/** The bottom bar's names for the app's dispatchers and its daily-usage records (as the component hands them in). */
typealias DispatcherProvider = app.auth.DispatcherProvider

typealias DailyUsagePreferencesRepository = app.auth.OnboardingListener
