/*
 * Adds nothing to ChannelEvent; only its type marks this event.
 */
package app.channel;

import ws.loops.common.model.Channel;

public final class ChannelJoinEvent extends ChannelEvent {
    public ChannelJoinEvent(Channel channel, String label) {
        super(channel, label);
    }
}
