/*
 * Click handler that forwards the captured organization's id to the onSelect callback and returns
 * Unit.
 */
package app.onboarding2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ws.loops.common.network.OnboardingEndpoint;

public final class OrganizationClickAction implements Function0 {

    public final Function1 onSelect;
    public final OnboardingEndpoint.OrganizationData organization;

    public OrganizationClickAction(Function1 onSelect, OnboardingEndpoint.OrganizationData organization) {
        this.onSelect = onSelect;
        this.organization = organization;
    }

    @Override
    public final Object invoke() {
        // The id is read when the action runs, not when it is constructed.
        String id = organization.getId();
        onSelect.invoke(id);
        return Unit.INSTANCE;
    }
}
