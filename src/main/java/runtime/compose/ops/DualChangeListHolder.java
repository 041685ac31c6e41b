package runtime.compose.ops;

import app.contacts.ContactSearchComposables;

/**
 * Holds two separate OperationBuffer instances, leftChanges and rightChanges, both created empty
 * with the holder.
 */
public final class DualChangeListHolder extends ContactSearchComposables {
    public final OperationBuffer leftChanges = new OperationBuffer();
    public final OperationBuffer rightChanges = new OperationBuffer();
}
