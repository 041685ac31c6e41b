/*
 * Operation that appends one value to the slots of the group found by an anchor, which is allowed
 * only while the writer is not inserting. Afterwards the writer's slot cursor still points at the
 * same slot as before. A value wrapped in ValueSlot is also recorded in the change list's
 * remembers.
 */
package runtime.compose.ops;

import runtime.snapshot.Anchor;
import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.SlotWriter;
import runtime.snapshot.ValueSlot;

public final class InsertSlotOp extends Operation {
    public static final InsertSlotOp Instance = new InsertSlotOp(0, 2, 1);

    public InsertSlotOp(int ints, int objects, int defaults) {
        super(ints, objects, defaults);
    }

    @Override
    public final void execute(OperationArgs operationArgs, Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        Anchor anchor = (Anchor) operationArgs.objectArg(0);
        Object value = operationArgs.objectArg(1);
        if (value instanceof ValueSlot) {
            // The value is remembered before the insertCount check runs.
            changeList.remembers.add(((ValueSlot) value).value);
        }
        // Appending requires insertCount 0; any other value raises a runtime error.
        if (slotWriter.insertCount == 0) {
            int currentSlot = slotWriter.currentSlot;
            int currentSlotEnd = slotWriter.currentSlotEnd;
            int groupIndex = slotWriter.indexOf(anchor);
            // The slot end for the anchor's group is read at the next group's address, and the new
            // slot goes there.
            int slotEnd = slotWriter.groupEnd(slotWriter.groups, slotWriter.groupAddress(groupIndex + 1));
            // The cursor is set to slotEnd before shiftGroups runs, and the saved position is
            // restored after the write.
            slotWriter.currentSlot = slotEnd;
            slotWriter.currentSlotEnd = slotEnd;
            slotWriter.shiftGroups(1, groupIndex);
            // The saved cursor moves with the inserted slot.
            if (currentSlot >= slotEnd) {
                // For example, a saved currentSlot of 7 with slotEnd 5 becomes 8, while a saved 4
                // stays at 4.
                currentSlot++;
                currentSlotEnd++;
            }
            // The value is written into the slot at slotEnd.
            slotWriter.slots[slotEnd] = value;
            slotWriter.currentSlot = currentSlot;
            slotWriter.currentSlotEnd = currentSlotEnd;
            return;
        }
        ComposeUtils.throwRuntimeError("Can only append a slot if not current inserting");
        throw null;
    }

    @Override
    public final String objectArgName(int index) {
        // Index 0 is anchor and index 1 is value, matching execute.
        return app.ui6.ComposeUtils.areIntsEqual(index, 0) ? "anchor" : app.ui6.ComposeUtils.areIntsEqual(index, 1) ? "value" : super.objectArgName(index);
    }
}
