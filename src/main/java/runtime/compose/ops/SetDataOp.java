/*
 * Operation that replaces the slot writer's current group data with its single object argument,
 * using updateData; the applier and change list are not used.
 */
package runtime.compose.ops;

import app.ui6.ComposeUtils;
import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.SlotWriter;

public final class SetDataOp extends Operation {
    public static final SetDataOp Instance = new SetDataOp(0, 1, 1);

    public SetDataOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        slotWriter.updateData(operationArgs.objectArg(0));
    }

    @Override
    public final String objectArgName(int index) {
        // Index 0 is reported as data; other indexes fall back to the parent.
        return ComposeUtils.areIntsEqual(index, 0) ? "data" : super.objectArgName(index);
    }
}
