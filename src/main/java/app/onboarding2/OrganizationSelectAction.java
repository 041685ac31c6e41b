/*
 * Click handler that records the captured organization in a Compose MutableState, so composables
 * reading that state see the new selection.
 */
package app.onboarding2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ws.loops.common.network.OnboardingEndpoint;

public final class OrganizationSelectAction implements Function0 {

    public final OnboardingEndpoint.OrganizationData organization;
    public final MutableState selectedState;

    /**
     * The state comes first in the constructor and the organization second, which is the reverse
     * of the field order.
     */
    public OrganizationSelectAction(MutableState selectedState, OnboardingEndpoint.OrganizationData organization) {
        this.organization = organization;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        float imageOffset = JoinCompanyScreenKtKt.getImageOffset();
        // Writing a MutableState invalidates readers of it, which then recompose with this
        // organization.
        selectedState.setValue(organization);
        return Unit.INSTANCE;
    }
}
