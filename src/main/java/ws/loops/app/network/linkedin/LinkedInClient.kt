package ws.loops.app.network.linkedin

import ws.loops.common.network.Server

/** LinkedIn's API on its own server (ProviderSwitch ids 105 and 106), which the profile photo screen is handed. */
class LinkedInClient(private val server: Server)
