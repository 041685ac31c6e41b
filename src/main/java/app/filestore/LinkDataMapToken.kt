/*
 * Gson type token for decoding a map of LinkData keyed by URL string.
 */
package app.filestore

import com.google.gson.reflect.TypeToken
import ws.loops.app.model.LinkData

internal const val LINK_DATA_VERSION = 1

class LinkDataMapToken : TypeToken<Map<String, LinkData>>()
