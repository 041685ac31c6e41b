package app.di.holders

import app.navtypes.lists.StringListNavType

/** The nav type of the items to share that the share-contacts confirmation's route carries (a list of strings). */
object ItemsToShareHolder {
    val navType: StringListNavType get() = StringListNavType.instance
}
