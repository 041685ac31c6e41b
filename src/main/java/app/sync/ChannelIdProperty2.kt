/*
 * Exposes a property reference to ChannelSetting's channelId.
 */
package app.sync

import app.model2.ChannelSetting

val channelIdOrId = ChannelSetting::channelId
