/*
 * Operation that moves the slot writer forward by the distance stored in its single int argument;
 * it reads no object arguments.
 */
package runtime.compose.ops;

import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.ComposeErrors;
import runtime.snapshot.SlotWriter;

public final class AdvanceOp extends Operation {
    /**
     * Shared instance, built with one int and no object arguments.
     */
    public static final AdvanceOp Instance = new AdvanceOp(1, 0, 2);

    public AdvanceOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        slotWriter.advance(operationArgs.intArg(0));
    }

    @Override
    public final String intArgName(int index) {
        // Index 0 is reported as distance; other indexes use the parent's naming.
        return ComposeErrors.isArgIndex(index, 0) ? "distance" : super.intArgName(index);
    }
}
