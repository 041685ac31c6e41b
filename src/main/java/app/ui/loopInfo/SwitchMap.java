/*
 * Builds case-number tables in the same guarded way for three enums. In the EditMode table, slots
 * 2 and 1 map to 1 and 2, and that table is stored in the static field. In the MemberAction table,
 * slots 0 and 1 map to 1 and 2. In the ActionState table, slots 0 to 3 map to 1 to 4.
 */
package app.ui.loopInfo;

import app.loopInfo.actions.EditMode;
import app.loopInfo.actions.MemberAction;
import app.model2.ActionState;

public abstract class SwitchMap {
    public static final int[] $SwitchMap$app$loopInfo$actions$EditMode;

    static {
        // Slots that are not written, such as EditMode slot 0, stay 0.
        int[] editModes = new int[EditMode.values().length];
        try {
            editModes[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EditMode editMode = EditMode.EditCover;
            editModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$loopInfo$actions$EditMode = editModes;
        int[] memberActions = new int[MemberAction.values().length];
        try {
            memberActions[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MemberAction memberAction = MemberAction.PromoteUser;
            memberActions[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] actionStates = new int[ActionState.values().length];
        try {
            actionStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            K5.c_2 reference = ActionState.reference;
            actionStates[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            K5.c_2 reference = ActionState.reference;
            actionStates[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            K5.c_2 reference = ActionState.reference;
            actionStates[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
