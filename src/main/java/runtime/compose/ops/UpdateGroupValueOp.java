/*
 * Operation that overwrites one slot of the writer's parent group, chosen by a slot index within
 * that group, and handles the slot's previous value. A ValueSlot being written is remembered. A
 * replaced ValueSlot is recorded as a release, and a replaced ObserverRecord is disposed.
 */
package runtime.compose.ops;

import app.ui6.ComposeUtils;
import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.ComposeErrors;
import runtime.snapshot.ObserverRecord;
import runtime.snapshot.SlotWriter;
import runtime.snapshot.ValueSlot;

public final class UpdateGroupValueOp extends Operation {
    /**
     * Built with the two-argument constructor: one int and one object argument.
     */
    public static final UpdateGroupValueOp Instance = new UpdateGroupValueOp(1, 1);

    public UpdateGroupValueOp(int ints, int objects) {
        super(ints, objects);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        Object value = operationArgs.objectArg(0);
        int groupSlotIndex = operationArgs.intArg(0);
        if (value instanceof ValueSlot) {
            changeList.remembers.add(((ValueSlot) value).value);
        }
        Object[] slots = slotWriter.slots;
        // The index within the parent group becomes an absolute slot index, and slotIndexAt turns
        // that into an address in the slots array.
        int address = slotWriter.slotIndexAt(slotWriter.slotIndex(slotWriter.parent, groupSlotIndex));
        Object previous = slots[address];
        slots[address] = value;
        if (previous instanceof ValueSlot) {
            // The release position is the total slot count minus the absolute slot index; for
            // example, 30 slots and index 22 give 8. No anchor range is passed, so both range
            // arguments are -1.
            changeList.recordRelease(((ValueSlot) previous).value, slotWriter.slotCount() - slotWriter.slotIndex(slotWriter.parent, groupSlotIndex), -1, -1);
        } else if (previous instanceof ObserverRecord) {
            ((ObserverRecord) previous).dispose();
        }
    }

    @Override
    public final String intArgName(int index) {
        return ComposeErrors.isArgIndex(index, 0) ? "groupSlotIndex" : super.intArgName(index);
    }

    @Override
    public final String objectArgName(int index) {
        // Index 0 is value, just as index 0 of the ints is groupSlotIndex.
        return ComposeUtils.areIntsEqual(index, 0) ? "value" : super.objectArgName(index);
    }
}
