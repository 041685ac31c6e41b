package app.coroutines

import app.sync.ActivityProvider

/** Shows or hides the activity's in-app update prompt, where an activity is attached (ContactChatCreator's name). */
fun ActivityProvider.setInAppUpdateVisibilityFlag(visible: Boolean) {
    activity?.setInAppUpdateVisible(visible)
}
