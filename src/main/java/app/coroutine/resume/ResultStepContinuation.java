/*
 * Holds the resume state of a suspended AccountSetupWizardKt.readBodyBytes call and re-enters it
 * with itself.
 */
package app.coroutine.resume;

import app.coroutine.context.Continuation2;
import app.ui.util2.AccountSetupWizardKt;
import coroutines.ContinuationImpl;

public final class ResultStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public AccountDetailsFlowCollector delegate;

    public ResultStepContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Setting the sign bit marks the next readBodyBytes call as a resume; the resumed outcome
        // is kept in result.
        this.label |= Integer.MIN_VALUE;
        return AccountSetupWizardKt.readBodyBytes(null, this);
    }
}
