/*
 * Builds lookup tables, once at class load, that turn an enum constant's ordinal into a dense case
 * number starting at 1. Each entry is written in its own try block, so a constant missing at run
 * time leaves only its own slot at 0 and the other entries are still filled.
 */
package app.chat.ui2;

import app.model2.MessageStatus2;
import app.model2.SenderType;
import unit.Direction;

public abstract class EnumSwitchMappings {
    public static final int[] $SwitchMap$unit$Direction;
    public static final int[] $SwitchMap$app$model2$MessageStatus2;

    static {
        int[] directionMap = new int[Direction.values().length];
        try {
            // Direction uses fixed slots 0 and 1, so its first two constants map to 1 and 2.
            directionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] senderTypeMap = new int[SenderType.values().length];
        try {
            senderTypeMap[SenderType.Tool.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unit$Direction = directionMap;
        int[] statusMap = new int[MessageStatus2.values().length];
        try {
            // Slots are found by constant name, so reordering MessageStatus2 keeps the numbers:
            // Read maps to 6 whatever its ordinal.
            statusMap[MessageStatus2.Scheduled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[MessageStatus2.Sending.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[MessageStatus2.Pending.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[MessageStatus2.Sent.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[MessageStatus2.Delivered.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[MessageStatus2.Read.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[MessageStatus2.Error.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[MessageStatus2.Cancelled.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[MessageStatus2.Placeholder.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model2$MessageStatus2 = statusMap;
    }
}
