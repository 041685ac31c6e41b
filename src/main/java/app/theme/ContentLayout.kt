package app.theme

import ws.loops.common.model.AccountSetupTask

/**
 * Subclass of na.a_2 typed to a list of AccountSetupTask. It adds no members.
 */
class ContentLayout : com.google.gson.reflect.TypeToken<List<AccountSetupTask>>()
