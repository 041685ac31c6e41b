package ws.loops.app.network.linkedin

import ws.loops.common.network.Server

/** LinkedIn's OAuth token endpoint on its own server (ProviderSwitch ids 103 and 104), which the profile photo screen is handed. */
class LinkedInTokenExchanger(private val server: Server)
