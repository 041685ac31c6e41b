/*
 * Operation that calls applier.up() count times, taking count from its single int argument; the
 * slot writer is not touched.
 */
package runtime.compose.ops;

import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.ComposeErrors;
import runtime.snapshot.SlotWriter;

public final class SkipGroupsOp extends Operation {
    public static final SkipGroupsOp Instance = new SkipGroupsOp(1, 0, 2);

    public SkipGroupsOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        int count = operationArgs.intArg(0);
        // A count of 0 or less makes no calls.
        for (int i = 0; i < count; i++) {
            applier.up();
        }
    }

    @Override
    public final String intArgName(int index) {
        // Index 0 is reported as count.
        return ComposeErrors.isArgIndex(index, 0) ? "count" : super.intArgName(index);
    }
}
