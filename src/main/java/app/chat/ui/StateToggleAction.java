/*
 * Performs one fixed write on a MutableState chosen by the integer $r8$classId: most ids set true
 * or false, some flip the current Boolean, three store a Duration, one goes through
 * RecordButtonKt.setFlag, and one reads instead of writing. invoke returns Unit except for the
 * read, which returns the state's Boolean.
 */
package app.chat.ui;

import runtime.snapshot.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.input.RecordButtonKt;
import app.model2.Duration;

public final class StateToggleAction implements Function0 {
    public final int $r8$classId;
    public final MutableState $state;

    /**
     * The id must fit what the state holds: Duration ids need a state that accepts Duration, and
     * flip and read ids need a Boolean already in it.
     */
    public StateToggleAction(MutableState state, int classId) {
        this.$r8$classId = classId;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        // Each class id stands for one merged state update.
        switch (this.$r8$classId) {
            case 0:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 1:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 2:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 3:
                // The write goes through the helper rather than setValue directly.
                RecordButtonKt.setFlag(this.$state, false);
                break;
            case 4:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 5:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 6:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 7:
                // Flips the stored Boolean, e.g. true becomes false; a null or non-Boolean value
                // throws when cast.
                this.$state.setValue(Boolean.valueOf(!((Boolean) this.$state.getValue()).booleanValue()));
                break;
            case 8:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 9:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 10:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 11:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 12:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 13:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 14:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 15:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 16:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 17:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 18:
                // Ids 18 to 20 store Duration values, so the state for these ids holds a Duration
                // rather than a Boolean.
                this.$state.setValue(Duration.HOURS_8);
                break;
            case 19:
                this.$state.setValue(Duration.DAYS_7);
                break;
            case 20:
                this.$state.setValue(Duration.ALWAYS);
                break;
            case 21:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 22:
                // Autoboxed literal, same effect as Boolean.FALSE.
                this.$state.setValue(false);
                break;
            case 23:
                this.$state.setValue(true);
                break;
            case 24:
                // Same flip as id 7.
                this.$state.setValue(Boolean.valueOf(!((Boolean) this.$state.getValue()).booleanValue()));
                break;
            case 25:
                this.$state.setValue(Boolean.valueOf(!((Boolean) this.$state.getValue()).booleanValue()));
                break;
            case 26:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 27:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 28:
                // The only id that does not write; it returns the current value, so callers get a
                // Boolean instead of Unit.
                return Boolean.valueOf(((Boolean) this.$state.getValue()).booleanValue());
            default:
                // Any id above 28 or below 0 sets true.
                this.$state.setValue(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
