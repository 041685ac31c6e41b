/*
 * Builds a table indexed by MessageAction ordinal. In it ChangedToAnnouncement holds 1,
 * ChangedToTopic holds 2 and every other constant holds 0.
 */
package app.chat.input;

import app.model2.MessageAction;

/**
 * Maps {@link MessageAction} constants to switch indices.
 */
public abstract class ChangeTypeMapping {
    public static final int[] $SwitchMap$events$ChannelTypeChange;

    static {
        int[] mapping = new int[MessageAction.values().length];
        // If a constant is absent at run time, the NoSuchFieldError is swallowed and its slot
        // stays 0.
        try {
            mapping[MessageAction.ChangedToAnnouncement.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MessageAction.ChangedToTopic.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$events$ChannelTypeChange = mapping;
    }
}
