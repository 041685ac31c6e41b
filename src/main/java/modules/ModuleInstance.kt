package modules

/**
 * The module instance that the logged-in component (app.theme.ThemeTokens) is created with. Its
 * bindings taken from the messenger are made in ProviderFactory (kinds 3, 9, 11, 16 and 17), so it
 * holds no state.
 */
class ModuleInstance
