package todo

/** The todo tab's star button: Disabled while no task is selected (its menu has nothing to act on), Enabled otherwise. */
enum class StarMode { Disabled, Enabled }
