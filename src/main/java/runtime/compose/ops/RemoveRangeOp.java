/*
 * Operation that removes the last count slots of the slot writer's current group. It first
 * releases what those slots hold, then shifts them out and pulls the cursor back. ValueSlot values
 * are recorded as releases at their distance from the end of the slot table, and ObserverRecord
 * entries are disposed.
 */
package runtime.compose.ops;

import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.ComposeErrors;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.ObserverRecord;
import runtime.snapshot.SlotWriter;
import runtime.snapshot.ValueSlot;

public final class RemoveRangeOp extends Operation {
    public static final RemoveRangeOp Instance = new RemoveRangeOp(1, 0, 2);

    public RemoveRangeOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        boolean fallback = false;
        int count = operationArgs.intArg(0);
        int slotCount = slotWriter.slotCount();
        int group = slotWriter.currentGroup;
        int dataStart = slotWriter.dataIndex(slotWriter.groups, slotWriter.groupAddress(group));
        int dataEnd = slotWriter.groupEnd(slotWriter.groups, slotWriter.groupAddress(group + 1));
        // Release the values held in the last count slots of the current group.
        for (int index = Math.max(dataStart, dataEnd - count); index < dataEnd; index++) {
            // The loop starts at max(dataStart, dataEnd - count). With data 10 to 14 and count 2
            // it visits slots 12 and 13, and a count larger than the group stays inside the group.
            Object slot = slotWriter.slots[slotWriter.slotIndexAt(index)];
            if (slot instanceof ValueSlot) {
                // The release position counts back from the total slot count; for example, 20
                // slots and index 12 give 8. The two -1 arguments are the same values
                // UpdateValueOp passes when it has no valid anchor.
                changeList.recordRelease(((ValueSlot) slot).value, slotCount - index, -1, -1);
            } else if (slot instanceof ObserverRecord) {
                ((ObserverRecord) slot).dispose();
            }
        }
        // count must be positive, and this is checked only after the release loop.
        ComposeUtils.require(count > 0);
        int parentGroup = slotWriter.currentGroup;
        int parentStart = slotWriter.dataIndex(slotWriter.groups, slotWriter.groupAddress(parentGroup));
        // The removed range starts count slots before the group's data end and must not begin
        // before its data start.
        int removeStart = slotWriter.groupEnd(slotWriter.groups, slotWriter.groupAddress(parentGroup + 1)) - count;
        ComposeUtils.require(removeStart >= parentStart ? true : fallback);
        slotWriter.shiftSlots(removeStart, count, parentGroup);
        int currentSlot = slotWriter.currentSlot;
        // A cursor at or after the group's data start moves back by count.
        if (currentSlot >= parentStart) {
            slotWriter.currentSlot = currentSlot - count;
        }
    }

    @Override
    public final String intArgName(int index) {
        // Index 0 is reported as count.
        return ComposeErrors.isArgIndex(index, 0) ? "count" : super.intArgName(index);
    }
}
