package app.coroutines

/** The name under which several screens' view models extend [BaseActivityViewModel]. */
typealias ViewModelBase = BaseActivityViewModel
