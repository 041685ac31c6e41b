package runtime.compose.ops;

import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.CompositionContextHolder;
import runtime.snapshot.MovableContentState;
import runtime.snapshot.ReusableComposition;
import runtime.snapshot.SlotWriter;

public final class MovableContentOp extends Operation {
    /**
     * Four object arguments in order: resolvedState, resolvedCompositionContext, from and to. No
     * int arguments.
     */
    public static final MovableContentOp Instance = new MovableContentOp(0, 4, 1);

    public MovableContentOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        // The object indexes here must match the names given in objectArgName.
        MovableContentState from = (MovableContentState) operationArgs.objectArg(2);
        MovableContentState to = (MovableContentState) operationArgs.objectArg(3);
        ReusableComposition reusableComposition = (ReusableComposition) operationArgs.objectArg(1);
        CompositionContextHolder resolvedState = (CompositionContextHolder) operationArgs.objectArg(0);
        // A state passed with the op is used as it is; otherwise the context resolves it from from.
        if (resolvedState == null) {
            resolvedState = reusableComposition.resolveMovableContent(from);
        }
        if (resolvedState == null) {
            ComposeUtils.throwNotResolved("Could not resolve state for movable content");
            throw null;
        }
        // The state's table holds the movable group and its content's group, so the content at index
        // 2 goes into the current group at offset 1; the recompose scopes it anchors then belong to
        // the composition of to.
        ComposeUtils.adoptAnchoredScopes(slotWriter, slotWriter.moveIntoGroupFrom(1, resolvedState.slotTable, 2), to.composition);
    }

    @Override
    public final String objectArgName(int index) {
        return app.ui6.ComposeUtils.areIntsEqual(index, 0) ? "resolvedState" : app.ui6.ComposeUtils.areIntsEqual(index, 1) ? "resolvedCompositionContext" : app.ui6.ComposeUtils.areIntsEqual(index, 2) ? "from" : app.ui6.ComposeUtils.areIntsEqual(index, 3) ? "to" : super.objectArgName(index);
    }
}
