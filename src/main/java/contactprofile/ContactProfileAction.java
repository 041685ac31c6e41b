/*
 * Dialog action for ContactProfileViewModel: variant 0 clears the pending block action, and any
 * other variant hides the delete dialog by writing false to _deleteDialogVisible.
 */
package contactprofile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ws.loops.app.viewModel.ContactProfileViewModel;

public final class ContactProfileAction implements Function0 {
    /**
     * Only 0 is matched; every other value runs the delete-dialog branch.
     */
    public final int variant;
    public final ContactProfileViewModel viewModel;

    public ContactProfileAction(ContactProfileViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.clearPendingBlockAction();
                return Unit.INSTANCE;
            default:
                this.viewModel._deleteDialogVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
