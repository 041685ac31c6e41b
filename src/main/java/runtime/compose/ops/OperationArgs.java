/*
 * Cursor into an OperationBuffer. intArg and objectArg read relative to intBase and objectBase, so
 * with intBase 4, intArg(1) reads ints[5].
 */
package runtime.compose.ops;

public final class OperationArgs {
    public int opIndex;
    public int intBase;
    public int objectBase;
    public final OperationBuffer slots;

    public OperationArgs(OperationBuffer operationBuffer) {
        this.slots = operationBuffer;
    }

    public final int intArg(int i) {
        return this.slots.ints[this.intBase + i];
    }

    public final Object objectArg(int i) {
        return this.slots.objects[this.objectBase + i];
    }
}
