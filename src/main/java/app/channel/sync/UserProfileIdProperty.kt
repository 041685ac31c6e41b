/*
 * EncodedPublicUserProfile id reference; ChannelMembersCollector maps members to ids with it.
 */
package app.channel.sync

import ws.loops.common.model.local.EncodedPublicUserProfile

val UserProfileIdProperty = EncodedPublicUserProfile::id
