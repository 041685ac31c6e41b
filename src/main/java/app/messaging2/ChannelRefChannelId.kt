package app.messaging2

import app.model2.ChannelSetting

/**
 * Unbound reference: pass a ChannelSetting to read its channelId.
 */
public val channelSettingChannelIdProperty = ChannelSetting::channelId
