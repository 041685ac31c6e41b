package app.theme

import ws.loops.common.model.AccountSetupTask

/**
 * Gson TypeToken of a list of AccountSetupTask. It adds no members.
 */
class ContentLayout : com.google.gson.reflect.TypeToken<List<AccountSetupTask>>()
