/*
 * Holds resume state for OrganizationApprovalCollector.validateApprovedOrganization: each resume
 * stores the incoming result and calls that method again with this same object, passing null as
 * its first argument.
 */
package app.onboarding4;

import Gd.a_2;
import Id.c_2;
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel;

public final class JoinCompanyContinuation extends c_2 {

    public final OrganizationApprovalCollector collector;

    public JoinCompanyViewModel viewModel;

    public Object result;

    public OrganizationApprovalCollector savedCollector;

    public int label;

    public JoinCompanyContinuation(OrganizationApprovalCollector fragment, a_2 continuation) {
        super(continuation);
        this.collector = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while leaving its other bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.collector.validateApprovedOrganization(null, this);
    }
}
