/*
 * Operation that overwrites one slot of the group found by an anchor and releases what the slot
 * held. A ValueSlot being written is remembered first. A replaced ValueSlot is recorded as a
 * release along with the position of its own anchored group, if that anchor is still valid. A
 * replaced ObserverRecord is disposed.
 */
package runtime.compose.ops;

import app.ui6.ComposeUtils;
import runtime.snapshot.Anchor;
import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.ComposeErrors;
import runtime.snapshot.ObserverRecord;
import runtime.snapshot.SlotWriter;
import runtime.snapshot.ValueSlot;

public final class UpdateValueOp extends Operation {
    public static final UpdateValueOp Instance = new UpdateValueOp(1, 2);

    public UpdateValueOp(int ints, int objects) {
        super(ints, objects);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        Object value = operationArgs.objectArg(0);
        Anchor anchor = (Anchor) operationArgs.objectArg(1);
        int groupSlotIndex = operationArgs.intArg(0);
        if (value instanceof ValueSlot) {
            changeList.remembers.add(((ValueSlot) value).value);
        }
        // The anchor picks the group here, whereas UpdateGroupValueOp uses the writer's parent.
        int groupIndex = slotWriter.indexOf(anchor);
        Object[] slots = slotWriter.slots;
        int address = slotWriter.slotIndexAt(slotWriter.slotIndex(groupIndex, groupSlotIndex));
        Object previous = slots[address];
        slots[address] = value;
        if (previous instanceof ValueSlot) {
            // This position counts back from the end of the slot table, as in the other ops.
            int releaseIndex = slotWriter.slotCount() - slotWriter.slotIndex(groupIndex, groupSlotIndex);
            ValueSlot valueSlot = (ValueSlot) previous;
            Anchor previousAnchor = valueSlot.anchor;
            int previousGroup = -1;
            int previousEnd = -1;
            // With no anchor or an invalid one, both values stay -1.
            if (previousAnchor != null && previousAnchor.isValid()) {
                previousGroup = slotWriter.indexOf(previousAnchor);
                // previousEnd is the slot count minus the end of previousGroup's whole span; for
                // example, a slot count of 40 and an end of 33 give 7.
                previousEnd = slotWriter.slotCount() - slotWriter.groupEnd(slotWriter.groups, slotWriter.groupAddress(slotWriter.groupSize(previousGroup) + previousGroup));
            }
            changeList.recordRelease(valueSlot.value, releaseIndex, previousGroup, previousEnd);
            // Returning here skips the ObserverRecord check, which a ValueSlot cannot match
            // anyway.
            return;
        }
        if (previous instanceof ObserverRecord) {
            ((ObserverRecord) previous).dispose();
        }
    }

    @Override
    public final String intArgName(int index) {
        return ComposeErrors.isArgIndex(index, 0) ? "groupSlotIndex" : super.intArgName(index);
    }

    @Override
    public final String objectArgName(int index) {
        // Index 0 is value and index 1 is anchor, matching execute.
        return ComposeUtils.areIntsEqual(index, 0) ? "value" : ComposeUtils.areIntsEqual(index, 1) ? "anchor" : super.objectArgName(index);
    }
}
