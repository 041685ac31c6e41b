/*
 * Builds an int table, sized to the number of ParticipantState values, that maps ordinal 0 to 1
 * and ordinal 1 to 2 and leaves every other ordinal at 0. If reading ParticipantState.ENTRIES
 * raises NoSuchFieldError, the error is caught and that slot stays 0.
 */
package app.callbacks3;

import app.enums.EntryList;
import app.model2.ParticipantState;

public abstract class SStateSwitchMap {
    public static final int[] $SwitchMap$app$model2$ParticipantState;

    static {
        int[] mapping = new int[ParticipantState.values().length];
        try {
            EntryList entries = ParticipantState.ENTRIES;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EntryList entries = ParticipantState.ENTRIES;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model2$ParticipantState = mapping;
    }
}
