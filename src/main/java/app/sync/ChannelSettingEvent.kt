/*
 * Pairs a channel setting with what happened to it in the store, and compares events by both
 * fields.
 */
package app.sync

import app.model2.ChannelSetting

class ChannelSettingEvent(
    val channelSetting: ChannelSetting,
    val type: Type,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelSettingEvent) return false

        if (channelSetting != other.channelSetting) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Combines both hashes with the factor 31, so events that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = channelSetting.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(channelSetting=$channelSetting, type=$type)"
    }

    /** What happened to the channel's setting in the store. */
    enum class Type { ADDED, DELETED, UPDATED }
}
