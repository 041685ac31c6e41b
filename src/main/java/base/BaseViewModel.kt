package base

import android.content.Context
import app.coroutines.BaseActivityViewModel
import app.navigation2.NavigationManager
import app.sync.ActivityProvider

/**
 * The base that view models written on `base.BaseViewModel` extend: the app's [BaseActivityViewModel], made from its
 * context, activity provider and navigator, or from the onboarding's dependencies ([InterfaceProvider]) that hold them.
 */
abstract class BaseViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager
) : BaseActivityViewModel(context, activityProvider, navigator) {

    constructor(interfaceProvider: InterfaceProvider) :
        this(interfaceProvider.context, interfaceProvider.activityProvider, interfaceProvider.navigator)
}
