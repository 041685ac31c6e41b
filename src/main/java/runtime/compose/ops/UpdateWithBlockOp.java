/*
 * Operation that calls a stored two-argument block with the applier's current node as the first
 * argument and the stored value as the second.
 */
package runtime.compose.ops;

import app.ui6.ComposeUtils;
import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.SlotWriter;

import kotlin.jvm.functions.Function2;

public final class UpdateWithBlockOp extends Operation {
    public static final UpdateWithBlockOp Instance = new UpdateWithBlockOp(0, 2, 1);

    public UpdateWithBlockOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        ((Function2) operationArgs.objectArg(1)).invoke(applier.current(), operationArgs.objectArg(0));
    }

    @Override
    public final String objectArgName(int index) {
        // Index 1 holds the block and index 0 holds the value it receives as its second argument.
        return ComposeUtils.areIntsEqual(index, 0) ? "value" : ComposeUtils.areIntsEqual(index, 1) ? "block" : super.objectArgName(index);
    }
}
