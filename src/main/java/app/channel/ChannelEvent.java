/*
 * Serializable base for channel events that holds the channel and a label, both set once by
 * subclass constructors.
 */
package app.channel;

import java.io.Serializable;

import ws.loops.common.model.Channel;

public abstract class ChannelEvent implements Serializable {
    public final String label;

    public final Channel channel;

    public ChannelEvent(Channel channel, String label) {
        this.channel = channel;
        this.label = label;
    }
}
