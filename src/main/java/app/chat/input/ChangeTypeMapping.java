package app.chat.input;

import events.ChannelTypeChange;

/**
 * Maps {@link ChannelTypeChange} constants to switch indices.
 */
public abstract class ChangeTypeMapping {
    /**
     * Indexed by `ordinal()`. An entry of 0 means no case applies; 1 and 2 are the case labels
     * used by a switch over the type.
     */
    public static final int[] $SwitchMap$events$ChannelTypeChange;

    static {
        int[] mapping = new int[ChannelTypeChange.values().length];
        // The catch keeps the table usable if a constant is missing at run time. That slot then
        // stays 0.
        try {
            mapping[ChannelTypeChange.ChangedToAnnouncement.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ChannelTypeChange.ChangedToTopic.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$events$ChannelTypeChange = mapping;
    }
}
