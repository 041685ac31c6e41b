/*
 * Operation that replays a nested ChangeListRunner. When an IntRef supplies a positive effective
 * node index, the replay goes through an ApplierAdapter offset by that index.
 */
package runtime.compose.ops;

import app.ui6.ComposeUtils;
import runtime.composable.IntRef;
import runtime.snapshot.Applier;
import runtime.snapshot.ApplierAdapter;
import runtime.snapshot.ChangeList;
import runtime.snapshot.SlotWriter;

public final class ChildChangeOp extends Operation {
    public static final ChildChangeOp Instance = new ChildChangeOp(0, 2, 1);

    public ChildChangeOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        ChangeListRunner changeListRunner = (ChangeListRunner) operationArgs.objectArg(0);
        IntRef intRef = (IntRef) operationArgs.objectArg(1);
        // A null IntRef counts as index 0.
        int nodeIndex = intRef != null ? intRef.element : 0;
        // Only a positive index wraps the applier; for example, element 3 gives
        // ApplierAdapter(applier, 3), while 0 or less uses the applier as given.
        if (nodeIndex > 0) {
            applier = new ApplierAdapter(applier, nodeIndex);
        }
        changeListRunner.apply(applier, slotWriter, changeList);
    }

    @Override
    public final String objectArgName(int index) {
        // Index 0 is changes and index 1 is effectiveNodeIndex, matching the reads in execute.
        return ComposeUtils.areIntsEqual(index, 0) ? "changes" : ComposeUtils.areIntsEqual(index, 1) ? "effectiveNodeIndex" : super.objectArgName(index);
    }
}
