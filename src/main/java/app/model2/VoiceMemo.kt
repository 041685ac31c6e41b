/*
 * A voice memo attachment holding file details, optional duration, waveform and chunk ids, and a
 * way to build its storage URL.
 */
package app.model2

import app.media4.AssetContainer
import app.media4.Visibility
import app.media4.StorageUrlBuilder.buildStorageUrl
import org.joda.time.DateTime

class VoiceMemo(
  id: String, channelId: String, messageId: String, createdAt: DateTime, updatedAt: DateTime,
  val name: String,
  val hash: String,
  val size: Long,
  val storageKey: String?,
  val extension: String?,
  val durationSeconds: Double?,
  val waveform: List<Float>?,
  val recording: MessageKind?,
  val chunkIds: List<String>?,
  subs: List<String>
) : Attachment(id, AttachmentType.VoiceMemo, channelId, messageId, createdAt, updatedAt, subs) {

  /**
   * Builds a private URL in the Channel container from the id and channelId held by Attachment;
   * the extension is passed through even when null.
   */
  fun getUrl() = buildStorageUrl(id, channelId, Visibility.Private, AssetContainer.Channel, extension)

}
