package app.agenda.ui

import ws.loops.app.viewModel.home.MyAgendaViewModel
import app.model.AuthProviderType

/**
 * Callback bound to [MyAgendaViewModel]: kind 0 forwards agenda item clicks,
 * any other kind forwards SSO connect clicks.
 */
class AgendaCallbackAdapter(
    private val receiver: MyAgendaViewModel,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A wrong argument type, or null, makes these casts throw, so each kind must only
                // receive its own argument type.
                val agendaId = p1 as String
                receiver.onAgendaItemClick(agendaId)
            }
            else -> {
                val provider = p1 as AuthProviderType
                receiver.onConnectSSOClick(provider)
            }
        }
        // Returns Unit to satisfy the (Any?) -> Any? signature.
        return Unit
    }
}
