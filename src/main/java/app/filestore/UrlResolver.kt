package app.filestore

import ws.loops.common.network.Server

/** Resolves links through the app's URL server (ProviderSwitch ids 93 and 94); nothing calls it. */
class UrlResolver(private val server: Server)
