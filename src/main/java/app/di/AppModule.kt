package app.di

/**
 * The app's Dagger module instance; its provide functions (AppProviders) keep no state in it.
 */
class AppModule
