/*
 * Owns an OperationBuffer of recorded operations and runs them against a given applier, slot
 * writer and change list when apply is called.
 */
package runtime.compose.ops;

import app.contacts.ContactSearchComposables;
import runtime.snapshot.Applier;
import runtime.snapshot.ChangeList;
import runtime.snapshot.SlotWriter;

public final class ChangeListRunner extends ContactSearchComposables {
    public final OperationBuffer changeList = new OperationBuffer();

    public final void apply(Applier applier, SlotWriter slotWriter, ChangeList changeList) {
        // The field named changeList is the buffer; the parameter with the same name is the target
        // list passed through.
        this.changeList.run(applier, slotWriter, changeList);
    }
}
