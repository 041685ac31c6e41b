/*
 * A fixed archive category: a CategoryItem whose title is always "Archive", passing its other
 * fields through unchanged, including the map of original folders.
 */
package app.model2

import org.joda.time.DateTime
import ws.loops.common.model.Channel

class ArchivedFolder(
  id: String, isHidden: Boolean,
  isMuted: Boolean,
  channels: List<Channel>,
  originalFolders: Map<String, List<String>>,
  createdAt: DateTime,
  updatedAt: DateTime
) : CategoryItem(
  id, "Archive",
  isHidden = isHidden,
  isMuted = isMuted,
  channels = channels,
  originalFolders = originalFolders,
  createdAt = createdAt,
  updatedAt = updatedAt
)
