/*
 * Operation that queues its single object argument, cast to Function0, on the change list's
 * sideEffects. It does not run the function and does not touch the applier or slot writer.
 */
package runtime.compose.ops;

import app.ui6.ComposeUtils;
import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.SlotWriter;

import kotlin.jvm.functions.Function0;

public final class SideEffectOp extends Operation {
    public static final SideEffectOp Instance = new SideEffectOp(0, 1, 1);

    public SideEffectOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        // An argument that is not a Function0 fails the cast here, before anything is added.
        changeList.sideEffects.add((Function0) operationArgs.objectArg(0));
    }

    @Override
    public final String objectArgName(int index) {
        return ComposeUtils.areIntsEqual(index, 0) ? "effect" : super.objectArgName(index);
    }
}
