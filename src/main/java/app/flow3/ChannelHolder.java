/*
 * Exposes one getter for the AttachmentType an implementer holds as its channel.
 */
package app.flow3;

public interface ChannelHolder {
    AttachmentType getChannel();
}
