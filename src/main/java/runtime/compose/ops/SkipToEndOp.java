/*
 * Operation with no arguments that moves the slot writer to the end of its current group through
 * skipToGroupEnd; the applier and change list are untouched.
 */
package runtime.compose.ops;

import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.SlotWriter;

public final class SkipToEndOp extends Operation {
    public static final SkipToEndOp Instance = new SkipToEndOp(0, 0, 3);

    public SkipToEndOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        slotWriter.skipToGroupEnd();
    }
}
