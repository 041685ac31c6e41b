package ws.loops.common.messaging.api

import app.theme.FlowCollectSwitch
import app.coroutines4.OrganizationSummary

/**
 * Private data and settings are untyped, so callers must cast them.
 */
interface PrivateOrganizationProvider {
    fun getOrganization(): FlowCollectSwitch
    fun getOrganizationDetails(): FlowCollectSwitch
    fun getOrganizationSummary(): OrganizationSummary
    fun getPrivateData(): Any?
    fun getPrivateSettings(): Any?
}
