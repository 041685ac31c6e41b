package runtime.compose.ops;

import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.SlotWriter;

public final class ReleaseOp extends Operation {
    /**
     * Single shared instance; this operation carries no arguments.
     */
    public static final ReleaseOp Instance = new ReleaseOp(0, 0, 3);

    public ReleaseOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        // The writer's current group and the change list go to ComposeUtils.releaseGroup, and the
        // applier is not used.
        ComposeUtils.releaseGroup(slotWriter, changeList);
    }
}
