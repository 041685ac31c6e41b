/*
 * No-argument callback holding a view model and a selection state, run to cancel or confirm a
 * user's removal. Both paths first reset the selection to null. Cancel then passes null to the
 * view model's pending state. Confirm loops on the busy state until it accepts TRUE, then reads
 * the pending profile. When both the profile and its id are present, confirm reports an analytics
 * event, clears the pending state and launches RemoveUserCoroutine with that id.
 */
package app.ui.loopInfo;

import analytics.events.AnalyticsEvent;
import analytics.events.AnalyticsParam;
import analytics2.AnalyticsTracker;
import app.loopInfo.actions.RemoveUserCoroutine;
import app.model2.PublicUserProfile;

import Dd.Y_2;

import H0.l0_2;

import java.util.Map;

import app.jobs.J_2;
import app.jobs.X_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.coroutines4.U0_2;

import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel;

public final class RemoveUserAction implements Function0 {
    // 0 cancels the removal, any other value confirms it
    public final int variant;
    public final LoopInfoViewModel viewModel;
    public final l0_2 selectionState;

    public RemoveUserAction(LoopInfoViewModel viewModel, l0_2 selectionState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        LoopInfoViewModel viewModel = this.viewModel;
        l0_2 selectionState = this.selectionState;
        switch (variant) {
            case 0:
                {
                    float padding = LoopInfoComposablesKt.contentPadding;
                    selectionState.setValue(null);
                    viewModel.pendingCoverState.l(null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    float padding = LoopInfoComposablesKt.contentPadding;
                    selectionState.setValue(null);
                    U0_2 busyState = viewModel.isBusyState;
                    Object current;
                    // Retry loop: it reads busyState, then calls k with that value and TRUE,
                    // repeating with a fresh read until k returns true.
                    do {
                        Object value;
                        current = value = busyState.getValue();
                        ((Boolean) value).booleanValue();
                    } while (!busyState.k(current, Boolean.TRUE));
                    U0_2 pendingState = viewModel.pendingCoverState;
                    // The pending profile is read before it is cleared below, so its id survives
                    // for both the report and the coroutine.
                    PublicUserProfile publicUserProfile = (PublicUserProfile) pendingState.getValue();
                    // A null profile or a null id skips the report, the clearing and the launch.
                    if (publicUserProfile != null) {
                        String profileId = publicUserProfile.id;
                        if (profileId != null) {
                            AnalyticsEvent event = AnalyticsEvent.TopicInfoViewRemoveUserConfirmed;
                            Pair[] pairs = new Pair[2];
                            pairs[0] = new Pair<>(AnalyticsParam.ProfileId, profileId);
                            // Two parameters are sent: the removed profile's id and the view
                            // model's loopId.
                            pairs[1] = new Pair<>(AnalyticsParam.Channel, viewModel.loopId);
                            Map map = Y_2.h(pairs);
                            ((AnalyticsTracker) viewModel.metricsProvider).report(event, map);
                            pendingState.l(null);
                            J_2 scope = bg.b_2.L(viewModel);
                            viewModel.dispatcherProvider.getClass();
                            C.t_2.x1(scope, X_2.c, null, new RemoveUserCoroutine(viewModel, profileId, null), 2);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
