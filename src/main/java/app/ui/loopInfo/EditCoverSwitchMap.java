/*
 * Builds a table with one slot per EditMode constant, mapping positions 2, 1 and 0 to case numbers
 * 1, 2 and 3; any other slots stay 0.
 */
package app.ui.loopInfo;

import app.loopInfo.actions.EditMode;

public abstract class EditCoverSwitchMap {
    public static final int[] $SwitchMap$app$loopInfo$actions$EditMode;

    static {
        int[] editModes = new int[EditMode.values().length];
        // Each write sits in its own try, so a NoSuchFieldError leaves only that slot at 0.
        try {
            EditMode editMode = EditMode.EditCover;
            editModes[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EditMode editMode = EditMode.EditCover;
            editModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EditMode editMode = EditMode.EditCover;
            editModes[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$loopInfo$actions$EditMode = editModes;
    }
}
