package app.di

/**
 * The entry point of the logged-in component: app.theme.ThemeTokens implements it, and
 * LoggedInComponentManager reaches the component's bindings through EntryPoints.get(component,
 * LoggedInEntryPoint::class.java).
 */
interface LoggedInEntryPoint
