package app.navigation.args

import app.admin.bindings.Tab

/** The admin detail screen's argument: the tab it opens on (All when none is given). */
data class TabArgs(val selectedTab: Tab?)
