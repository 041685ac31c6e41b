/*
 * Continuation object for ContactsPageHandler.processIntent. It keeps locals across suspension in
 * L$0 to L$2 and the resume point in label.
 */
package app.network3;

import app.theme.FailureState;

import app.chat.compose.ContactsPageHandler;

import ws.loops.app.viewModel.myNetwork.ContactsViewModel;

public final class ContactsLoadContinuation extends Id.c_2 {
    public FailureState L$0;
    public uf.d_2 L$1;
    public ContactsViewModel L$2;
    public Object result;
    public final ContactsPageHandler this$0;
    public int label;

    public ContactsLoadContinuation(ContactsPageHandler contactsPageHandler, Gd.a_2 continuation) {
        super(continuation);
        this.this$0 = contactsPageHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before processIntent is re-entered with a null first
        // argument and this continuation; the remaining bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processIntent(null, this);
    }
}
