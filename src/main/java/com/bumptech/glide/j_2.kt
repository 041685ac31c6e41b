/*
 * Exception built three ways: from a sync configuration whose initial download timed out, from a
 * plain message, or from a class plus a number that picks an encoder-lookup message.
 */
package com.bumptech.glide

import app.closures.SyncConfig
import app.errors.AppException

open class j_2 : AppException {
  /**
   * The !! throws NullPointerException before super runs if initialData is null.
   */
  constructor(syncConfig: SyncConfig) : super("Realm did not manage to download all initial data in time: ${syncConfig.configuration.path()}, timeout: ${syncConfig.initialData!!.timeout}.")
  constructor(message: String?) : super(message)
  constructor(dataType: Class<*>?, skipMarker: Int) : super(
    when (skipMarker) {
      // Only 3 yields the source-encoder text.
      3 -> "Failed to find source encoder for data class: $dataType"
      else -> "Failed to find result encoder for resource class: $dataType," + " you may need to consider registering a new Encoder for the requested type or DiskCacheStrategy.DATA/DiskCacheStrategy.NONE if caching your transformed resource is unnecessary."
    },
  )
}
