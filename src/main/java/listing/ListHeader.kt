package listing

import app.admin.bindings.Tab

/** The admin detail list's header: the tabs it offers. */
data class ListHeader(val tabs: List<Tab>)

/** The member list's order: the channel lists' sort ("recent" or "name"), which the admin detail shares. */
typealias ListSortOrder = String?

/** The channel lists' filter ("all" or "loops"), which the admin detail's member list is handed. */
typealias ListFilter = String?
