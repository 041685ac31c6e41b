/*
 * Maps each MessageStatus2 ordinal to a switch case number: Delivered maps to 1, Read maps to 2,
 * and every other constant stays 0.
 */
package ws.loops.common.store.realm.model;

import domain.MessageStatus2;

/** Ordinal lookup table for switches over MessageStatus. */
public abstract class MessageStatusSwitchMap {
    public static final int[] $SwitchMap$domain$MessageStatus;

    static {
        int[] map = new int[MessageStatus2.values().length];
        // Each entry sits in its own try block, so a constant missing at runtime leaves only that
        // entry at 0 instead of failing the whole table.
        try {
            map[MessageStatus2.Delivered.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageStatus2.Read.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$domain$MessageStatus = map;
    }
}
