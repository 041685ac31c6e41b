/*
 * Adds nothing to ChannelEvent; only its type marks this event.
 */
package app.channel;

import ws.loops.common.model.Channel;

public final class ChannelLeaveEvent extends ChannelEvent {
    public ChannelLeaveEvent(Channel channel, String label) {
        super(channel, label);
    }
}
